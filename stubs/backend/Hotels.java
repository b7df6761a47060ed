/*
 * Backend stand-in: hotel/jdInterface.aspx (hotel search and detail, nearby places, reviews,
 * replies and likes, facilities, favourites, room prices, bookings and the booking lists).
 * Hotels are seed stores with rooms; a booking is an order of kind "hotel" that holds its rooms
 * for each night until it is cancelled.
 */
package backend;

import backend.Backend.Handler;
import backend.Backend.Req;
import backend.Store.Rec;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Store.money;
import static backend.Store.now;
import static backend.Store.o;

final class Hotels {

    private static final long DAY = 24 * 3600_000L;

    private Hotels() {
    }

    private static Store st() {
        return Backend.store();
    }

    static void register(Map<String, Handler> r) {
        r.put("hotel/jdInterface.aspx#indeshotel", Hotels::search);
        r.put("hotel/jdInterface.aspx#gethotelinfo", Hotels::info);
        r.put("hotel/jdInterface.aspx#getfjtype", Hotels::nearTypes);
        r.put("hotel/jdInterface.aspx#getfjbusiness", Hotels::nearPlaces);
        r.put("hotel/jdInterface.aspx#getcomment", Hotels::comments);
        r.put("hotel/jdInterface.aspx#hetelfacility", Hotels::facilities);
        r.put("hotel/jdInterface.aspx#hotelcollection", Hotels::toggleFavourite);
        r.put("hotel/jdInterface.aspx#gethotelcollection", Hotels::favourites);
        r.put("hotel/jdInterface.aspx#gethotelorderList", Hotels::bookings);
        r.put("hotel/jdInterface.aspx#getroommsg", Hotels::roomPrice);
        r.put("hotel/jdInterface.aspx#commitorder", Hotels::book);
        r.put("hotel/jdInterface.aspx#setding", Hotels::like);
        r.put("hotel/jdInterface.aspx#getcommentrecover", Hotels::replies);
        r.put("hotel/jdInterface.aspx#setcommentrecover", Hotels::reply);
        r.put("hotel/jdInterface.aspx#setcomment", Hotels::review);
    }

    private static List<Rec> hotels() {
        List<Rec> l = new ArrayList<>();
        for (Rec b : st().stores) {
            if (b.containsKey("hotel")) {
                l.add(b);
            }
        }
        return l;
    }

    private static Rec hotel(String bid) {
        Rec b = st().store(bid);
        return b != null && b.containsKey("hotel") ? b : null;
    }

    private static List<Rec> reviewsOf(Rec h) {
        List<Rec> l = new ArrayList<>();
        for (Rec r : st().reviews) {
            if (r.s("bid").equals(h.s("bid"))) {
                l.add(r);
            }
        }
        return l;
    }

    /** Average of a review score (0-10, stars x 2, as the app shows it). */
    static String avg(Rec h, String key) {
        List<Rec> l = reviewsOf(h);
        double t = 0;
        for (Rec r : l) {
            t += r.d(key);
        }
        return l.isEmpty() ? "0.0" : String.format(Locale.US, "%.1f", t / l.size());
    }

    private static double minPrice(Rec h) {
        double m = Double.MAX_VALUE;
        for (Rec r : h.list("rooms")) {
            m = Math.min(m, r.d("price"));
        }
        return m == Double.MAX_VALUE ? 0 : m;
    }

    private static boolean fav(Rec h, String uid) {
        Rec u = st().user(uid);
        return u != null && u.strs("hotelFavs").contains(h.s("bid"));
    }

    private static Object search(Req q) {
        List<String> types = new ArrayList<>();
        for (JsonElement e : q.arr("lxMsg")) {
            String t = e.getAsJsonObject().has("typeId") ? e.getAsJsonObject().get("typeId").getAsString() : "0";
            if (!"0".equals(t)) {
                types.add(t);
            }
        }
        String kw = q.s("keywords").trim();
        List<Rec> l = new ArrayList<>();
        for (Rec h : hotels()) {
            boolean ok = (q.s("pname").isEmpty() || h.s("province").equals(q.s("pname")))
                    && (q.s("ctname").isEmpty() || h.s("city").equals(q.s("ctname")))
                    && (q.s("cname").isEmpty() || h.s("district").equals(q.s("cname")))
                    && (kw.isEmpty() || h.s("name").contains(kw) || h.s("address").contains(kw) || h.s("features").contains(kw))
                    && (types.isEmpty() || types.contains(h.s("type")));
            if (ok) {
                List<Rec> pros = new ArrayList<>();
                for (Rec r : h.list("rooms")) {
                    pros.add(o("shopPrice", money(r.d("price"))));
                }
                l.add(o("bid", h.s("bid"), "bname", h.s("name"), "blogopic", q.img("b" + h.s("bid")), "pingfen", avg(h, "score"),
                        "baddress", h.s("address"), "h_Features", h.s("features"), "pros", pros));
            }
        }
        l = Store.page(l, q.page(), q.size(10));
        return o("status", l.isEmpty() ? "0" : "1", "Msg", l);
    }

