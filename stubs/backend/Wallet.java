/*
 * Backend stand-in, money side of Member.ashx and SystemMsg.ashx: wallet (order commission and
 * invitation rewards, withdrawals), bank cards and settlement data, team, the member's own shop,
 * and the YeePay/KuaiQian settlement-account forms (kept here; the gateways' review is not).
 */
package backend;

import backend.Backend.Handler;
import backend.Backend.Req;
import backend.Store.Rec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Store.money;
import static backend.Store.now;
import static backend.Store.o;

final class Wallet {

    private Wallet() {
    }

    private static Store st() {
        return Backend.store();
    }

    static void register(Map<String, Handler> r) {
        r.put("Member.ashx#mybankcards", Wallet::cards);
        r.put("Member.ashx#del_bind_card", Wallet::deleteCard);
        r.put("Member.ashx#mymoney", Wallet::orderWallet);
        r.put("Member.ashx#mymoneyyqhy", Wallet::inviteWallet);
        r.put("Member.ashx#user_ybzz", q -> withdraw(q, "income", "withdrawn", "wdLog"));
        r.put("Member.ashx#user_ybzz_yqhy", q -> withdraw(q, "inviteIncome", "inviteWithdrawn", "inviteWdLog"));
        r.put("Member.ashx#mymoneyyqhylist", Wallet::rewards);
        r.put("Member.ashx#accountdetails", Wallet::details);
        r.put("Member.ashx#updatememberdlmsg", Wallet::saveSettlement);
        r.put("Member.ashx#getmemberdlmsg", Wallet::settlement);
        r.put("Member.ashx#myteam", Wallet::team);
        r.put("Member.ashx#sendmsgmyteam", Wallet::messageTeam);
        r.put("Member.ashx#myShop_manage", q -> shopProducts(q, false));
        r.put("Member.ashx#myshop", q -> shopProducts(q, true));
        r.put("Member.ashx#myShop_manage_add", q -> editShop(q, true));
        r.put("Member.ashx#myShop_manage_del", q -> editShop(q, false));
        r.put("SystemMsg.ashx#addupdbankmsgyb", q -> saveCard(q, "yb"));
        r.put("SystemMsg.ashx#addupdbankmsgkq", q -> saveCard(q, "kq"));
        r.put("SystemMsg.ashx#getbankmsg", Wallet::card);
    }

    /** When a buyer confirms receipt, the inviter earns 5% of the sub-order as order income. */
    static void commission(Rec buyer, Rec order, Rec sub) {
        Rec inviter = st().user(buyer.s("inviter"));
        if (inviter == null) {
            return;
        }
        double amt = Math.round((sub.d("money") - sub.d("redpacket")) * 5) / 100.0;
        inviter.put("income", inviter.d("income") + amt);
        inviter.list("incomeLog").add(0, o("ordernumber", sub.s("number"), "tradetime", now(), "amt", money(amt),
                "n_status", "1", "txtime", ""));
    }

    private static Rec bank(String name) {
        for (Rec b : st().banks) {
            if (!name.isEmpty() && (name.contains(b.s("name")) || b.s("name").contains(name))) {
                return b;
            }
        }
        return null;
    }

    // ---- cards and settlement data ----

