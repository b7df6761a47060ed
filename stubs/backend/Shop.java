/*
 * Backend stand-in, catalogue side: Product.ashx (details, lists, flash sales, red-packet and
 * help-pay products, search, favourites), Business.ashx (stores), Adv.ashx (banners) and the
 * category/settings flags of SystemMsg.ashx. Everything is read from the Store.
 */
package backend;

import backend.Backend.Handler;
import backend.Backend.Req;
import backend.Store.Rec;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Store.money;
import static backend.Store.o;

final class Shop {

    private Shop() {
    }

    private static Store st() {
        return Backend.store();
    }

    static void register(Map<String, Handler> r) {
        r.put("Product.ashx#getpromsgnew", Shop::detail);
        r.put("Product.ashx#getproxqmsg", Shop::detailTab);
        r.put("Product.ashx#youlove", Shop::youLove);
        r.put("Product.ashx#getprobybid", Shop::storeProducts);
        r.put("Product.ashx#typeproduct", Shop::typeProduct);
        r.put("Product.ashx#indexProductNew", Shop::feed);
        r.put("Product.ashx#indexProSale", Shop::sale);
        r.put("Product.ashx#moreProSale", Shop::sale);
        r.put("Product.ashx#gethbpromore", Shop::hbByCategory);
        r.put("Product.ashx#gethbpro", q -> tagged(q, "hb", 10));
        r.put("Product.ashx#getyqhyztpros", q -> tagged(q, "help", 8));
        r.put("Product.ashx#showdtpro", q -> tagged(q, "news", 10));
        r.put("Product.ashx#getyqhyhdzt", Shop::helpZone);
        r.put("Product.ashx#Search", Shop::search);
        r.put("Product.ashx#fjProduct", Shop::nearbyProducts);
        r.put("Product.ashx#Collection", q -> collect(q, true));
        r.put("Product.ashx#qxCollection", q -> collect(q, false));
        r.put("Product.ashx#Collections", Shop::collectMany);
        r.put("Business.ashx#showshopmsg", Shop::storePage);
        r.put("Business.ashx#CollectionShop", q -> follow(q, true));
        r.put("Business.ashx#qxCollectionShop", q -> follow(q, false));
        r.put("Business.ashx#showprotypebyshop", Shop::storeTypes);
        r.put("Business.ashx#indexbusiness", Shop::recommendedStores);
        r.put("Business.ashx#typebusiness", Shop::recommendedStores);
        r.put("Business.ashx#mapbusinessthr", Shop::nearbyMap);
        r.put("Business.ashx#mapbusinessnew", Shop::nearbyList);
        r.put("Adv.ashx#onelunbo", q -> banners(q, q.s("cid").isEmpty() ? "home" : "cat" + q.s("cid"), "Status"));
        r.put("Adv.ashx#onehuodong", q -> banners(q, "huodong", "Status"));
        r.put("Adv.ashx#fjhuodong", q -> banners(q, q.s("type"), "Status"));
        r.put("SystemMsg.ashx#gettype", q -> categories(q, "0", true));
        r.put("SystemMsg.ashx#gettypefirst", q -> categories(q, "0", false));
        r.put("SystemMsg.ashx#gettypetwo", q -> categories(q, q.s("cId"), true));
        r.put("SystemMsg.ashx#gettype20190522", Shop::strip);
        r.put("SystemMsg.ashx#gettypetwothr", Shop::typeTwoThree);
        r.put("SystemMsg.ashx#getlunbotime", q -> o("status", "1", "message", st().settings.s("bannerSeconds")));
        r.put("SystemMsg.ashx#getustal", q -> o("status", 1, "message", st().settings.s("servicePhone")));
        r.put("SystemMsg.ashx#getseckill", q -> o("status", 1, "fxTitle", "限时秒杀", "fxContent", st().settings.s("flashShare"),
                "fxUrl", q.base + "share/seckill"));
        r.put("SystemMsg.ashx#getnews", Shop::news);
    }

    // ---- product records ----

    static String price(Rec p) {
        return money(st().price(new Rec[]{p, null}));
    }

    static int comments(Rec p) {
        int n = 0;
        for (Rec o : st().orders) {
            for (Rec s : o.list("subs")) {
                for (Rec i : s.list("items")) {
                    if (i.s("pid").equals(p.s("pid")) && !i.s("comment").isEmpty()) {
                        n++;
                    }
                }
            }
        }
        return n;
    }

