/*
 * Backend stand-in, user side: Login.ashx, SendAuthCode.ashx, showmember.aspx and Member.ashx
 * (messages, sign-in red packets, favourites, nickname, feedback, wallet, invitations, team, settlement data,
 * my shop).
 */
package backend;

import backend.Backend.Handler;
import backend.Backend.Req;
import backend.Store.Rec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.Store.money;
import static backend.Store.now;
import static backend.Store.o;

final class Users {

    private Users() {
    }

    private static Store st() {
        return Backend.store();
    }

    static void register(Map<String, Handler> r) {
        r.put("Login.ashx#Login", Users::login);
        r.put("Login.ashx#LoginPhone", Users::loginPhone);
        r.put("Login.ashx#QQLogin", q -> thirdLogin(q, "qq:" + q.s("openid")));
        r.put("Login.ashx#GetUserMsg_WXlogin", q -> thirdLogin(q, "wx:" + q.s("openid")));
        r.put("Login.ashx#Alipay_Login", q -> thirdLogin(q, "ali:" + q.s("auth_code")));
        r.put("Login.ashx#update_jg_msg", Users::pushAlias);
        r.put("Login.ashx#ValidCode", Users::validCode);
        r.put("Login.ashx#Register", Users::register);
        r.put("Login.ashx#UpdatePw", Users::updatePw);
        r.put("SendAuthCode.ashx#MobilePhone", Users::sendCode);
        r.put("showmember.aspx#", Users::showMember);
        r.put("Member.ashx#mymessage_PageOne", Users::messages);
        r.put("Member.ashx#mymessage", Users::messageOp);
        r.put("Member.ashx#isqd", Users::isSigned);
        r.put("Member.ashx#qiandao", Users::signIn);
        r.put("Member.ashx#myintetrallist", Users::ledger);
        r.put("Member.ashx#myconllection", Users::collections);
        r.put("Member.ashx#showinstream", Users::whoGotRedPackets);
        r.put("Member.ashx#updatememberphone", Users::updatePhone);
        r.put("Member.ashx#updatemembername", Users::updateName);
        r.put("Member.ashx#feedback", Users::feedback);
        Wallet.register(r);
    }

    static Rec fail(String statusKey, String msgKey, int status, String msg) {
        return o(statusKey, status, msgKey, msg);
    }

    static Rec expired(String statusKey, String msgKey) {
        return o(statusKey, 9, msgKey, "登录已失效，请重新登录");
    }

    // ---- Login.ashx ----

    private static Rec loginReply(Rec u, String msg) {
        u.put("uflag", st().token());
        Rec r = o("status", "1", "msg", msg, "uid", u.s("uid"), "uname", u.s("uname"), "usafe", u.s("phone").isEmpty() ? "0" : "1",
                "uflag", u.s("uflag"), "isnew", u.s("isnew"));
        u.put("isnew", "0");
        return r;
    }

    private static Object login(Req q) {
        Rec u = st().userByName(q.s("loginname"));
        if (u == null) {
            return o("status", "2", "msg", "用户不存在");
        }
        if (!u.s("pwd").equals(q.s("loginpwd")) || q.s("loginpwd").isEmpty()) {
            return o("status", "0", "msg", "密码错误");
        }
        return loginReply(u, "登录成功");
    }

    private static Object loginPhone(Req q) {
        String phone = q.s("loginname");
        Rec u = st().userByPhone(phone);
        if (u == null) {
            return o("status", "3", "msg", "该手机号未注册");
        }
        if (!st().checkCode(phone, q.s("authcode"))) {
            return o("status", "0", "msg", "验证码错误");
        }
        return loginReply(u, "登录成功");
    }

    /** Third-party sign-in: the services aren't here, so the open id names the account; a phone binds it. */
    private static Object thirdLogin(Req q, String openId) {
        if (openId.endsWith(":")) {
            return o("status", "0", "msg", "授权失败");
        }
        Rec u = Store.find(st().users, "openid", openId);
        if (u == null) {
            String phone = q.s("phoneNo");
            if (phone.isEmpty()) {
                return o("status", "4", "msg", "请绑定手机号");
            }
            if (!st().checkCode(phone, q.s("NoteAuthCode"))) {
                return o("status", "0", "msg", "验证码错误");
            }
            u = st().userByPhone(phone);
            if (u == null) {
                String name = q.s("screen_name").isEmpty() ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : q.s("screen_name");
                u = st().addUser(name, "", phone, "");
            }
            u.put("openid", openId);
        }
        return loginReply(u, "登录成功");
    }

    private static Object pushAlias(Req q) {
        Rec u = st().user(q.s("pid"));
        if (u == null) {
            return o("status", "0", "msg", "用户不存在");
        }
        u.put("pushType", q.s("type"));
        return o("status", "1", "msg", "ok");
    }

    private static Object validCode(Req q) {
        String phone = q.s("loginname");
        Rec u = st().userByPhone(phone);
        if ("1".equals(q.s("Type")) && u != null) {
            return o("state", 0, "message", "该手机号已注册", "uid", 0);
        }
        String code = st().codes.get(phone);
        if (code == null || !code.equals(q.s("authcode"))) {
            return o("state", 0, "message", "验证码错误", "uid", 0);
        }
        return o("state", 1, "message", "验证成功", "uid", u == null ? 0 : Integer.parseInt(u.s("uid")));
    }

