/*
 * Backend stand-in, order side: the cart flags of Product.ashx, OrderMsg.ashx (addresses, order
 * preview and placing, help-pay, order lists, cancel, reminder, confirm receipt, refund, review,
 * payment status) and GetPayKey.ashx. The stand-in seller ships a paid order when the buyer reminds it. No payment gateway is here: GetPayKey answers with the
 * order's data for the gateway, and an order becomes paid only from red packets the backend holds,
 * from friends' help-pay, or through Store.markPaid in tests.
 */
package backend;

import backend.Backend.Handler;
import backend.Backend.Req;
import backend.Store.Rec;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.money;
import static backend.Store.now;
import static backend.Store.o;

final class Orders {

    private Orders() {
    }

    private static Store st() {
        return Backend.store();
    }

    static void register(Map<String, Handler> r) {
        r.put("Product.ashx#addcart", Orders::addCart);
        r.put("Product.ashx#getmyshopcart", Orders::cart);
        r.put("Product.ashx#getprobyjson", Orders::prices);
        r.put("Product.ashx#delcarttwo", Orders::delCart);
        r.put("OrderMsg.ashx#showdefaultadd", Orders::defaultAddress);
        r.put("OrderMsg.ashx#singleuseradd", Orders::addresses);
        r.put("OrderMsg.ashx#update_add_address", Orders::saveAddress);
        r.put("OrderMsg.ashx#deladdress", Orders::deleteAddress);
        r.put("OrderMsg.ashx#order_show", Orders::preview);
        r.put("OrderMsg.ashx#order_submit_two", q -> submit(q, false));
        r.put("OrderMsg.ashx#order_submit_thr", q -> submit(q, true));
        r.put("OrderMsg.ashx#getorderhelppay", Orders::helpPoster);
        r.put("OrderMsg.ashx#showorderhelppay", Orders::helpSummary);
        r.put("OrderMsg.ashx#showorderhelppayhymsg", Orders::helpers);
        r.put("OrderMsg.ashx#setorderhelppay", Orders::help);
        r.put("OrderMsg.ashx#setorderaddress", Orders::helpAddress);
        r.put("OrderMsg.ashx#qsendorders", Orders::remind);
        r.put("OrderMsg.ashx#myorder", q -> list(q, q.s("type")));
        r.put("OrderMsg.ashx#myordernopay", q -> list(q, "3"));
        r.put("OrderMsg.ashx#myorder_two", Orders::flatList);
        r.put("OrderMsg.ashx#getOrdersSign", Orders::signs);
        r.put("OrderMsg.ashx#orderCancel", Orders::cancel);
        r.put("OrderMsg.ashx#orderOK", Orders::confirm);
        r.put("OrderMsg.ashx#order_refund", Orders::refund);
        r.put("OrderMsg.ashx#getpaynumberbyoid", Orders::wxPay);
        r.put("OrderMsg.ashx#selectpaystatus", Orders::payStatus);
        r.put("OrderMsg.ashx#go_comment_new", Orders::review);
        r.put("GetPayKey.ashx#getsignalipay", Orders::aliPay);
        r.put("GetPayKey.ashx#goYBPay", Orders::yeePay);
    }

    // ---- cart ----