    /** The item keys shared by HbgBean, HelpProBean, ShowdtproBean and the list beans. */
    static Rec item(Req q, Rec p) {
        Rec b = st().store(p.s("bid"));
        return o("pid", p.s("pid"), "pname", p.s("name"), "picurl", q.img("p" + p.s("pid")), "shopprice", price(p),
                "iviews", p.s("views"), "ibuys", p.s("buys"), "buymax", p.s("buymax"), "usintegral", p.s("usintegral"),
                "istock", p.s("stock"), "isbaoyou", p.s("baoyou"), "pno", "P" + p.s("pid"), "iwxts", "7",
                "baddress", b == null ? "" : b.s("address"), "ibid", p.s("bid"), "icommentcnt", String.valueOf(comments(p)),
                "iscore", "5", "proShowSign", st().onSale(p) ? "1" : "0");
    }

    static List<Rec> search(String keyword, String cid, String tag) {
        List<Rec> l = new ArrayList<>();
        for (Rec p : st().products) {
            if ((keyword.isEmpty() || p.s("name").contains(keyword))
                    && (cid.isEmpty() || "0".equals(cid) || st().inCategory(p, cid))
                    && (tag == null || p.strs("tags").contains(tag))) {
                l.add(p);
            }
        }
        return l;
    }

    private static Object detail(Req q) {
        Rec p = "1".equals(q.s("isVIP")) ? first(search("", "", "vip")) : st().product(q.s("proid"));
        if (p == null) {
            return o("state", 0, "message", "商品已下架");
        }
        p.put("views", p.i("views") + 1);
        Rec b = st().store(p.s("bid"));
        Rec u = st().user(q.s("uid"));
        List<Rec> t1 = new ArrayList<>();
        List<Rec> t2 = new ArrayList<>();
        List<Rec> group = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        List<Rec> skus = p.list("skus");
        if (skus.isEmpty()) {
            // the app's spec dialog and VIP page take the first spec: a product without specs has one
            skus = java.util.Collections.singletonList(o("id", p.s("pid"), "t1", "默认", "t2", "默认",
                    "price", Double.parseDouble(price(p)), "stock", p.s("stock")));
        }
        for (Rec s : skus) {
            if (!seen.contains("1" + s.s("t1"))) {
                seen.add("1" + s.s("t1"));
                t1.add(o("nvc_Type1", s.s("t1"), "nvc_Type1Pic", q.img("sku" + s.s("id"))));
            }
            if (!seen.contains("2" + s.s("t2"))) {
                seen.add("2" + s.s("t2"));
                t2.add(o("nvc_Type2", s.s("t2")));
            }
            group.add(o("pid", s.s("id"), "nvc_Type1", s.s("t1"), "nvc_Type2", s.s("t2"), "dm_ShopPrice", money(s.d("price")),
                    "dm_BuyPrice", money(s.d("price")), "dm_ctxhdPrice", money(s.d("price")), "istock", s.s("stock"),
                    "i_CanUseIntegral", p.s("usintegral"), "i_Buys", p.s("buys"), "nvc_Weight", p.s("weight"), "nvc_No", "P" + s.s("id")));
        }
        return o("state", 1, "message", "ok", "pid", p.i("pid"),
                "picurl", q.img("p" + p.s("pid")) + ";" + q.img("p" + p.s("pid") + "b"),
                "SCprice", money(p.d("mprice")), "shopprice", price(p), "hasctxhdprice", "0", "pname", p.s("name"),
                "buymax", p.i("buymax"), "isbaoyou", p.s("baoyou"), "ppaoz", p.s("packing"), "iviews", p.s("views"),
                "ibuys", p.s("buys"), "usintegral", p.s("usintegral"), "istock", p.i("stock"), "pweight", p.s("weight"),
                "pchandi", p.s("origin"), "pgongyi", p.s("craft"), "pkfphone", b == null ? "" : b.s("phone"),
                "pstorename", b == null ? "" : b.s("name"), "pno", "P" + p.s("pid"), "iwxts", "7",
                "baddress", b == null ? "" : b.s("address"), "ibid", p.s("bid"), "icommentcnt", String.valueOf(comments(p)),
                "iscore", "5", "ptype", p.s("cid"), "fxUrl", q.base + "share/p-" + p.s("pid"),
                "issc", u != null && u.strs("collections").contains(p.s("pid")) ? 1 : 0,
                "isHelpPay", p.strs("tags").contains("help") ? "1" : "0", "imgHyfUrl", q.img("helppay"),
                "Type1_Msg", t1, "Type2_Msg", t2, "Group_Msg", group);
    }