    private static List<Rec> rooms(Req q, Rec h) {
        List<Rec> pros = new ArrayList<>();
        for (Rec r : h.list("rooms")) {
            pros.add(o("pid", r.s("pid"), "pname", r.s("name"), "picurl", q.img("r" + r.s("pid")), "shopPrice", money(r.d("price")),
                    "roomArea", r.s("area"), "stock", r.s("stock"), "picDetailUrls", q.img("r" + r.s("pid") + "d")));
        }
        return pros;
    }

    private static Object info(Req q) {
        Rec h = hotel(q.s("i_bid"));
        if (h == null) {
            return o("status", "0", "message", "酒店不存在");
        }
        List<String> pics = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            pics.add(q.img("b" + h.s("bid") + "p" + i));
        }
        Rec info = o("bid", h.s("bid"), "bname", h.s("name"), "baddress", h.s("address"), "bpicmain", q.img("b" + h.s("bid") + "m"),
                "bmap", h.s("lng") + "," + h.s("lat"), "IsSC", fav(h, q.s("i_memberId")) ? "1" : "0", "pingfen", avg(h, "score"),
                "pkfphone", h.s("phone"), "sign1", h.s("sign1"), "sign2", h.s("sign2"), "b_sppf", avg(h, "sp"), "b_fwpf", avg(h, "fw"),
                "b_sxpf", avg(h, "sx"), "b_kfpf", avg(h, "kf"), "hotelDetailPics", pics, "hotelDetailInfo", h.s("intro"),
                "pros", rooms(q, h));
        return o("status", "1", "message", "ok", "hotelInfo", info);
    }

    private static Object nearTypes(Req q) {
        List<Rec> l = new ArrayList<>();
        for (Rec t : st().nearbyTypes) {
            l.add(o("cId", t.s("id"), "cName", t.s("name")));
        }
        return o("status", "1", "message", l, "ptjl", "5");
    }

    private static Rec nearItem(Req q, Rec b, String uid) {
        List<Rec> pros = b.containsKey("hotel") ? rooms(q, b) : new ArrayList<>();
        return o("bid", b.s("bid"), "bname", b.s("name"), "blogopic", q.img("b" + b.s("bid")), "bpicmain", q.img("b" + b.s("bid") + "m"),
                "pingfen", avg(b, "score"), "plcnt", String.valueOf(reviewsOf(b).size()), "baddress", b.s("address"),
                "bmap", b.s("lng") + "," + b.s("lat"), "ptjl", String.valueOf(Shop.km(b, q)), "bts", b.s("features"),
                "b_Grade", b.s("grade"), "b_gradeType", b.s("gradeType"), "b_sppf", avg(b, "sp"), "b_fwpf", avg(b, "fw"),
                "b_sxpf", avg(b, "sx"), "b_kfpf", avg(b, "kf"), "b_buys", 0, "h_Features", b.s("features"),
                "IsSC", fav(b, uid) ? "1" : "0", "sign1", b.s("sign1"), "sign2", b.s("sign2"), "pros", pros, "pkfphone", b.s("phone"));
    }

    private static Object nearPlaces(Req q) {
        Rec t = Store.find(st().nearbyTypes, "id", q.s("type_c"));
        List<Rec> l = new ArrayList<>();
        for (Rec b : st().stores) {
            boolean ok = (t == null || t.strs("cids").contains(b.s("cid")))
                    && (q.s("ctname").isEmpty() || b.s("city").equals(q.s("ctname")))
                    && (Shop.km(b, q) <= 5 || q.d("wdpt") == 0);
            if (ok) {
                l.add(b);
            }
        }
        l.sort((a, b) -> Double.compare(Shop.km(a, q), Shop.km(b, q)));
        List<Rec> out = new ArrayList<>();
        for (Rec b : Store.page(l, q.page(), q.size(5))) {
            out.add(nearItem(q, b, ""));
        }
        return o("status", out.isEmpty() ? "0" : "1", "Msg", out);
    }

    // ---- reviews, replies, likes ----

    private static Object comments(Req q) {
        Rec h = hotel(q.s("i_bid"));
        if (h == null) {
            return o("status", "0", "message", new ArrayList<>());
        }
        List<Rec> all = reviewsOf(h);
        int pics = 0;
        int bad = 0;
        List<Rec> sel = new ArrayList<>();
        for (Rec r : all) {
            pics += r.i("pics") > 0 ? 1 : 0;
            bad += r.i("score") <= 4 ? 1 : 0;
            String type = q.s("i_cType");
            if ("1".equals(type) ? r.i("pics") > 0 : "2".equals(type) ? r.i("score") <= 4 : true) {
                sel.add(r);
            }
        }
        String uid = q.s("i_Pid");
        List<Rec> l = new ArrayList<>();
        for (Rec r : Store.page(sel, q.page(), q.size(5))) {
            List<Rec> ps = new ArrayList<>();
            for (int i = 0; i < r.i("pics"); i++) {
                ps.add(o("nvc_Pic", q.img("c" + r.s("id") + "_" + i), "nvc_PicType", "1"));
            }
            Rec room = st().room(r.s("room")) == null ? null : st().room(r.s("room"))[1];
            int replies = 0;
            for (Rec x : st().replies) {
                replies += x.s("commentId").equals(r.s("id")) ? 1 : 0;
            }
            l.add(o("i_Id", r.s("id"), "ordersId", r.s("orderId"), "pro_score", r.s("score"), "pro_msg", r.s("text"),
                    "pro_name", room == null ? "" : room.s("name"), "ding_cnt", String.valueOf(r.strs("likes").size()),
                    "userName", r.s("user"), "u_logourl", q.img("user" + r.s("uid")), "isDingUser", r.strs("likes").contains(uid) ? "1" : "0",
                    "dt_commentTime", r.s("time"), "commentRecoverCnt", String.valueOf(replies), "pro_pics", ps));
        }
        double score = Double.parseDouble(avg(h, "score"));
        return o("status", l.isEmpty() ? "0" : "1", "spScore", avg(h, "sp"), "fwScore", avg(h, "fw"), "sxScore", avg(h, "sx"),
                "kfScore", avg(h, "kf"), "scoreSign", score >= 9 ? "超棒" : score >= 8 ? "很好" : score >= 6 ? "不错" : "一般",
                "signType", score >= 8 ? "1" : "0", "allCnt", String.valueOf(all.size()), "picCnt", String.valueOf(pics),
                "chaCnt", String.valueOf(bad), "message", l);
    }

    private static Object like(Req q) {
        Rec u = st().user(q.s("MemberId"));
        if (u == null) {
            return o("status", "9", "message", "请先登录");
        }
        String id = q.s("CommentOrRecoverId");
        Rec target = "2".equals(q.s("ThumbsUpType")) ? Store.find(st().replies, "id", id) : Store.find(st().reviews, "id", id);
        if (target == null) {
            return o("status", "0", "message", "内容不存在");
        }
        List<String> likes = target.strs("likes");
        boolean had = likes.remove(u.s("uid"));
        if (!had) {
            likes.add(u.s("uid"));
        }
        return o("status", "1", "message", had ? "已取消点赞" : "点赞成功");
    }

    private static Object replies(Req q) {
        String uid = q.s("i_memberId");
        List<Rec> all = new ArrayList<>();
        for (Rec x : st().replies) {
            if (x.s("commentId").equals(q.s("i_commentId"))) {
                all.add(x);
            }
        }
        List<Rec> l = new ArrayList<>();
        for (Rec x : Store.page(all, q.page(), q.size(10))) {
            Rec u = st().user(x.s("uid"));
            l.add(o("i_Id", x.s("id"), "dt_addTime", x.s("time"), "nvc_callMessage", x.s("text"), "i_memberId", x.s("uid"),
                    "i_commentId", x.s("commentId"), "i_Ding", String.valueOf(x.strs("likes").size()),
                    "ChatHead", q.img(u == null ? "user" : u.s("pic")), "UserName", u == null ? "" : u.s("uname"), "i_audit", true,
                    "ThumbsUpStatus", x.strs("likes").contains(uid) ? "1" : "0", "i_show", true, "i_auditManageId", "0",
                    "dt_audtiTime", x.s("time")));
        }
        return o("count", String.valueOf(all.size()), "status", l.isEmpty() ? "0" : "1", "message", l.isEmpty() ? "暂无回复" : "ok",
                "Message", l);
    }

    private static Object reply(Req q) {
        Rec u = st().user(q.s("i_memberId"));
        if (u == null) {
            return o("status", "9", "message", "请先登录");
        }
        if (Store.find(st().reviews, "id", q.s("i_commentId")) == null) {
            return o("status", "0", "message", "评论不存在");
        }
        String text = q.s("nvc_callMessage").trim();
        if (text.isEmpty()) {
            return o("status", "0", "message", "请输入回复内容");
        }
        st().replies.add(o("id", st().next(), "commentId", q.s("i_commentId"), "uid", u.s("uid"), "text", text, "time", now(),
                "likes", new ArrayList<String>()));
        return o("status", "1", "message", "回复成功");
    }

    /** Reviews a finished booking once: four scores 0-10, text and Base64 pictures ("pics"). */
    private static Object review(Req q) {
        Rec u = st().user(q.s("i_memberId"));
        if (u == null) {
            return o("status", "9", "message", "请先登录");
        }
        Rec o = st().order(q.s("ordersId"));
        if (o == null || !"hotel".equals(o.s("kind")) || !o.s("uid").equals(u.s("uid"))) {
            return o("status", "0", "message", "订单不存在");
        }
        if (!"1".equals(o.s("paid")) || day(o.s("end")).getTime() > day(fmt(System.currentTimeMillis())).getTime()) {
            return o("status", "0", "message", "离店后才能评价");
        }
        if (Store.find(st().reviews, "orderId", o.s("oid")) != null) {
            return o("status", "0", "message", "该订单已评价");
        }
        String text = q.s("nvc_Msg").trim();
        if (text.isEmpty()) {
            return o("status", "0", "message", "请输入评价内容");
        }
        int sp = q.i("spScore", 10), fw = q.i("fwScore", 10), sx = q.i("sxScore", 10), kf = q.i("kfScore", 10);
        st().reviews.add(o("id", st().next(), "bid", o.s("bid"), "orderId", o.s("oid"), "uid", u.s("uid"), "user", u.s("uname"),
                "score", Math.round((sp + fw + sx + kf) / 4.0), "sp", sp, "fw", fw, "sx", sx, "kf", kf, "text", text,
                "pics", q.arr("pics").size(), "room", o.s("room"), "time", now(), "likes", new ArrayList<String>()));
        return o("status", "1", "message", "评价成功");
    }

    private static Object facilities(Req q) {
        Rec h = hotel(q.s("i_bid"));
        List<Rec> l = new ArrayList<>();
        if (h != null) {
            for (Object f : (List<?>) h.get("facilities")) {
                l.add(o("nvc_Name", String.valueOf(f)));
            }
        }
        return o("status", l.isEmpty() ? "0" : "1", "message", l);
    }

    // ---- favourites ----

    private static Object toggleFavourite(Req q) {
        Rec u = st().user(q.s("i_memberId"));
        Rec h = hotel(q.s("i_bid"));
        if (u == null || h == null) {
            return o("status", u == null ? "9" : "0", "message", u == null ? "请先登录" : "酒店不存在");
        }
        List<String> f = u.strs("hotelFavs");
        boolean had = f.remove(h.s("bid"));
        if (!had) {
            f.add(0, h.s("bid"));
        }
        return o("status", "1", "message", had ? "已取消收藏" : "收藏成功");
    }

    private static Object favourites(Req q) {
        Rec u = st().user(q.s("i_memberId"));
        List<Rec> all = new ArrayList<>();
        if (u != null) {
            for (String bid : u.strs("hotelFavs")) {
                Rec h = hotel(bid);
                if (h != null) {
                    all.add(h);
                }
            }
        }
        List<Rec> l = new ArrayList<>();
        for (Rec h : Store.page(all, q.page(), q.size(20))) {
            Rec i = nearItem(q, h, u.s("uid"));
            i.put("pingfen", Double.parseDouble(i.s("pingfen")));
            i.put("b_buys", 0);
            l.add(i);
        }
        return o("status", u == null ? "9" : "1", "Status", u == null ? "9" : "1", "Message", "ok", "Count", all.size(), "Msg", l);
    }

    // ---- booking ----

    private static Date day(String s) {
        try {
            return new SimpleDateFormat("yyyy/MM/dd", Locale.US).parse(s.replace('-', '/'));
        } catch (ParseException e) {
            return null;
        }
    }

    private static String fmt(long t) {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date(t));
    }

    /** Rooms of a kind booked on a night by bookings that aren't cancelled. */
    private static int booked(String roomId, long night) {
        int n = 0;
        for (Rec o : st().orders) {
            if ("hotel".equals(o.s("kind")) && o.s("room").equals(roomId) && !"0".equals(o.s("state"))
                    && day(o.s("begin")).getTime() <= night && night < day(o.s("end")).getTime()) {
                n += o.i("rooms");
            }
        }
        return n;
    }

    /** Checks a request's dates and room; returns {room, hotel, nights[]} or an error text. */
    private static Object stay(Req q) {
        Rec[] r = st().room(q.s("i_proId"));
        Date b = day(q.s("dt_beginDate"));
        Date e = day(q.s("dt_endDate"));
        if (r == null) {
            return "房型不存在";
        }
        if (b == null || e == null || !e.after(b)) {
            return "请选择正确的入住和离店日期";
        }
        List<Long> nights = new ArrayList<>();
        for (long t = b.getTime(); t < e.getTime(); t += DAY) {
            nights.add(t);
        }
        return new Object[]{r, nights};
    }

    private static int hongBaoAllowance(double total) {
        return (int) Math.floor(total * 0.1);
    }

    @SuppressWarnings("unchecked")
    private static Object roomPrice(Req q) {
        Object s = stay(q);
        if (s instanceof String) {
            return o("status", "0", "message", s);
        }
        Rec[] r = (Rec[]) ((Object[]) s)[0];
        List<Long> nights = (List<Long>) ((Object[]) s)[1];
        int cnt = Math.max(1, q.i("i_roomCnt", 1));
        Rec u = st().user(q.s("i_memberId"));
        double price = r[1].d("price");
        int stock = Integer.MAX_VALUE;
        List<Rec> daily = new ArrayList<>();
        for (long n : nights) {
            int left = r[1].i("stock") - booked(r[1].s("pid"), n);
            stock = Math.min(stock, left);
            int hb = hongBaoAllowance(price);
            daily.add(o("LiveTime", fmt(n), "sgRoomCashMoney", money(price - hb), "sgRoomMoney", money(price),
                    "sgRoomHongBao", String.valueOf(hb), "roomCnt", Math.max(0, left)));
        }
        double total = price * nights.size() * cnt;
        int allowance = hongBaoAllowance(price) * nights.size() * cnt;
        Rec cat = st().category(r[0].s("type"));
        List<Rec> cats = new ArrayList<>();
        if (cat != null) {
            cats.add(o("cId", cat.s("id"), "categoryName", cat.s("name")));
        }
        return o("status", "1", "message", "ok", "kkContent", "入住前一天18:00前可免费取消", "myHongBao",
                String.valueOf(u == null ? 0 : (int) Math.floor(u.d("redpacket"))), "dmAllMoney", money(total),
                "dmRoomMoney", money(price), "dmRoomCashMoney", money(total - allowance), "roomHongBao", String.valueOf(allowance),
                "roomStock", String.valueOf(Math.max(0, stock)), "roomCategorys", cats, "roomDailyMonies", daily);
    }

    @SuppressWarnings("unchecked")
    private static Object book(Req q) {
        Rec u = st().user(q.s("i_memberId"));
        if (u == null) {
            return o("status", "9", "message", "请先登录");
        }
        Object s = stay(q);
        if (s instanceof String) {
            return o("status", "0", "message", s);
        }
        Rec[] r = (Rec[]) ((Object[]) s)[0];
        List<Long> nights = (List<Long>) ((Object[]) s)[1];
        int cnt = Math.max(1, q.i("i_roomCnt", 1));
        for (long n : nights) {
            if (r[1].i("stock") - booked(r[1].s("pid"), n) < cnt) {
                return o("status", "0", "message", fmt(n) + " 房间已订满");
            }
        }
        List<Rec> roomers = new ArrayList<>();
        for (JsonElement e : q.arr("roomer")) {
            JsonObject p = e.getAsJsonObject();
            String name = p.has("RealName") ? p.get("RealName").getAsString().trim() : "";
            String phone = p.has("ContactPhone") ? p.get("ContactPhone").getAsString().trim() : "";
            if (name.isEmpty() || !phone.matches("1\\d{10}")) {
                return o("status", "0", "message", "请填写入住人姓名和正确的手机号");
            }
            roomers.add(o("RoomerName", name, "ArriveTime", p.has("ArrivalTime") ? p.get("ArrivalTime").getAsString() : "",
                    "LeaveTime", q.s("dt_endDate"), "NightCount", String.valueOf(nights.size()), "ContactPhone", phone,
                    "IdCard", p.has("IdCard") ? p.get("IdCard").getAsString() : ""));
        }
        if (roomers.isEmpty()) {
            return o("status", "0", "message", "请填写入住人");
        }
        double total = r[1].d("price") * nights.size() * cnt;
        double hb = 0;
        if ("1".equals(q.s("hongbaopay"))) {
            hb = Math.min(Math.min(q.d("hongbaoMoney"), hongBaoAllowance(r[1].d("price")) * nights.size() * cnt),
                    Math.floor(u.d("redpacket")));
            hb = Math.max(0, hb);
            if (hb > 0) {
                st().redPacket(u, -hb, "酒店抵扣");
            }
        }
        String oid = st().next();
        Rec order = o("oid", oid, "number", "H" + System.currentTimeMillis() + oid, "uid", u.s("uid"), "kind", "hotel", "state", "3",
                "time", now(), "isHelpPay", "0", "room", r[1].s("pid"), "bid", r[0].s("bid"), "rooms", cnt,
                "begin", q.s("dt_beginDate"), "end", q.s("dt_endDate"), "roomers", roomers, "price", total, "redpacket", hb,
                "due", Math.round((total - hb) * 100) / 100.0, "subs", new ArrayList<Rec>());
        st().orders.add(order);
        if (order.d("due") <= 0) {
            st().markPaid(oid);
        }
        return o("status", "1", "message", "预订成功", "ordernumber", order.s("number"), "orderprice", money(order.d("due")),
                "orderid", oid);
    }

    private static Object bookings(Req q) {
        Rec u = st().user(q.s("i_memberId"));
        if (u == null) {
            return o("status", 9, "count", 0, "message", "请先登录", "Msg", new ArrayList<>());
        }
        long today = day(fmt(System.currentTimeMillis())).getTime();
        String type = q.s("GetOrderType");
        List<Rec> all = new ArrayList<>();
        for (int i = st().orders.size() - 1; i >= 0; i--) {
            Rec o = st().orders.get(i);
            if (!"hotel".equals(o.s("kind")) || !o.s("uid").equals(u.s("uid"))) {
                continue;
            }
            boolean paid = "1".equals(o.s("paid")) && !"0".equals(o.s("state"));
            boolean done = paid && day(o.s("end")).getTime() <= today;
            if ("1".equals(type) ? "3".equals(o.s("state")) : "2".equals(type) ? paid && !done : done) {
                all.add(o);
            }
        }
        List<Rec> l = new ArrayList<>();
        for (Rec o : Store.page(all, q.page(), q.size(20))) {
            Rec[] r = st().room(o.s("room"));
            l.add(o("OrderId", o.s("oid"), "OrdersId", o.s("oid"), "StoreName", r == null ? "" : r[0].s("name"),
                    "RoomName", r == null ? "" : r[1].s("name"), "RoomCount", o.s("rooms"), "AddTime", o.s("time"),
                    "RoomPicture", q.img("r" + o.s("room")), "RoomFeatures", r == null ? "" : r[0].s("features"),
                    "RoomTotelPrice", money(o.d("price")), "RedPacket", money(o.d("redpacket")), "Payment", money(o.d("due")),
                    "OrderNo", o.s("number"), "RoomerList", o.get("roomers")));
        }
        return o("status", 1, "count", l.size(), "message", "ok", "Msg", l);
    }
}