    private static Object addCart(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("status", "message");
        }
        Rec[] it = st().item(q.s("proid"));
        if (it == null) {
            return o("status", 0, "message", "商品不存在");
        }
        int add = q.i("count", 1);
        Rec line = Store.find(u.list("cart"), "proid", q.s("proid"));
        int n = (line == null ? 0 : line.i("count")) + add;
        if (add > 0 && n > st().stock(it)) {
            return o("status", 0, "message", "库存不足");
        }
        if (add > 0 && it[0].i("buymax") > 0 && n > it[0].i("buymax")) {
            return o("status", 0, "message", "每人限购" + it[0].i("buymax") + "件");
        }
        if (line == null && n > 0) {
            u.list("cart").add(0, o("proid", q.s("proid"), "count", n));
        } else if (line != null && n > 0) {
            line.put("count", n);
        } else if (line != null) {
            u.list("cart").remove(line);
        }
        return o("status", 1, "message", "加入购物车成功");
    }

    private static Object cart(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return o("status", "9", "bsShop", "");
        }
        Map<String, List<Rec>> byStore = new LinkedHashMap<>();
        for (Rec line : u.list("cart")) {
            Rec[] it = st().item(line.s("proid"));
            if (it == null) {
                continue;
            }
            byStore.computeIfAbsent(it[0].s("bid"), k -> new ArrayList<>()).add(o("pid", line.s("proid"), "bid", it[0].s("bid"),
                    "pname", it[0].s("name"), "shopprice", money(st().price(it)), "pnum", line.s("count"),
                    "buymax", it[0].s("buymax"), "istock", String.valueOf(st().stock(it)), "picurl", q.img("p" + it[0].s("pid")),
                    "nvc_Type1", it[1] == null ? "" : it[1].s("t1"), "nvc_Type2", it[1] == null ? "" : it[1].s("t2")));
        }
        List<Rec> shops = new ArrayList<>();
        for (Map.Entry<String, List<Rec>> e : byStore.entrySet()) {
            Rec b = st().store(e.getKey());
            shops.add(o("bName", b == null ? "" : b.s("name"), "psShop", e.getValue()));
        }
        return o("status", "1", "bsShop", shops);
    }

    private static Object prices(Req q) {
        List<Rec> l = new ArrayList<>();
        for (JsonElement e : q.arr("products")) {
            JsonObject p = e.getAsJsonObject();
            Rec[] it = st().item(p.get("pid").getAsString());
            if (it != null) {
                l.add(o("pid", Integer.parseInt(p.get("pid").getAsString()), "shopprice", money(st().price(it)),
                        "buymax", it[0].i("buymax"), "istock", st().stock(it), "pnum", p.has("count") ? p.get("count").getAsInt() : 1));
            }
        }
        return o("status", 1, "message", l);
    }

    private static Object delCart(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("status", "message");
        }
        List<String> ids = Shop.ids(q.s("proid"));
        boolean removed = u.list("cart").removeIf(c -> ids.contains(c.s("proid")));
        return o("status", removed || "ddtj".equals(q.s("from")) ? 1 : 0, "message", removed ? "删除成功" : "购物车中没有该商品");
    }

    // ---- addresses ----

    static String fullAddress(Rec a) {
        return a.s("pname") + a.s("cname") + a.s("dname") + a.s("street");
    }

    private static Object defaultAddress(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return o("status", 9, "id", 0, "msg", "");
        }
        Rec a = Store.find(u.list("addresses"), "isdfadd", "1");
        if (a == null && !u.list("addresses").isEmpty()) {
            a = u.list("addresses").get(0);
        }
        return a == null ? o("status", 0, "id", 0, "msg", "")
                : o("status", 1, "id", a.i("aid"), "msg", a.s("aname") + "/" + a.s("aphone") + "/" + fullAddress(a));
    }

    private static Object addresses(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("status", "message");
        }
        List<Rec> l = new ArrayList<>();
        for (Rec a : u.list("addresses")) {
            l.add(o("aid", a.s("aid"), "aname", a.s("aname"), "aphone", a.s("aphone"), "address", fullAddress(a),
                    "address_label", a.s("label"), "isdfadd", a.s("isdfadd"), "address_PName", a.s("pname"),
                    "address_CName", a.s("cname"), "address_AName", a.s("dname"), "address_Street", a.s("street"),
                    "post_code", a.s("zip"), "address_Pid", a.s("pid"), "address_Cid", a.s("cid"), "address_Aid", a.s("did")));
        }
        return l.isEmpty() ? o("status", "0", "message", "暂无收货地址", "msg", l) : o("status", "1", "message", "ok", "msg", l);
    }

    private static String name(List<Rec> l, String id) {
        Rec r = Store.find(l, "id", id);
        return r == null ? "" : r.s("name");
    }

    private static Object saveAddress(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("status", "message");
        }
        if (q.s("consignee_name").trim().isEmpty() || !q.s("consignee_mobile").trim().matches("1\\d{10}")
                || q.s("consignee_address").trim().isEmpty() || name(st().provinces, q.s("selProvice")).isEmpty()) {
            return o("status", 0, "message", "请填写完整正确的收货信息");
        }
        Rec a;
        if ("2".equals(q.s("type"))) {
            a = Store.find(u.list("addresses"), "aid", q.s("rid"));
            if (a == null) {
                return o("status", 0, "message", "地址不存在");
            }
        } else {
            a = o("aid", st().next(), "isdfadd", u.list("addresses").isEmpty() ? "1" : "0");
            u.list("addresses").add(0, a);
        }
        a.set("aname", q.s("consignee_name").trim(), "aphone", q.s("consignee_mobile").trim(), "street", q.s("consignee_address").trim(),
                "zip", q.s("zipcode_address"), "label", q.s("label"), "pid", q.s("selProvice"), "cid", q.s("selCity"), "did", q.s("selArea"),
                "pname", name(st().provinces, q.s("selProvice")), "cname", name(st().cities, q.s("selCity")),
                "dname", name(st().districts, q.s("selArea")));
        if ("1".equals(q.s("is_defualt"))) {
            for (Rec x : u.list("addresses")) {
                x.put("isdfadd", x == a ? "1" : "0");
            }
        }
        return o("status", 1, "message", "保存成功", "aid", a.s("aid"));
    }

    private static Object deleteAddress(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("status", "message");
        }
        Rec a = Store.find(u.list("addresses"), "aid", q.s("rid"));
        if (a == null) {
            return o("status", "0", "message", "地址不存在");
        }
        u.list("addresses").remove(a);
        if ("1".equals(a.s("isdfadd")) && !u.list("addresses").isEmpty()) {
            u.list("addresses").get(0).put("isdfadd", "1");
        }
        return o("status", "1", "message", "删除成功");
    }

    // ---- placing orders ----

    /** Groups the requested lines by store with freight: {bid -> [lines]}; a line is {it, count}. */
    private static Map<String, List<Object[]>> lines(List<String[]> req) {
        Map<String, List<Object[]>> m = new LinkedHashMap<>();
        for (String[] x : req) {
            Rec[] it = st().item(x[0]);
            if (it == null) {
                throw new IllegalArgumentException("商品不存在");
            }
            int n = Integer.parseInt(x[1]);
            if (n <= 0 || n > st().stock(it)) {
                throw new IllegalArgumentException(it[0].s("name") + " 库存不足");
            }
            m.computeIfAbsent(it[0].s("bid"), k -> new ArrayList<>()).add(new Object[]{it, n});
        }
        return m;
    }

    private static double freight(List<Object[]> l) {
        double f = 0;
        for (Object[] x : l) {
            f = Math.max(f, ((Rec[]) x[0])[0].d("freight"));
        }
        return f;
    }

    private static int redPacketUsable(Map<String, List<Object[]>> m) {
        double r = 0;
        for (List<Object[]> l : m.values()) {
            for (Object[] x : l) {
                r += ((Rec[]) x[0])[0].d("usintegral") * (Integer) x[1];
            }
        }
        return (int) Math.floor(r);
    }

    private static Object preview(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("status", "message");
        }
        List<String[]> req = new ArrayList<>();
        for (JsonElement e : q.arr("products")) {
            JsonObject p = e.getAsJsonObject();
            req.add(new String[]{p.get("pid").getAsString(), p.get("count").getAsString()});
        }
        Map<String, List<Object[]>> m;
        try {
            m = lines(req);
        } catch (IllegalArgumentException ex) {
            return o("status", 0, "message", ex.getMessage());
        }
        if (m.isEmpty()) {
            return o("status", 0, "message", "请选择商品");
        }
        double all = 0;
        List<Rec> shops = new ArrayList<>();
        for (Map.Entry<String, List<Object[]>> e : m.entrySet()) {
            Rec b = st().store(e.getKey());
            List<Rec> pros = new ArrayList<>();
            for (Object[] x : e.getValue()) {
                Rec[] it = (Rec[]) x[0];
                double price = st().price(it);
                all += price * (Integer) x[1];
                pros.add(o("pid", Integer.parseInt(it[1] == null ? it[0].s("pid") : it[1].s("id")), "bid", it[0].i("bid"),
                        "proName", it[0].s("name"), "proPrice", money(price), "point", it[0].i("usintegral"), "count", x[1],
                        "picUrl", q.img("p" + it[0].s("pid")), "nvc_Type1", it[1] == null ? "" : it[1].s("t1"),
                        "nvc_Type2", it[1] == null ? "" : it[1].s("t2")));
            }
            shops.add(o("bid", Integer.parseInt(e.getKey()), "bName", b == null ? "" : b.s("name"), "dmYF", freight(e.getValue()),
                    "proMsg", pros));
        }
        int mine = (int) Math.floor(u.d("redpacket"));
        return o("status", 1, "allAmt", Math.round(all * 100) / 100.0, "myIntergal", mine,
                "useIntergal", Math.min(mine, redPacketUsable(m)), "message", shops);
    }

    private static Object submit(Req q, boolean helpPay) {
        Rec u = st().auth(q);
        if (u == null) {
            return o("status", 9, "msg", "登录已失效，请重新登录");
        }
        List<String[]> req = new ArrayList<>();
        for (JsonElement e : q.arr("cart_items")) {
            JsonObject p = e.getAsJsonObject();
            req.add(new String[]{p.get("id").getAsString(), p.has("quantity") ? p.get("quantity").getAsString() : "1"});
        }
        Map<String, List<Object[]>> m;
        try {
            m = lines(req);
        } catch (IllegalArgumentException ex) {
            return o("status", 0, "msg", ex.getMessage());
        }
        if (m.isEmpty()) {
            return o("status", 0, "msg", "请选择商品");
        }
        boolean pickup = "13".equals(q.s("ps"));
        Rec addr = helpPay ? null : Store.find(u.list("addresses"), "aid", q.s("addr"));
        if (!helpPay && !pickup && addr == null) {
            return o("status", 0, "msg", "请选择收货地址");
        }
        String oid = st().next();
        Rec order = o("oid", oid, "number", "D" + System.currentTimeMillis() + oid, "uid", u.s("uid"), "kind", "goods",
                "state", "3", "time", now(), "isHelpPay", helpPay ? "1" : "0", "redpacket", 0.0, "helpers", new ArrayList<Rec>(),
                "remarks", q.s("remarks"), "pickup", pickup ? q.s("psts") : "");
        if (addr != null) {
            order.set("psName", addr.s("aname"), "psPhone", addr.s("aphone"), "psAddress", fullAddress(addr));
        }
        double total = 0;
        for (Map.Entry<String, List<Object[]>> e : m.entrySet()) {
            Rec b = st().store(e.getKey());
            double yf = pickup || helpPay ? 0 : freight(e.getValue());
            double money = yf;
            List<Rec> items = new ArrayList<>();
            for (Object[] x : e.getValue()) {
                Rec[] it = (Rec[]) x[0];
                double price = st().price(it);
                money += price * (Integer) x[1];
                items.add(o("detailsId", st().next(), "id", it[1] == null ? it[0].s("pid") : it[1].s("id"), "pid", it[0].s("pid"),
                        "name", it[0].s("name"), "price", price, "count", x[1], "t1", it[1] == null ? "" : it[1].s("t1"),
                        "t2", it[1] == null ? "" : it[1].s("t2"), "comment", ""));
                st().takeStock(it, (Integer) x[1]);
            }
            String osid = st().next();
            order.list("subs").add(o("osid", osid, "number", order.s("number") + "-" + osid, "bid", e.getKey(),
                    "bname", b == null ? "" : b.s("name"), "freight", yf, "money", money, "state", "3", "returnStatus", "",
                    "txfh", "0", "items", items, "redpacket", 0.0));
            total += money;
        }
        total = Math.round(total * 100) / 100.0;
        double use = 0;
        if (!helpPay && "1".equals(q.s("chazipay"))) {
            use = Math.min(Math.min(q.d("status_chazi"), redPacketUsable(m)), Math.min(u.d("redpacket"), total));
            use = Math.max(0, Math.floor(use * 100) / 100.0);
            if (use > 0) {
                st().redPacket(u, -use, "购物抵扣");
                order.list("subs").get(0).put("redpacket", use);
            }
        }
        order.set("price", total, "redpacket", use, "due", Math.round((total - use) * 100) / 100.0);
        st().orders.add(order);
        if (order.d("due") <= 0) {
            st().markPaid(oid);
        }
        return o("status", 1, "msg", "下单成功", "isHelpPay", order.s("isHelpPay"), "orderprice", String.valueOf(order.d("due")),
                "ordernumber", order.s("number"), "orderid", Integer.parseInt(oid));
    }

    // ---- help-pay ----

    private static int helpCount() {
        return Math.max(1, st().settings.i("helpCount") == 0 ? 3 : st().settings.i("helpCount"));
    }

    private static int paidByHelpers(Rec o) {
        int n = 0;
        for (Rec h : o.list("helpers")) {
            n += h.i("amt");
        }
        return n;
    }

    private static Rec firstItem(Rec o) {
        return o.list("subs").get(0).list("items").get(0);
    }

    private static Object helpPoster(Req q) {
        Rec o = st().order(q.s("orderId"));
        Rec u = o == null ? null : st().user(o.s("uid"));
        if (u == null) {
            return o("status", 0, "msg", "订单不存在", "message", "订单不存在");
        }
        int all = (int) Math.ceil(o.d("due"));
        int paid = paidByHelpers(o);
        Rec it = firstItem(o);
        return o("status", 1, "msg", "ok", "message", "ok", "isHelpPay", o.s("isHelpPay"), "MemberPhoto", q.img(u.s("pic")),
                "ProductName", it.s("name"), "ProductPic", q.img("p" + it.s("pid")), "payHB", String.valueOf(paid),
                "noPayHB", String.valueOf(Math.max(0, all - paid)), "endMoney", money(o.d("due")),
                "EWMUrl", q.base + "share/help?oid=" + o.s("oid"), "xcxAPPID", "", "xcxAppSecret", "", "PicType", "pic",
                "xcxFXTitle", "帮我付一点：" + it.s("name"));
    }

    private static Object helpSummary(Req q) {
        if (st().auth(q) == null) {
            return Users.expired("status", "msg");
        }
        Rec o = st().order(q.s("orderId"));
        Rec u = o == null ? null : st().user(o.s("uid"));
        if (u == null) {
            return o("status", "0", "msg", "订单不存在");
        }
        Rec it = firstItem(o);
        int paid = paidByHelpers(o);
        return o("status", "1", "msg", "ok", "MemberPhoto", q.img(u.s("pic")), "MemberName", u.s("uname"), "ProductName", it.s("name"),
                "ProductPic", q.img("p" + it.s("pid")), "payHB", String.valueOf(paid), "AllAmt", String.valueOf((int) Math.ceil(o.d("due"))),
                "payMoney", money(paid), "payPPCnt", String.valueOf(o.list("helpers").size()), "allPPCnt", String.valueOf(helpCount()));
    }

    private static Object helpers(Req q) {
        Rec o = st().order(q.s("orderId"));
        if (o == null || st().auth(q) == null) {
            return o("status", 0, "msg", new ArrayList<>());
        }
        List<Rec> l = new ArrayList<>();
        for (Rec h : o.list("helpers")) {
            Rec u = st().user(h.s("uid"));
            l.add(o("hyname", u == null ? "" : u.s("uname"), "hypayamt", h.s("amt"), "hypic", q.img(u == null ? "user" : u.s("pic"))));
        }
        l = Store.page(l, q.page(), q.size(3));
        return o("status", l.isEmpty() ? 0 : 1, "msg", l);
    }

    /** A friend pays one share of a help-pay order; the last share makes it paid. */
    private static Object help(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return o("status", 9, "msg", "登录已失效，请重新登录");
        }
        Rec o = st().order(q.s("orderId"));
        if (o == null || !"1".equals(o.s("isHelpPay"))) {
            return o("status", 0, "msg", "订单不存在");
        }
        if (o.s("uid").equals(u.s("uid"))) {
            return o("status", 0, "msg", "不能为自己的订单帮付");
        }
        if (!"3".equals(o.s("state"))) {
            return o("status", 0, "msg", "该订单已完成帮付");
        }
        if (Store.find(o.list("helpers"), "uid", u.s("uid")) != null) {
            return o("status", 0, "msg", "您已经帮付过了");
        }
        int all = (int) Math.ceil(o.d("due"));
        int left = all - paidByHelpers(o);
        int share = o.list("helpers").size() + 1 >= helpCount() ? left : Math.min(left, (int) Math.ceil(all / (double) helpCount()));
        o.list("helpers").add(o("uid", u.s("uid"), "amt", share, "time", now()));
        if (paidByHelpers(o) >= all) {
            st().markPaid(o.s("oid"));
        }
        return o("status", 1, "msg", "帮付成功");
    }

    private static Object helpAddress(Req q) {
        Rec o = st().order(q.s("orderId"));
        Rec u = st().auth(q);
        if (u == null || o == null || !o.s("uid").equals(u.s("uid"))) {
            return o("status", 0, "message", "订单不存在", "address", "");
        }
        if (!"0".equals(q.s("addr"))) {
            Rec a = Store.find(u.list("addresses"), "aid", q.s("addr"));
            if (a == null) {
                return o("status", 0, "message", "地址不存在", "address", "");
            }
            o.set("psName", a.s("aname"), "psPhone", a.s("aphone"), "psAddress", fullAddress(a));
        }
        String text = o.s("psName").isEmpty() ? "" : o.s("psName") + " " + o.s("psPhone") + " " + o.s("psAddress");
        return o("status", o.s("psName").isEmpty() ? 0 : 1, "message", o.s("psName").isEmpty() ? "请添加收货地址" : "ok", "address", text);
    }

    // ---- lists ----

    private static Rec sub(String osid, Rec u) {
        for (Rec o : st().orders) {
            if (u == null || o.s("uid").equals(u.s("uid"))) {
                Rec s = Store.find(o.list("subs"), "osid", osid);
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    private static Rec owner(Rec sub) {
        for (Rec o : st().orders) {
            if (o.list("subs").contains(sub)) {
                return o;
            }
        }
        return null;
    }

    private static List<Rec> products(Req q, Rec s) {
        List<Rec> l = new ArrayList<>();
        for (Rec i : s.list("items")) {
            l.add(o("productComment", i.s("comment").isEmpty() ? "0" : "1", "productName", i.s("name"),
                    "productPic", q.img("p" + i.s("pid")), "productPicBaoZhuang", q.img("p" + i.s("pid")),
                    "productPrice", money(i.d("price")), "productNumber", i.s("count"), "productId", i.s("id"),
                    "detailsId", i.s("detailsId"), "nvc_Type1", i.s("t1"), "nvc_Type2", i.s("t2")));
        }
        return l;
    }

    static String wuliu(Req q, Rec s) {
        return "5".equals(s.s("state")) || "6".equals(s.s("state")) ? q.base + "wuliu?no=" + s.s("number") : "";
    }

    private static Rec orderItem(Req q, Rec o) {
        List<Rec> subs = new ArrayList<>();
        for (Rec s : o.list("subs")) {
            subs.add(o("ordersState", s.s("state"), "orderReturnStatus", s.s("returnStatus"), "ordersYunF", money(s.d("freight")),
                    "ordersBusinessName", s.s("bname"), "ordersBusinessId", s.s("bid"), "ordersId", s.s("osid"),
                    "ordersNumber", s.s("number"), "ordersJFPay", money(s.d("redpacket")), "ordersMoney", money(s.d("money") - s.d("redpacket")),
                    "ordersHasTXFH", s.s("txfh"), "ordersWuLiu", wuliu(q, s), "ordersProducts", products(q, s)));
        }
        return o("orderState", o.s("state"), "orderId", o.s("oid"), "orderNumber", o.s("number"), "orderPayInt", money(o.d("redpacket")),
                "orderPirce", money(o.d("due")), "orderReturn", "4".equals(o.s("state")) || "6".equals(o.s("state")) ? "1" : "0",
                "isHelpPay", o.s("isHelpPay"), "hasAddress", o.s("psName").isEmpty() ? "0" : "1", "orderAddTime", o.s("time"),
                "psName", o.s("psName"), "psPhone", o.s("psPhone"), "psAddress", o.s("psAddress"), "zeroBuyTime", 72,
                "ordersMsg", subs);
    }

    private static List<Rec> mine(Rec u, String state) {
        List<Rec> l = new ArrayList<>();
        for (int i = st().orders.size() - 1; i >= 0; i--) {
            Rec o = st().orders.get(i);
            if (o.s("uid").equals(u.s("uid")) && "goods".equals(o.s("kind"))) {
                boolean hit = false;
                for (Rec s : o.list("subs")) {
                    hit |= s.s("state").equals(state);
                }
                if (hit) {
                    l.add(o);
                }
            }
        }
        return l;
    }

    private static Object list(Req q, String state) {
        Rec u = st().auth(q);
        if (u == null) {
            return o("Status", "9", "Msg", "[]");
        }
        List<Rec> l = new ArrayList<>();
        for (Rec o : Store.page(mine(u, state), q.page(), q.size(6))) {
            l.add(orderItem(q, o));
        }
        return o("Status", l.isEmpty() ? "0" : "1", "Msg", l);
    }

    private static Object flatList(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return o("Status", "9", "Msg", "[]");
        }
        List<Rec> l = new ArrayList<>();
        for (Rec o : mine(u, q.s("type"))) {
            for (Rec s : o.list("subs")) {
                int n = 0;
                for (Rec i : s.list("items")) {
                    n += i.i("count");
                }
                l.add(o("orderNumber", o.s("number"), "ordersId", s.s("osid"), "orderId", o.s("oid"), "ordersState", s.s("state"),
                        "ordersBusinessId", s.s("bid"), "ordersBusinessName", s.s("bname"), "proCount", String.valueOf(n),
                        "orderReturnStatus", s.s("returnStatus"), "orderReturn", "6".equals(s.s("state")) ? "1" : "0",
                        "ordersMoney", money(s.d("money") - s.d("redpacket")), "ordersNumber", s.s("number"),
                        "ordersAddress", o.s("psAddress"), "ordersWuLiu", wuliu(q, s), "ordersYunF", money(s.d("freight")),
                        "ordersJFPay", money(s.d("redpacket")), "ordersCommentAdd", "0", "ordersProducts", products(q, s)));
            }
        }
        l = Store.page(l, q.page(), q.size(6));
        return o("Status", l.isEmpty() ? "0" : "1", "Msg", l);
    }

    private static Object signs(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return o("Status", "9", "Msg", "登录已失效");
        }
        return o("Status", "1", "Msg", "ok", "bfSend", mine(u, "4").isEmpty() ? "0" : "1",
                "afSend", mine(u, "5").isEmpty() ? "0" : "1", "isReturn", mine(u, "7").isEmpty() ? "0" : "1");
    }

    // ---- state changes ----

    private static Object cancel(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("state", "message");
        }
        Rec o = st().order(q.s("orderId"));
        if (o == null || !o.s("uid").equals(u.s("uid"))) {
            return o("state", "0", "message", "订单不存在");
        }
        if (!"3".equals(o.s("state"))) {
            return o("state", "0", "message", "该订单不能取消");
        }
        o.put("state", "0");
        for (Rec s : o.list("subs")) {
            s.put("state", "0");
            for (Rec i : s.list("items")) {
                Rec[] it = st().item(i.s("id"));
                if (it != null) {
                    st().takeStock(it, -i.i("count"));
                }
            }
        }
        if (o.d("redpacket") > 0) {
            st().redPacket(u, o.d("redpacket"), "取消订单退回");
        }
        return o("state", "1", "message", "订单已取消");
    }

    private static Object remind(Req q) {
        Rec u = st().auth(q);
        Rec s = u == null ? null : sub(q.s("osid"), u);
        if (s == null) {
            return o("status", "0", "message", "订单不存在");
        }
        if (!"4".equals(s.s("state"))) {
            return o("status", "0", "message", "该订单不是待发货状态");
        }
        if ("1".equals(s.s("txfh"))) {
            return o("status", "0", "message", "您已经提醒过商家发货");
        }
        if (owner(s).s("psName").isEmpty() && owner(s).s("pickup").isEmpty()) {
            return o("status", "0", "message", "请先设置收货地址");
        }
        s.put("txfh", "1");
        st().ship(owner(s).s("oid"));
        return o("status", "1", "message", "已提醒商家发货");
    }

    private static Object confirm(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("state", "message");
        }
        Rec s = sub(q.s("ordersId"), u);
        if (s == null) {
            return o("state", "0", "message", "订单不存在");
        }
        if (!"5".equals(s.s("state"))) {
            return o("state", "0", "message", "该订单还未发货");
        }
        s.put("state", "6");
        Rec o = owner(s);
        boolean all = true;
        for (Rec x : o.list("subs")) {
            all &= "6".equals(x.s("state"));
        }
        if (all) {
            o.put("state", "6");
        }
        Wallet.commission(u, o, s);
        return o("state", "1", "message", "确认收货成功");
    }

    /** Refund request for a paid sub-order (the seller side isn't here, so it waits for review). */
    private static Object refund(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("status", "message");
        }
        Rec s = sub(q.s("ordersId").isEmpty() ? q.s("orderId") : q.s("ordersId"), u);
        if (s == null) {
            return o("status", "0", "message", "订单不存在");
        }
        if (!"4".equals(s.s("state")) && !"5".equals(s.s("state")) && !"6".equals(s.s("state"))) {
            return o("status", "0", "message", "该订单不能申请退款");
        }
        s.set("state", "7", "returnStatus", "待审核", "returnReason", q.s("reason"));
        return o("status", "1", "message", "退款申请已提交");
    }

    private static Object review(Req q) {
        Rec u = st().auth(q);
        // the app names the shop order by its lines (its ordersId carries the shop's id, and the order
        // detail screen sends no ordersNumber)
        JsonElement line = q.arr("Porducts").size() == 0 ? null : q.arr("Porducts").get(0).getAsJsonObject().get("detailsId");
        Rec s = null;
        for (Rec o : u == null || line == null ? new ArrayList<Rec>() : st().orders) {
            for (Rec x : o.s("uid").equals(u.s("uid")) ? o.list("subs") : new ArrayList<Rec>()) {
                s = Store.find(x.list("items"), "detailsId", line.getAsString()) != null ? x : s;
            }
        }
        if (s == null) {
            return o("status", u == null ? "9" : "0", "message", "订单不存在");
        }
        if (!"6".equals(s.s("state"))) {
            return o("status", "0", "message", "确认收货后才能评价");
        }
        int n = 0;
        for (JsonElement e : q.arr("Porducts")) {
            JsonObject p = e.getAsJsonObject();
            Rec i = Store.find(s.list("items"), "detailsId", p.has("detailsId") ? p.get("detailsId").getAsString() : "");
            if (i != null && i.s("comment").isEmpty()) {
                String text = p.has("content") ? p.get("content").getAsString().trim() : "";
                i.set("comment", text.isEmpty() ? "好评" : text, "commentTime", now(), "score", q.i("spScore", 10));
                n++;
            }
        }
        s.set("spScore", q.i("spScore", 10), "fwScore", q.i("fwScore", 10), "sxScore", q.i("sxScore", 10), "kfScore", q.i("kfScore", 10));
        return n == 0 ? o("status", "0", "message", "没有可评价的商品") : o("status", "1", "message", "评价成功");
    }

    /** The plain pages the replies link to: payment page (no gateway here), logistics, shares. */
    static String page(String path, Req q) {
        if (path.endsWith("/pay/page")) {
            Rec o = st().order(q.s("ordernumber"));
            return o == null ? "<p>订单不存在</p>" : "<p>订单 " + o.s("number") + "，应付 ¥" + money(o.d("due")) + "</p><p>"
                    + ("3".equals(o.s("state")) ? "支付网关不在此处，订单仍为待付款" : "订单已支付") + "</p>";
        }
        if (path.endsWith("/wuliu")) {
            for (Rec o : st().orders) {
                for (Rec s : o.list("subs")) {
                    if (s.s("number").equals(q.s("no"))) {
                        return "<p>" + s.s("bname") + " 订单 " + s.s("number") + "</p><p>" + s.s("shipTime") + " 已发货</p>"
                                + ("6".equals(s.s("state")) ? "<p>已签收</p>" : "<p>运输中</p>");
                    }
                }
            }
            return "<p>没有物流信息</p>";
        }
        String what = path.substring(path.indexOf("/share/") + 7);
        Rec p = what.startsWith("p-") ? st().product(what.substring(2)) : null;
        Rec b = what.startsWith("b-") ? st().store(what.substring(2)) : null;
        return "<p>" + (p != null ? p.s("name") + " ¥" + Shop.price(p) : b != null ? b.s("name") : "邀请好友注册" + q.s("dl")) + "</p>";
    }

    // ---- payment: the gateways' side is not here ----

    private static Object wxPay(Req q) {
        Rec o = st().order(q.s("oid"));
        if (o == null) {
            return o("status", 0, "message", "订单不存在");
        }
        if (!"3".equals(o.s("state"))) {
            return o("status", 1, "message", "订单已支付");
        }
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = st().token();
        // The sign is only the upper-case hex of a Java String hashCode over the order number,
        // nonce and timestamp, and appid, partnerid and prepayid are fixed or made-up values.
        // WeChat Pay's app payment expects a prepayid issued by its own unified-order call and a
        // sign computed with the merchant key over all the parameters, so these values cannot
        // start a real WeChat payment.
        return o("status", 2, "appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", "prepay-" + o.s("number"),
                "noncestr", nonce, "timestamp", ts, "package", "Sign=WXPay",
                "sign", Integer.toHexString((o.s("number") + nonce + ts).hashCode()).toUpperCase());
    }

    private static Object payStatus(Req q) {
        Rec o = st().order(q.s("oid"));
        if (o == null) {
            return o("status", 0, "msg", "订单不存在");
        }
        boolean paid = "1".equals(o.s("paid"));
        return o("status", paid ? 1 : 0, "msg", paid ? "支付成功" : "订单未支付");
    }

    private static Object aliPay(Req q) {
        Rec o = st().order(q.s("ordernumber"));
        if (o == null || !"3".equals(o.s("state"))) {
            return o("status", 0, "message", o == null ? "订单不存在" : "订单已支付");
        }
        // An Alipay app order string puts out_trade_no and total_amount inside a JSON biz_content
        // parameter and carries sign_type and a sign made with the merchant's private key. This
        // string sends them as plain parameters, uses a fixed app_id and has no sign, so the
        // Alipay SDK cannot pay with it.
        return o("status", 1, "message", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + o.s("number")
                + "&total_amount=" + money(o.d("due")) + "&subject=order" + o.s("oid"));
    }

    private static Object yeePay(Req q) {
        Rec o = st().order(q.s("ordernumber"));
        if (o == null || !"3".equals(o.s("state"))) {
            return o("status", "0", "message", o == null ? "订单不存在" : "订单已支付");
        }
        return o("status", "1", "message", q.base + "pay/page?ordernumber=" + o.s("number"));
    }
}