    private static Rec first(List<Rec> l) {
        return l.isEmpty() ? null : l.get(0);
    }

    private static Object detailTab(Req q) {
        Rec p = st().product(q.s("proid"));
        if (p == null) {
            return o("state", 0, "message", "商品已下架");
        }
        Rec b = st().store(p.s("bid"));
        return o("state", 1, "picUrl", q.img("p" + p.s("pid")), "pname", p.s("name"), "address", b == null ? "" : b.s("address"),
                "ibuys", p.s("buys"), "strXQJS", "<p>" + p.s("name") + "</p><img src=\"" + q.img("p" + p.s("pid") + "d") + "\"/>",
                "strGGCS", "<p>产地：" + p.s("origin") + "</p><p>重量：" + p.s("weight") + "</p><p>包装：" + p.s("packing") + "</p>");
    }

    /** Other products of the same top category first, then the rest. */
    private static Object youLove(Req q) {
        Rec p = st().product(q.s("proid"));
        List<Rec> l = new ArrayList<>();
        for (Rec x : st().products) {
            if (p != null && x != p && st().inCategory(x, topOf(p))) {
                l.add(o("pid", x.s("pid"), "pname", x.s("name"), "picurl", q.img("p" + x.s("pid")), "shopprice", price(x)));
            }
        }
        for (Rec x : st().products) {
            if (p != null && x != p && !st().inCategory(x, topOf(p)) && l.size() < 6) {
                l.add(o("pid", x.s("pid"), "pname", x.s("name"), "picurl", q.img("p" + x.s("pid")), "shopprice", price(x)));
            }
        }
        return p == null ? o("state", 0, "Msg", new ArrayList<>()) : o("state", 1, "Msg", l);
    }

    static String topOf(Rec p) {
        Rec c = st().category(p.s("cid"));
        while (c != null && !"0".equals(c.s("parent")) && st().category(c.s("parent")) != null) {
            c = st().category(c.s("parent"));
        }
        return c == null ? "" : c.s("id");
    }

    /** The ProductDataBean item keys (store goods, my shop lists). */
    static Rec shopItem(Req q, Rec p) {
        Rec b = st().store(p.s("bid"));
        return o("pid", p.s("pid"), "pname", p.s("name"), "picurl", q.img("p" + p.s("pid")), "shopprice", price(p),
                "iviews", p.s("views"), "ibuys", p.s("buys"), "proShowSign", st().onSale(p) ? "1" : "0",
                "prourl", q.base + "share/p-" + p.s("pid"), "fxurl", q.base + "share/p-" + p.s("pid"), "fxtitle", p.s("name"),
                "fxcontext", "好物推荐：" + p.s("name"), "showcontent", p.s("name"), "icommentcnt", String.valueOf(comments(p)),
                "baddress", b == null ? "" : b.s("address"), "iwxts", "7");
    }

    private static Object storeProducts(Req q) {
        List<Rec> l = new ArrayList<>();
        String cat = q.s("category");
        String text = "0".equals(q.s("txtss")) ? "" : q.s("txtss");
        for (Rec p : st().products) {
            boolean catOk = cat.isEmpty() || "0".equals(cat) || st().inCategory(p, cat);
            if (p.s("bid").equals(q.s("bid")) && catOk && p.s("name").contains(text)) {
                l.add(shopItem(q, p));
            }
        }
        l = Store.page(l, q.page(), q.size(6));
        return o("Status", l.isEmpty() ? "0" : "1", "Msg", l);
    }