    private static Object register(Req q) {
        String name = q.s("Name").trim();
        String phone = q.s("AuthMobilePhone").trim();
        if (name.isEmpty() || q.s("Pwd").isEmpty() || phone.isEmpty()) {
            return o("status", "0", "msg", "请填写完整");
        }
        if (st().userByName(name) != null || st().userByPhone(name) != null) {
            return o("status", "0", "msg", "用户名已存在");
        }
        if (st().userByPhone(phone) != null) {
            return o("status", "0", "msg", "该手机号已注册");
        }
        if (!st().checkCode(phone, q.s("NoteAuthCode"))) {
            return o("status", "0", "msg", "验证码错误");
        }
        st().addUser(name, q.s("Pwd"), phone, q.s("dl").trim());
        return o("status", "1", "msg", "注册成功");
    }

    private static Object updatePw(Req q) {
        Rec u = st().user(q.s("uid"));
        if (u == null || q.s("loginpwd").isEmpty()) {
            return o("state", 0, "message", "修改失败");
        }
        u.put("pwd", q.s("loginpwd"));
        u.put("uflag", st().token());
        return o("state", 1, "message", "密码修改成功，请重新登录");
    }

    // ---- SendAuthCode.ashx ----

    private static Object sendCode(Req q) {
        String phone = q.s("MobilePhone").trim();
        if (!phone.matches("1\\d{10}")) {
            return o("state", "0", "message", "手机号格式不正确");
        }
        String type = q.s("Type");
        boolean known = st().userByPhone(phone) != null;
        if ("1".equals(type) && known) {
            return o("state", "0", "message", "该手机号已注册");
        }
        if ("2".equals(type) && !known) {
            return o("state", "0", "message", "该手机号未注册");
        }
        st().makeCode(phone, type);
        return o("state", "1", "message", "验证码已发送");
    }

    // ---- showmember.aspx ----