    private static Object cards(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("status", "message");
        }
        List<Rec> l = new ArrayList<>();
        for (Rec c : u.list("cards")) {
            Rec b = bank(c.s("bank"));
            String no = c.s("no");
            l.add(o("bankcolor", b == null ? "#607D8B" : b.s("color"), "bankname", c.s("bank"), "cardtype", "储蓄卡",
                    "cardno", no.length() > 4 ? no.substring(no.length() - 4) : no, "banklogo", q.img("bank"), "cardid", c.s("id")));
        }
        return o("status", 1, "message", l);
    }

    private static Object deleteCard(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("status", "message");
        }
        boolean removed = u.list("cards").removeIf(c -> c.s("id").equals(q.s("cardid")));
        return o("status", removed ? 1 : 0, "message", removed ? "解绑成功" : "银行卡不存在");
    }

    private static void addCard(Rec u, String bankName, String no) {
        if (no.isEmpty()) {
            return;
        }
        Rec c = Store.find(u.list("cards"), "no", no);
        if (c == null) {
            u.list("cards").add(o("id", st().next(), "bank", bankName, "no", no));
        } else {
            c.put("bank", bankName);
        }
    }

    private static String pic(Req q, String base64, String old) {
        return base64.isEmpty() ? old : "s" + st().next() + ".jpg";
    }

    private static Object saveSettlement(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("status", "message");
        }
        if (q.s("pname").trim().isEmpty() || q.s("cardNo").trim().isEmpty() || q.s("khBank").trim().isEmpty()) {
            return o("status", 0, "message", "请填写姓名、开户银行和卡号");
        }
        if (!q.s("idno").isEmpty() && !q.s("idno").matches("\\d{17}[\\dXx]")) {
            return o("status", 0, "message", "身份证号格式不正确");
        }
        Rec old = u.containsKey("dlmsg") ? (Rec) u.get("dlmsg") : o();
        Rec d = o("pname", q.s("pname").trim(), "idno", q.s("idno"), "phone", q.s("phone"), "email", q.s("email"),
                "provinceid", q.s("provinceid"), "cityid", q.s("cityid"), "areaid", q.s("areaid"), "kqcityid", q.s("kqcityid"),
                "khBank", q.s("khBank"), "khSubBank", q.s("khSubBank"), "cardNo", q.s("cardNo").trim(),
                "sfzzm", pic(q, q.s("sfzzmpic"), old.s("sfzzm")), "sfzbm", pic(q, q.s("sfzbmpic"), old.s("sfzbm")),
                "yhkzm", pic(q, q.s("yhkzmpic"), old.s("yhkzm")), "scsfzzm", pic(q, q.s("scsfzzmpic"), old.s("scsfzzm")));
        u.put("dlmsg", d);
        addCard(u, d.s("khBank"), d.s("cardNo"));
        return o("status", 1, "message", "提交成功");
    }

    private static String name(List<Rec> l, String id) {
        Rec r = Store.find(l, "id", id);
        return r == null ? "" : r.s("name");
    }

    private static Object settlement(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("status", "message");
        }
        if (!u.containsKey("dlmsg")) {
            return o("status", 0, "message", "暂无资料");
        }
        Rec d = (Rec) u.get("dlmsg");
        return o("status", 1, "message", "ok", "provinceid", d.s("provinceid"), "cityid", d.s("cityid"), "areaid", d.s("areaid"),
                "kqcityid", d.s("kqcityid").isEmpty() ? "0" : d.s("kqcityid"), "pname", d.s("pname"), "idno", d.s("idno"), "phone", d.s("phone"),
                "cardNo", d.s("cardNo"), "khBank", d.s("khBank"), "khSubBank", d.s("khSubBank"),
                "provinceName", name(st().provinces, d.s("provinceid")), "cityName", name(st().cities, d.s("cityid")),
                "areaName", name(st().districts, d.s("areaid")), "kqcityName", name(st().cities, d.s("kqcityid")),
                "filesfzzmname", d.s("sfzzm"), "filesfzbmname", d.s("sfzbm"), "fileyhkzmname", d.s("yhkzm"),
                "scfilesfzzmname", d.s("scsfzzm"));
    }

    /** YeePay / KuaiQian settlement account (SystemMsg.ashx, Gson request bodies). */
    private static Object saveCard(Req q, String kind) {
        Rec u = st().user(q.s("uid"));
        if (u == null) {
            return o("status", "9", "message", "登录已失效，请重新登录");
        }
        if (q.s("bankCardNo").trim().isEmpty() || q.s("bankUseName").trim().isEmpty()) {
            return o("status", "0", "message", "请填写开户名和银行账号");
        }
        Rec old = u.containsKey("card") ? (Rec) u.get("card") : o();
        Rec c = o("kind", kind, "cardstatus", "0");
        for (String k : new String[]{"bankType", "bankSheng", "bankShi", "bankXian", "bankName", "bankFullName", "bankUseName",
                "farenName", "bankCardNo", "yyzzNo", "contactsPhone", "kqCityId", "nvc_IdCard", "nvc_BanGongDiZhi", "nvc_KHXKZNo"}) {
            c.put(k, q.s(k).trim());
        }
        for (String k : new String[]{"khxkzPic", "yyzzPic", "frlogoPic", "scyhkZm", "frsfzZm", "frsfzBm", "yhkZm", "scsfzZm"}) {
            c.put(k, q.s(k).isEmpty() ? old.s(k) : "c" + st().next());
        }
        u.put("card", c);
        addCard(u, c.s("bankFullName").isEmpty() ? c.s("bankName") : c.s("bankFullName"), c.s("bankCardNo"));
        return o("status", "1", "message", "提交成功，等待审核");
    }

    private static Object card(Req q) {
        Rec u = st().user(q.s("uid"));
        if (u == null) {
            return o("status", 9, "message", "登录已失效，请重新登录");
        }
        Rec c = u.containsKey("card") ? (Rec) u.get("card") : o();
        Rec b = bank(c.s("bankFullName") + c.s("bankName"));
        String no = c.s("bankCardNo");
        Rec r = o("status", 1, "message", c.isEmpty() ? "未绑定" : "ok", "bankname", b == null ? c.s("bankFullName") : b.s("name"),
                "cardtype", "储蓄卡", "cardstatus", c.isEmpty() ? "0" : c.s("cardstatus"),
                "cardno", no.length() > 4 ? no.substring(no.length() - 4) : no, "banklogo", q.img("bank"),
                "bankcolor", b == null ? "#607D8B" : b.s("color"), "kqCityId", c.s("kqCityId"), "bankType", c.s("bankType"));
        for (String k : new String[]{"frsfzZm", "frsfzBm", "scsfzZm", "frlogoPic", "yhkZm", "khxkzPic", "yyzzPic"}) {
            r.put(k, c.s(k).isEmpty() ? "" : q.img(c.s(k)));
        }
        r.put("scsYhk", c.s("scyhkZm").isEmpty() ? "" : q.img(c.s("scyhkZm")));
        for (String k : new String[]{"contactsPhone", "yyzzNo", "bankCardNo", "farenName", "bankUseName", "bankFullName", "bankName",
                "bankSheng", "bankShi", "bankXian", "nvc_BanGongDiZhi", "nvc_IdCard", "nvc_KHXKZNo"}) {
            r.put(k, c.s(k));
        }
        r.set("bankShengName", name(st().provinces, c.s("bankSheng")), "bankShiName", name(st().cities, c.s("bankShi")),
                "bankXianName", name(st().districts, c.s("bankXian")), "kqCityName", name(st().cities, c.s("kqCityId")),
                "nvc_ZhuYingChanPin", "");
        return r;
    }

    // ---- wallet ----
    // i_status 1: withdrawals are open, once the settlement data (dlmsg) is in; before that the app offers to bind a card.

    private static Object orderWallet(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("state", "message");
        }
        double ktx = u.d("income") - u.d("withdrawn");
        String key = st().token();
        u.put("rsKey", key);
        return o("state", 1, "message", "ok", "rsKey", key, "i_status", u.containsKey("dlmsg") ? 1 : 0, "istx", ktx > 0 ? 1 : 0, "allAmt", money(u.d("income")),
                "ktxAmt", money(ktx), "ytkAmt", "0.00", "ytxAmt", money(u.d("withdrawn")),
                "i_shStatus", u.containsKey("dlmsg") ? "1" : "0", "cwphone", st().settings.s("servicePhone"),
                "wxtxMsg", "提现到结算资料中的银行卡");
    }

    private static Object inviteWallet(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("status", "message");
        }
        double ktx = u.d("inviteIncome") - u.d("inviteWithdrawn");
        String key = st().token();
        u.put("rsKeyYq", key);
        int pnum = 0;
        int znum = 0;
        for (Rec x : st().users) {
            if (x.s("inviter").equals(u.s("uid"))) {
                pnum++;
                znum++;
                for (Rec y : st().users) {
                    if (y.s("inviter").equals(x.s("uid"))) {
                        znum++;
                    }
                }
            }
        }
        return o("status", "1", "message", "ok", "i_shStatus", u.containsKey("dlmsg") ? "1" : "0", "wxtxMsg", "提现到结算资料中的银行卡",
                "istx", ktx > 0 ? "1" : "0", "i_status", u.containsKey("dlmsg") ? "1" : "0", "allAmt", money(u.d("inviteIncome")), "gcqAmt", "0.00",
                "ktxAmt", money(ktx), "ytxAmt", money(u.d("inviteWithdrawn")), "rsKey", key, "pnum", String.valueOf(pnum),
                "znum", String.valueOf(znum), "fxurl", q.base + "share/register?dl=" + u.s("dlno"));
    }

    private static Object withdraw(Req q, String incomeKey, String doneKey, String logKey) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("status", "message");
        }
        String key = "income".equals(incomeKey) ? u.s("rsKey") : u.s("rsKeyYq");
        if (key.isEmpty() || !key.equals(q.s("rskey"))) {
            return o("status", 0, "message", "请刷新后重试");
        }
        if (!u.containsKey("dlmsg")) {
            return o("status", 0, "message", "请先完善结算资料");
        }
        double amt = u.d(incomeKey) - u.d(doneKey);
        if (amt <= 0) {
            return o("status", 0, "message", "暂无可提现金额");
        }
        u.put(doneKey, u.d(doneKey) + amt);
        u.remove("income".equals(incomeKey) ? "rsKey" : "rsKeyYq");
        u.list(logKey).add(0, o("ordernumber", "T" + st().next(), "tradetime", now(), "amt", money(amt), "n_status", "1", "txtime", now(),
                "ttname", "提现", "ttcontent", "提现到" + ((Rec) u.get("dlmsg")).s("khBank"), "dttime", now(), "dmamt", money(amt),
                "ttpicurl", q.img("bank")));
        return o("status", 1, "message", "提现申请已提交");
    }

    private static Object rewards(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("status", "message");
        }
        List<Rec> l = new ArrayList<>();
        for (Rec x : u.list("2".equals(q.s("gettype")) ? "inviteWdLog" : "inviteLog")) {
            l.add(o("ttname", x.s("ttname"), "ttcontent", x.s("ttcontent"), "dttime", x.s("dttime"), "dmamt", x.s("dmamt"),
                    "ttpicurl", x.s("ttpicurl").startsWith("http") ? x.s("ttpicurl") : q.img(x.s("ttpicurl"))));
        }
        l = Store.page(l, q.page(), q.size(10));
        return o("status", l.isEmpty() ? "0" : "1", "message", l);
    }

    /** Wallet details (type order: commissions and withdrawals; invite: rewards and withdrawals). */
    private static Object details(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("status", "message");
        }
        boolean invite = "invite".equals(q.s("type"));
        List<Rec> src = new ArrayList<>(u.list(invite ? "inviteLog" : "incomeLog"));
        src.addAll(u.list(invite ? "inviteWdLog" : "wdLog"));
        List<Rec> l = new ArrayList<>();
        for (Rec x : src) {
            l.add(o("ordernumber", x.s("ordernumber").isEmpty() ? x.s("ttname") : x.s("ordernumber"),
                    "tradetime", x.s("tradetime").isEmpty() ? x.s("dttime") : x.s("tradetime"),
                    "amt", x.s("amt").isEmpty() ? x.s("dmamt") : x.s("amt"), "n_status", x.s("n_status").isEmpty() ? "1" : x.s("n_status"),
                    "txtime", x.s("txtime")));
        }
        l.sort((a, b) -> b.s("tradetime").compareTo(a.s("tradetime")));
        l = Store.page(l, q.page(), q.size(10));
        return o("status", l.isEmpty() ? 0 : 1, "message", l);
    }

    // ---- team ----

    private static Object team(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("status", "message");
        }
        List<Rec> l = new ArrayList<>();
        for (Rec x : st().users) {
            if (x.s("inviter").equals(u.s("uid"))) {
                l.add(o("pid", x.s("uid"), "pName", x.s("uname"), "pDate", x.s("time"), "cLogo", q.img(x.s("pic"))));
            }
        }
        l = Store.page(l, q.page(), q.size(8));
        // a page past the last member is status 0; the first page, even of no team, carries the invitation
        return o("status", l.isEmpty() && q.page() > 1 ? 0 : 1, "message", l, "fxUrl", q.base + "share/register?dl=" + u.s("dlno"),
                "fxTitle", "邀请你加入", "fxContent", u.s("uname") + "邀请你注册领红包", "fxPic", q.img(u.s("pic")));
    }

    private static Object messageTeam(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return Users.expired("status", "message");
        }
        if (q.s("mailtitle").trim().isEmpty()) {
            return o("status", 0, "message", "请输入标题");
        }
        int n = 0;
        for (String id : Shop.ids(q.s("pids"))) {
            Rec x = st().user(id);
            if (x != null && x.s("inviter").equals(u.s("uid"))) {
                x.list("messages").add(0, o("mid", st().next(), "type", "1", "title", q.s("mailtitle"), "content", q.s("mailcontent"),
                        "gotype", "", "read", "0", "time", now()));
                n++;
            }
        }
        return o("status", n > 0 ? 1 : 0, "message", n > 0 ? "发送成功" : "请选择团队成员");
    }

    // ---- my shop ----

    private static Object shopProducts(Req q, boolean mineOnly) {
        Rec u = q.s("dlno").isEmpty() ? null : Store.find(st().users, "dlno", q.s("dlno"));
        if (u == null) {
            return o("Status", "5", "Msg", "请先开通店铺");
        }
        List<String> cids = Shop.ids(q.s("cId"));
        cids.remove("0");
        List<Rec> l = new ArrayList<>();
        for (Rec p : st().products) {
            boolean inShop = u.strs("shop").contains(p.s("pid"));
            boolean catOk = cids.isEmpty();
            for (String c : cids) {
                catOk |= st().inCategory(p, c);
            }
            if ((!mineOnly || inShop) && catOk && (q.s("txtSech").isEmpty() || p.s("name").contains(q.s("txtSech")))) {
                l.add(Shop.shopItem(q, p));
            }
        }
        l = Store.page(l, q.page(), q.size(12));
        return o("Status", l.isEmpty() ? "0" : "1", "Msg", l);
    }

    private static Object editShop(Req q, boolean add) {
        Rec u = st().auth(q);
        if (u == null) {
            return o("Status", "9", "Msg", "登录已失效，请重新登录");
        }
        int n = 0;
        for (String id : Shop.ids(q.s("proIds"))) {
            if (st().product(id) != null) {
                u.strs("shop").remove(id);
                if (add) {
                    u.strs("shop").add(id);
                }
                n++;
            }
        }
        return n == 0 ? o("Status", "0", "Msg", "请选择商品") : o("Status", "1", "Msg", add ? "添加成功" : "删除成功");
    }
}