    private static Object typeProduct(Req q) {
        String type = "ms".equals(q.s("type")) ? "1758" : q.s("type");
        List<Rec> src;
        if ("1758".equals(type) || "2074".equals(type)) {
            src = new ArrayList<>();
            for (Rec p : st().products) {
                if (st().onSale(p)) {
                    src.add(p);
                }
            }
        } else {
            src = search(q.s("keywords"), type, null);
        }
        List<Rec> l = new ArrayList<>();
        for (Rec p : Store.page(src, q.page(), q.size(12))) {
            Rec i = o("pid", p.s("pid"), "pname", p.s("name"), "picurl", q.img("p" + p.s("pid")), "shopprice", price(p),
                    "usintegral", p.d("usintegral"), "isbaoyou", p.s("baoyou"));
            if (!q.s("fshow").isEmpty()) {
                i.set("iviews", p.s("views"), "ibuys", p.s("buys"));
            }
            l.add(i);
        }
        return o("Status", l.isEmpty() ? 0 : 1, "Msg", l);
    }

    /** Home feed: top categories as rows, each with its first products. */
    private static Object feed(Req q) {
        List<Rec> cats = new ArrayList<>();
        for (Rec c : st().categories) {
            if ("0".equals(c.s("parent")) && (q.s("cId").isEmpty() || c.s("id").equals(q.s("cId")))) {
                cats.add(c);
            }
        }
        if (!q.s("cId").isEmpty() && cats.isEmpty()) {
            Rec c = st().category(q.s("cId"));
            if (c != null) {
                cats.add(c);
            }
        }
        List<Rec> rows = new ArrayList<>();
        for (Rec c : Store.page(cats, q.page(), q.size(6))) {
            List<Rec> pros = new ArrayList<>();
            for (Rec p : Store.page(search("", c.s("id"), null), 1, 3)) {
                pros.add(o("pid", p.s("pid"), "pname", p.s("name"), "picurl", q.img("p" + p.s("pid")), "shopprice", price(p),
                        "iviews", p.s("views"), "ibuys", p.s("buys"), "usintegral", p.s("usintegral")));
            }
            rows.add(o("cId", c.s("id"), "cName", c.s("name"), "pros", pros));
        }
        return o("status", 1, "Msg", rows);
    }