    private static Object showMember(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return expired("state", "message");
        }
        Rec addr = u.list("addresses").isEmpty() ? null : u.list("addresses").get(0);
        return o("state", 1, "message", "ok", "uid", u.s("uid"), "uname", u.s("uname"), "dlno", u.s("dlno"),
                "upicurl", q.img(u.s("pic")), "umobphone", u.s("phone"), "utelphone", "", "uEmail", "",
                "uIntegral", (int) Math.floor(u.d("redpacket")), "uFreezeIntegral", "0",
                "urealname", u.containsKey("dlmsg") ? ((Rec) u.get("dlmsg")).s("pname") : "", "usex", "1",
                "uaid", addr == null ? "" : addr.s("aid"), "uaName", addr == null ? "" : addr.s("aname"),
                "uaddress", addr == null ? "" : addr.s("address"), "ucid", "", "ucName", "",
                "upid", "1", "upName", "普通会员");
    }

    // ---- Member.ashx: messages ----

    private static Object messages(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return expired("status", "message");
        }
        List<Rec> all = u.list("messages");
        if ("0".equals(q.s("type"))) {
            List<Rec> counts = new ArrayList<>();
            for (String t : Arrays.asList("1", "2")) {
                int n = 0;
                for (Rec m : all) {
                    if (m.s("type").equals(t) && "0".equals(m.s("read"))) {
                        n++;
                    }
                }
                counts.add(o("bViewCnt", n));
            }
            return o("status", "1", "message", counts);
        }
        List<Rec> l = new ArrayList<>();
        for (Rec m : all) {
            if (q.s("typeId").isEmpty() || m.s("type").equals(q.s("typeId"))) {
                l.add(o("mid", m.s("mid"), "gotype", m.s("gotype"), "bview", m.s("read"), "mtitle", m.s("title"),
                        "mtime", m.s("time"), "mcontent", m.s("content")));
            }
        }
        l = Store.page(l, q.page(), q.size(6));
        return l.isEmpty() ? o("status", 0, "message", "暂无消息") : o("status", 1, "message", l);
    }

    private static Object messageOp(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return expired("status", "message");
        }
        String mid = q.s("mid");
        List<Rec> all = u.list("messages");
        int n = 0;
        for (Rec m : new ArrayList<>(all)) {
            if ("0".equals(mid) || m.s("mid").equals(mid)) {
                n++;
                if ("3".equals(q.s("type"))) {
                    all.remove(m);
                } else {
                    m.put("read", "1");
                }
            }
        }
        return n == 0 ? o("status", 0, "message", "消息不存在") : o("status", 1, "message", "3".equals(q.s("type")) ? "删除成功" : "已读");
    }

    // ---- Member.ashx: sign-in red packets ----

    private static double signedToday(Rec u) {
        return Store.today().equals(u.s("signDay")) ? u.d("signAmt") : -1;
    }

    private static double signTotal(Rec u) {
        double t = 0;
        for (Rec l : u.list("ledger")) {
            if ("签到红包".equals(l.s("i_type"))) {
                t += l.d("i_integral");
            }
        }
        return t;
    }

    private static Object isSigned(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return expired("state", "message");
        }
        double today = signedToday(u);
        return today >= 0 ? o("state", 2, "num", (long) today, "allNum", (long) signTotal(u))
                : o("state", 1, "num", 0, "allNum", (long) signTotal(u));
    }

    private static Object signIn(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return expired("state", "message");
        }
        if (signedToday(u) >= 0) {
            return o("state", 0, "message", "今天已经领过红包了", "num", "0", "allNum", (long) signTotal(u));
        }
        // Whole yuan: the app reads both amounts of the sign-in state as integers.
        int min = st().settings.i("signMin");
        int amt = min + st().random.nextInt(st().settings.i("signMax") - min + 1);
        u.set("signDay", Store.today(), "signAmt", amt);
        st().redPacket(u, amt, "签到红包");
        return o("state", 1, "message", "签到成功", "num", amt, "allNum", (long) signTotal(u));
    }

    private static Object ledger(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return expired("status", "message");
        }
        List<Rec> l = Store.page(u.list("ledger"), q.page(), q.size(20));
        if (l.isEmpty()) {
            return o("status", "0", "message", "");
        }
        double yq = 0;
        for (Rec x : u.list("ledger")) {
            if (x.s("i_type").startsWith("邀请")) {
                yq += x.d("i_integral");
            }
        }
        return o("status", "1", "kyAmt", money(u.d("redpacket")), "qdAmt", money(signTotal(u)), "yqAmt", money(yq),
                "djAmt", "0.00", "message", l);
    }

    /** Everyone's sign-in red packets, newest first. */
    private static Object whoGotRedPackets(Req q) {
        List<Rec> l = new ArrayList<>();
        for (Rec u : st().users) {
            for (Rec x : u.list("ledger")) {
                if ("签到红包".equals(x.s("i_type"))) {
                    l.add(o("uname", u.s("uname"), "ucnt", x.s("i_integral"), "upic", q.img(u.s("pic")), "t", x.s("i_time")));
                }
            }
        }
        l.sort((a, b) -> b.s("t").compareTo(a.s("t")));
        int all = l.size();
        for (Rec x : l) {
            x.remove("t");
        }
        l = Store.page(l, q.page(), q.size(10));
        return l.isEmpty() ? o("status", "0", "allNum", String.valueOf(all), "message", new ArrayList<>())
                : o("status", "1", "allNum", String.valueOf(all), "message", l);
    }

    // ---- Member.ashx: favourites, phone ----

    private static Object collections(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return expired("status", "message");
        }
        List<Rec> l = new ArrayList<>();
        // type 2: the stores the user follows, as the store lists show them; else the products
        boolean stores = "2".equals(q.s("type"));
        for (String id : u.strs(stores ? "follows" : "collections")) {
            Rec b = stores ? st().store(id) : null;
            Rec p = stores ? null : st().product(id);
            if (b != null) {
                l.add(Shop.storeItem(q, b));
            } else if (p != null) {
                l.add(o("pid", p.i("pid"), "pname", p.s("name"), "shopprice", money(st().price(new Rec[]{p, null})),
                        "picurl", q.img("p" + id), "isbaoyou", p.s("baoyou"), "usintegral", p.d("usintegral")));
            }
        }
        l = Store.page(l, q.page(), q.size(12));
        return l.isEmpty() ? o("status", 0, "message", "暂无收藏") : o("status", 1, "message", l);
    }

    private static Object updatePhone(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return expired("state", "message");
        }
        String phone = q.s("phone").trim();
        if (!phone.matches("1\\d{10}")) {
            return o("state", 0, "message", "手机号格式不正确");
        }
        Rec other = st().userByPhone(phone);
        if (other != null && other != u) {
            return o("state", 0, "message", "该手机号已被使用");
        }
        u.put("phone", phone);
        return o("state", 1, "message", "手机号修改成功");
    }

    private static Object updateName(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return expired("state", "message");
        }
        String name = q.s("uname").trim();
        if (name.isEmpty() || name.length() > 20) {
            return o("state", 0, "message", "昵称为1到20个字");
        }
        Rec other = st().userByName(name);
        if (other != null && other != u) {
            return o("state", 0, "message", "该昵称已被使用");
        }
        u.put("uname", name);
        return o("state", 1, "message", "昵称修改成功");
    }

    /** Feedback: a type (1 function, 2 experience, 3 other), the text, a contact phone and Base64 pictures. */
    private static Object feedback(Req q) {
        Rec u = st().auth(q);
        if (u == null) {
            return expired("state", "message");
        }
        String text = q.s("content").trim();
        if (text.isEmpty()) {
            return o("state", 0, "message", "请输入反馈内容");
        }
        st().feedback.add(o("id", st().next(), "uid", u.s("uid"), "type", q.s("type"), "content", text, "phone", q.s("phone"),
                "pics", q.arr("pics").size(), "time", now()));
        return o("state", 1, "message", "感谢您的反馈");
    }

}