    private static Object sale(Req q) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        List<Rec> l = new ArrayList<>();
        for (Rec p : st().products) {
            if (st().onSale(p)) {
                l.add(o("pid", p.s("pid"), "pPromotionTime", f.format(new Date(((Number) p.get("saleEnd")).longValue())),
                        "pPromotionName", "限时秒杀", "picurl", q.img("p" + p.s("pid")), "promotionPrice", p.d("saleprice"),
                        "shopprice", p.d("price"), "usintegral", p.d("usintegral"), "isbaoyou", p.s("baoyou"),
                        "i_PLockStock", String.valueOf(p.i("buys")), "i_PStock", String.valueOf(p.i("stock") + p.i("buys"))));
            }
        }
        l.sort((a, b) -> a.s("pPromotionTime").compareTo(b.s("pPromotionTime")));
        l = Store.page(l, q.page(), q.size(8));
        return o("Status", l.isEmpty() ? 0 : 1, "Msg", l);
    }

    private static Object hbByCategory(Req q) {
        List<Rec> rows = new ArrayList<>();
        for (Rec c : st().categories) {
            if ("0".equals(c.s("parent")) && ("0".equals(q.s("cId")) || q.s("cId").isEmpty() || c.s("id").equals(q.s("cId")))) {
                List<Rec> pros = new ArrayList<>();
                for (Rec p : search("", c.s("id"), "hb")) {
                    pros.add(o("pid", p.s("pid"), "pname", p.s("name"), "ibuys", p.s("buys"), "usintegral", p.s("usintegral"),
                            "shopprice", price(p), "picurl", q.img("p" + p.s("pid"))));
                }
                if (!pros.isEmpty()) {
                    rows.add(o("cId", c.s("id"), "cName", c.s("name"), "pros", pros));
                }
            }
        }
        rows = Store.page(rows, q.page(), q.size(4));
        return o("status", rows.isEmpty() ? 0 : 1, "Msg", rows);
    }

    private static Object tagged(Req q, String tag, int def) {
        String kw = q.s("keywords").isEmpty() ? q.s("keyword") : q.s("keywords");
        List<Rec> l = new ArrayList<>();
        for (Rec p : Store.page(search(kw, q.s("type"), tag), q.page(), q.size(def))) {
            l.add(item(q, p));
        }
        return o("Status", l.isEmpty() ? "0" : "1", "Msg", l);
    }

    private static Object helpZone(Req q) {
        Rec a = Store.find(st().articles, "title", "帮付活动规则");
        Rec u = st().user(q.s("pid"));
        return o("Status", "1", "hdgz", a == null ? "" : a.s("html"),
                "fxUrl", q.base + "share/help" + (u == null ? "" : "?dl=" + u.s("dlno")), "fxTitle", "好友帮付",
                "fxContent", "帮我付一点，一起省钱");
    }

    private static Object search(Req q) {
        String kw = q.s("keyword");
        List<Rec> cp = new ArrayList<>();
        for (Rec p : Store.page(search(kw, "", null), q.page(), q.size(12))) {
            cp.add(item(q, p));
        }
        List<Rec> sj = new ArrayList<>();
        List<Rec> stores = new ArrayList<>();
        for (Rec b : st().stores) {
            if (!kw.isEmpty() && b.s("name").contains(kw)) {
                stores.add(b);
            }
        }
        for (Rec b : Store.page(stores, q.page(), q.size(12))) {
            sj.add(storeItem(q, b).set("plcnt", "0", "baddress", b.s("address"), "bts", b.s("features")));
        }
        return o("Status", "1", "cpmsg", cp, "sjmsg", sj);
    }

    private static Object nearbyProducts(Req q) {
        Rec city = Store.find(st().cities, "id", q.s("pcid"));
        List<Rec> src = new ArrayList<>();
        for (Rec p : search("", "", "fj")) {
            Rec b = st().store(p.s("bid"));
            if (city == null || b != null && b.s("city").equals(city.s("name"))) {
                src.add(p);
            }
        }
        List<Rec> l = new ArrayList<>();
        for (Rec p : Store.page(src, q.page(), q.size(12))) {
            l.add(o("pid", p.s("pid"), "pname", p.s("name"), "picurl", q.img("p" + p.s("pid")), "shopprice", price(p),
                    "usintegral", p.d("usintegral"), "isbaoyou", p.s("baoyou")));
        }
        return o("Status", l.isEmpty() ? 0 : 1, "Msg", l);
    }

    private static Object collect(Req q, boolean add) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("state", "message");
        }
        String pid = q.s("productid");
        if (st().product(pid) == null) {
            return o("state", 0, "message", "商品不存在");
        }
        List<String> c = u.strs("collections");
        c.remove(pid);
        if (add) {
            c.add(0, pid);
        }
        return o("state", 1, "message", add ? "收藏成功" : "已取消收藏");
    }

    /** Moves cart lines to favourites (the ids are cart item ids: product or SKU). */
    private static Object collectMany(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("state", "message");
        }
        int n = 0;
        for (String id : q.s("productsid").split(",")) {
            Rec[] it = id.isEmpty() ? null : st().item(id);
            if (it != null) {
                u.strs("collections").remove(it[0].s("pid"));
                u.strs("collections").add(0, it[0].s("pid"));
                n++;
            }
        }
        return n == 0 ? o("state", 0, "message", "请选择商品") : o("state", 1, "message", "已移入收藏");
    }

    // ---- Business.ashx ----

    static Rec storeItem(Req q, Rec b) {
        List<Rec> pros = new ArrayList<>();
        for (Rec p : st().products) {
            if (p.s("bid").equals(b.s("bid")) && pros.size() < 3) {
                pros.add(o("picurl", q.img("p" + p.s("pid")), "pid", p.s("pid")));
            }
        }
        return o("bid", b.s("bid"), "bname", b.s("name"), "blogopic", q.img("b" + b.s("bid")), "bpicmain", q.img("b" + b.s("bid") + "m"),
                "b_Grade", b.s("grade"), "b_gradeType", b.s("gradeType"), "pros", pros);
    }

    private static Object storePage(Req q) {
        Rec b = st().store(q.s("bid"));
        if (b == null) {
            return o("state", "0", "message", "店铺不存在");
        }
        Rec u = st().user(q.s("pid"));
        List<Rec> lb = new ArrayList<>();
        for (Rec p : st().products) {
            if (p.s("bid").equals(b.s("bid")) && lb.size() < 3) {
                lb.add(o("ps_id", p.s("pid"), "i_Id", String.valueOf(lb.size() + 1), "ps_pic", q.img("p" + p.s("pid") + "b"),
                        "ps_link", "p-" + p.s("pid")));
            }
        }
        return o("state", "1", "message", "ok", "blogo", q.img("b" + b.s("bid")), "bdemo", b.s("features"), "bname", b.s("name"),
                "b_Grade", b.s("grade"), "b_gradeType", b.s("gradeType"), "b_sppf", Hotels.avg(b, "sp"), "b_fwpf", Hotels.avg(b, "fw"), "b_sxpf", Hotels.avg(b, "sx"),
                "bmap", b.s("lng") + "," + b.s("lat"), "btilpic", q.img("b" + b.s("bid") + "t"), "blbpic", q.img("b" + b.s("bid") + "l"),
                "bscnt", String.valueOf(b.i("fans")), "strGydp", b.s("intro"), "strGwxz", "<p>七天无理由退货</p>",
                "strLxwm", "<p>电话：" + b.s("phone") + "</p>",
                "IsSC", u != null && u.strs("follows").contains(b.s("bid")) ? "1" : "0",
                "fxUrl", q.base + "share/b-" + b.s("bid"), "pkfphone", b.s("phone"), "blbpic_new", lb);
    }

    private static Object follow(Req q, boolean add) {
        String key = add ? "status" : "state";
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired(key, "message");
        }
        Rec b = st().store(q.s("storeid"));
        if (b == null) {
            return o(key, 0, "message", "店铺不存在");
        }
        List<String> f = u.strs("follows");
        boolean had = f.remove(b.s("bid"));
        if (add) {
            f.add(b.s("bid"));
        }
        b.put("fans", b.i("fans") + (add && !had ? 1 : !add && had ? -1 : 0));
        return o(key, 1, "message", add ? "关注成功" : "已取消关注");
    }

    private static Object storeTypes(Req q) {
        Map<String, Rec> l = new LinkedHashMap<>();
        for (Rec p : st().products) {
            Rec c = st().category(p.s("cid"));
            if (p.s("bid").equals(q.s("bid")) && c != null) {
                l.put(c.s("id"), o("tid", c.s("id"), "tname", c.s("name")));
            }
        }
        return o("state", 1, "message", new ArrayList<>(l.values()));
    }

    private static Object recommendedStores(Req q) {
        String cat = q.s("cateid").isEmpty() ? q.s("type") : q.s("cateid");
        List<Rec> l = new ArrayList<>();
        for (Rec b : st().stores) {
            boolean catOk = cat.isEmpty() || "0".equals(cat) ? !b.containsKey("hotel") : b.s("cid").equals(cat);
            if (catOk && (q.s("keywords").isEmpty() || b.s("name").contains(q.s("keywords")))) {
                l.add(storeItem(q, b));
            }
        }
        l = Store.page(l, q.page(), q.size(10));
        return o("Status", 1, "Msg", l);
    }

    static double km(Rec b, Req q) {
        double lat = q.d("wdpt");
        double lng = q.d("jdpt");
        if (lat == 0 && lng == 0) {
            return 0;
        }
        double dx = (b.d("lng") - lng) * 111.32 * Math.cos(Math.toRadians(lat));
        double dy = (b.d("lat") - lat) * 110.57;
        return Math.round(Math.sqrt(dx * dx + dy * dy) * 100) / 100.0;
    }

    private static List<Rec> nearby(Req q) {
        String type = q.s("type");
        double range = q.d("fanwei");
        List<Rec> l = new ArrayList<>();
        for (Rec b : st().stores) {
            boolean typeOk = type.isEmpty() || "0".equals(type) || st().inCategory(o("cid", type), b.s("cid")) || b.s("type").equals(type)
                    || "mmm".equals(type) && b.i("hbpay") == 1 || "1856".equals(type) && !b.containsKey("hotel")
                    || "cjy".equals(type) && b.containsKey("hotel");
            boolean areaOk = (q.s("cname").isEmpty() || b.s("district").equals(q.s("cname")) || b.s("city").equals(q.s("cname")))
                    && (q.s("ctname").isEmpty() || b.s("city").equals(q.s("ctname")));
            if (typeOk && areaOk && (q.s("keyword").isEmpty() || b.s("name").contains(q.s("keyword")))
                    && (range <= 0 || km(b, q) <= range) && (!"1".equals(q.s("otherby")) || b.i("hbpay") == 1)) {
                l.add(b);
            }
        }
        // nearest first; order 1 (recommended) puts the most followed first, 3 the best graded
        l.sort((a, b) -> Double.compare(km(a, q), km(b, q)));
        if ("1".equals(q.s("orderby")) || "3".equals(q.s("orderby"))) {
            String key = "1".equals(q.s("orderby")) ? "fans" : "grade";
            l.sort((a, b) -> b.i(key) - a.i(key));
        }
        return l;
    }

    private static Object nearbyMap(Req q) {
        List<Rec> all = nearby(q);
        List<Rec> l = new ArrayList<>();
        for (Rec b : Store.page(all, q.page(), q.size(10))) {
            l.add(o("bid", b.s("bid"), "bname", b.s("name"), "bjuli", km(b, q) + "km", "b_sppf", Hotels.avg(b, "sp"), "baddress", b.s("address"),
                    "b_gradeType", b.s("gradeType"), "b_Grade", b.s("grade"), "blogopic", q.img("b" + b.s("bid")),
                    "bHBPay", b.s("hbpay"), "inSign", search("", "", null).stream().anyMatch(p -> p.s("bid").equals(b.s("bid"))) ? "1" : "0", "bmap", b.s("lng") + "," + b.s("lat")));
        }
        return o("status", 1, "bcnt", String.valueOf(all.size()), "message", l);
    }

    private static Object nearbyList(Req q) {
        List<Rec> l = new ArrayList<>();
        for (Rec b : Store.page(nearby(q), q.page(), q.size(12))) {
            l.add(o("bid", b.s("bid"), "bname", b.s("name"), "baddress", b.s("address"), "bjuli", km(b, q) + "km",
                    "b_sppf", Hotels.avg(b, "sp"), "b_fwpf", Hotels.avg(b, "fw"), "b_sxpf", Hotels.avg(b, "sx"), "bHBPay", b.i("hbpay"), "blogopic", q.img("b" + b.s("bid")),
                    "b_Grade", b.s("grade"), "b_gradeType", b.s("gradeType")));
        }
        return o("Status", l.isEmpty() ? 0 : 1, "Msg", l);
    }

    // ---- Adv.ashx ----

    private static Object banners(Req q, String place, String statusKey) {
        List<Rec> l = new ArrayList<>();
        for (Rec b : st().banners) {
            if (b.s("place").equals(place)) {
                l.add(o("apicurl", q.img(b.s("pic")), "alinkurl", b.s("link")));
            }
        }
        return o(statusKey, l.isEmpty() ? "0" : "1", "Msg", l);
    }

    // ---- SystemMsg.ashx: categories, settings, articles ----

    private static Object categories(Req q, String parent, boolean withPic) {
        List<Rec> l = new ArrayList<>();
        for (Rec c : st().categories) {
            if (c.s("parent").equals(parent)) {
                Rec i = o("cId", c.s("id"), "cName", c.s("name"));
                if (withPic) {
                    i.put("cPic", q.img(c.s("pic")));
                }
                l.add(i);
            }
        }
        return o("status", l.isEmpty() ? 0 : 1, "message", l);
    }

    private static Object strip(Req q) {
        List<Rec> l = new ArrayList<>();
        for (Rec c : st().strip) {
            l.add(o("cId", c.s("id"), "cName", c.s("name"), "cPic", q.img(c.s("pic"))));
        }
        return o("status", 1, "message", l);
    }

    private static Object typeTwoThree(Req q) {
        List<Rec> l = new ArrayList<>();
        for (Rec c : st().categories) {
            if (c.s("parent").equals(q.s("cId"))) {
                List<Rec> thr = new ArrayList<>();
                for (Rec t : st().categories) {
                    if (t.s("parent").equals(c.s("id"))) {
                        thr.add(o("cId", t.s("id"), "cName", t.s("name")));
                    }
                }
                l.add(o("cId", c.s("id"), "cName", c.s("name"), "pCateThr", thr));
            }
        }
        return o("status", l.isEmpty() ? "0" : "1", "message", l);
    }

    private static Object news(Req q) {
        for (Rec a : st().articles) {
            if (!q.s("name").isEmpty() && q.s("name").endsWith(a.s("title"))) {
                return o("status", "1", "message", a.s("html"));
            }
        }
        return o("status", "0", "message", "文章不存在");
    }

    static List<String> ids(String csv) {
        List<String> l = new ArrayList<>();
        for (String s : Arrays.asList(csv.split(","))) {
            if (!s.trim().isEmpty()) {
                l.add(s.trim());
            }
        }
        return l;
    }
}
