/*
 * The backend stand-in's in-memory store: seed data (stubs/backend/seed.json, or -Dbackend.seed)
 * plus everything the app changes (users, carts, orders, wallets, hotel bookings, reviews).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class Store {

    /** A record: JSON-like map with typed reads. */
    static final class Rec extends LinkedHashMap<String, Object> {
        String s(String k) {
            Object v = get(k);
            if (v == null) {
                return "";
            }
            if (v instanceof Double && (Double) v == Math.floor((Double) v) && !Double.isInfinite((Double) v)) {
                return String.valueOf(((Double) v).longValue());
            }
            return String.valueOf(v);
        }

        double d(String k) {
            Object v = get(k);
            if (v instanceof Number) {
                return ((Number) v).doubleValue();
            }
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int i(String k) {
            return (int) d(k);
        }

        @SuppressWarnings("unchecked")
        List<Rec> list(String k) {
            Object v = get(k);
            if (!(v instanceof List)) {
                v = new ArrayList<Rec>();
                put(k, v);
            }
            return (List<Rec>) v;
        }

        @SuppressWarnings("unchecked")
        List<String> strs(String k) {
            Object v = get(k);
            if (!(v instanceof List)) {
                v = new ArrayList<String>();
                put(k, v);
            }
            return (List<String>) v;
        }

        Rec set(Object... kv) {
            for (int i = 0; i < kv.length; i += 2) {
                put((String) kv[i], kv[i + 1]);
            }
            return this;
        }
    }

    final Rec settings;
    final List<Rec> categories, strip, stores, products, banners, articles, messages, provinces, cities,
            districts, banks, areas, nearbyTypes;
    final List<Rec> users = new ArrayList<>();
    final List<Rec> orders = new ArrayList<>();
    final List<Rec> reviews;
    final List<Rec> replies = new ArrayList<>();
    final List<Rec> feedback = new ArrayList<>();
    final Map<String, String> codes = new HashMap<>();
    final Random random = new Random();
    private int seq = 5000;

    Store() {
        JsonObject seed = readSeed();
        settings = rec(seed.get("settings"));
        categories = recs(seed, "categories");
        strip = recs(seed, "strip");
        stores = recs(seed, "stores");
        products = recs(seed, "products");
        banners = recs(seed, "banners");
        articles = recs(seed, "articles");
        messages = recs(seed, "messages");
        provinces = recs(seed, "provinces");
        cities = recs(seed, "cities");
        districts = recs(seed, "districts");
        banks = recs(seed, "banks");
        areas = recs(seed, "areas");
        nearbyTypes = recs(seed, "nearbyTypes");
        reviews = recs(seed, "reviews");
        for (Rec r : reviews) {
            r.set("id", next(), "time", now(), "likes", new ArrayList<String>(), "uid", "0");
        }
        long t = System.currentTimeMillis();
        for (Rec p : products) {
            if (p.strs("tags").contains("sale")) {
                p.put("saleEnd", t + (long) (p.d("saleHours") * 3600_000L));
            }
        }
    }

    private static JsonObject readSeed() {
        String path = System.getProperty("backend.seed", "stubs/backend/seed.json");
        try {
            File f = new File(path);
            Reader r;
            if (f.isFile()) {
                r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8);
            } else {
                InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
                if (in == null) {
                    throw new IllegalStateException("seed not found: " + f.getAbsolutePath());
                }
                r = new InputStreamReader(in, StandardCharsets.UTF_8);
            }
            try (Reader rr = r) {
                return new JsonParser().parse(rr).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Rec> recs(JsonObject o, String k) {
        List<Rec> l = new ArrayList<>();
        if (o.has(k)) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                l.add(rec(e));
            }
        }
        return l;
    }

    private static Rec rec(JsonElement e) {
        Rec r = new Rec();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            r.put(x.getKey(), value(x.getValue()));
        }
        return r;
    }

    private static Object value(JsonElement v) {
        if (v.isJsonObject()) {
            return rec(v);
        }
        if (v.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) v) {
                l.add(value(x));
            }
            return l;
        }
        if (v.isJsonNull()) {
            return null;
        }
        JsonPrimitive p = v.getAsJsonPrimitive();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.floor(d) && Math.abs(d) < Integer.MAX_VALUE && !p.getAsString().contains(".") ? (Object) (int) d : (Object) d;
        }
        return p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
    }

    // ---- helpers ----

    static Rec o(Object... kv) {
        return new Rec().set(kv);
    }

    synchronized String next() {
        return String.valueOf(++seq);
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Rec find(List<Rec> l, String k, String v) {
        for (Rec r : l) {
            if (r.s(k).equals(v)) {
                return r;
            }
        }
        return null;
    }

    // ---- users ----

    Rec user(String uid) {
        return find(users, "uid", uid);
    }

    Rec userByPhone(String phone) {
        return phone.isEmpty() ? null : find(users, "phone", phone);
    }

    Rec userByName(String name) {
        Rec u = find(users, "uname", name);
        return u != null ? u : userByPhone(name);
    }

    /**
     * The signed-in user of a request: its id plus a matching uflag (when the request sends one);
     * a request that sends no id names its user by the uflag alone.
     */
    Rec auth(Backend.Req q) {
        String f = q.s("uflag");
        Rec u = "0".equals(q.uid()) && !f.isEmpty() ? find(users, "uflag", f) : user(q.uid());
        if (u == null) {
            return null;
        }
        return f.isEmpty() || f.equals(u.s("uflag")) ? u : null;
    }

    String makeCode(String phone, String type) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("backend: SMS code for " + phone + " (type " + type + "): " + code);
        return code;
    }

    /** Checks and uses up the code last sent to a phone. */
    boolean checkCode(String phone, String code) {
        if (!code.isEmpty() && code.equals(codes.get(phone))) {
            codes.remove(phone);
            return true;
        }
        return false;
    }

    Rec addUser(String name, String pwd, String phone, String inviterCode) {
        String uid = next();
        Rec u = o("uid", uid, "uname", name, "pwd", pwd, "phone", phone, "uflag", token(),
                "dlno", "", "pic", "user" + uid, "redpacket", 0.0, "income", 0.0, "inviteIncome", 0.0,
                "withdrawn", 0.0, "inviteWithdrawn", 0.0, "isnew", "1", "time", now(), "inviter", "");
        Rec inviter = inviterCode.isEmpty() ? null : find(users, "dlno", inviterCode);
        if (inviter != null) {
            u.put("inviter", inviter.s("uid"));
            double reward = settings.d("inviteReward");
            inviter.put("inviteIncome", inviter.d("inviteIncome") + reward);
            inviter.list("inviteLog").add(o("ttname", name, "ttcontent", "邀请好友注册奖励", "dttime", now(),
                    "dmamt", money(reward), "ttpicurl", u.s("pic"), "kind", "1"));
        }
        for (Rec m : messages) {
            Rec c = new Rec();
            c.putAll(m);
            c.set("mid", next(), "read", "0", "time", now());
            u.list("messages").add(c);
        }
        users.add(u);
        return u;
    }

    String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    /** Moves red-packet money in or out of a user's ledger (i_type: what it was for). */
    void redPacket(Rec u, double amount, String type) {
        u.put("redpacket", u.d("redpacket") + amount);
        u.list("ledger").add(0, o("i_type", type, "i_time", now(), "i_integral", money(amount)));
    }

    // ---- catalogue ----

    Rec product(String pid) {
        return find(products, "pid", pid);
    }

    /** A product by its own id or one of its SKU ids: {product, sku (or null)}. */
    Rec[] item(String id) {
        Rec p = product(id);
        if (p != null) {
            return new Rec[]{p, null};
        }
        for (Rec x : products) {
            Rec s = find(x.list("skus"), "id", id);
            if (s != null) {
                return new Rec[]{x, s};
            }
        }
        return null;
    }

    double price(Rec[] it) {
        if (it[1] != null) {
            return it[1].d("price");
        }
        return onSale(it[0]) ? it[0].d("saleprice") : it[0].d("price");
    }

    int stock(Rec[] it) {
        return it[1] != null ? it[1].i("stock") : it[0].i("stock");
    }

    void takeStock(Rec[] it, int n) {
        Rec r = it[1] != null ? it[1] : it[0];
        r.put("stock", r.i("stock") - n);
        if (it[1] != null) {
            it[0].put("stock", it[0].i("stock") - n);
        }
        it[0].put("buys", it[0].i("buys") + n);
    }

    boolean onSale(Rec p) {
        return p.containsKey("saleEnd") && ((Number) p.get("saleEnd")).longValue() > System.currentTimeMillis();
    }

    Rec store(String bid) {
        return find(stores, "bid", bid);
    }

    Rec category(String id) {
        return find(categories, "id", id);
    }

    /** True when a product's category is the given one or lies under it. */
    boolean inCategory(Rec p, String cid) {
        for (Rec c = category(p.s("cid")); c != null; c = category(c.s("parent"))) {
            if (c.s("id").equals(cid)) {
                return true;
            }
        }
        return false;
    }

    /** A room of a hotel by room id: {hotel, room}. */
    Rec[] room(String pid) {
        for (Rec h : stores) {
            Rec r = find(h.list("rooms"), "pid", pid);
            if (r != null) {
                return new Rec[]{h, r};
            }
        }
        return null;
    }

    // ---- orders ----

    Rec order(String idOrNumber) {
        for (Rec o : orders) {
            if (o.s("oid").equals(idOrNumber) || o.s("number").equals(idOrNumber)) {
                return o;
            }
        }
        return null;
    }

    /** Marks an unpaid order or hotel booking paid (state 3 -> 4). Used by the app's own paths and by tests. */
    public synchronized boolean markPaid(String orderIdOrNumber) {
        Rec o = order(orderIdOrNumber);
        if (o == null || !"3".equals(o.s("state"))) {
            return false;
        }
        o.set("state", "4", "paid", "1", "payTime", now());
        for (Rec s : o.list("subs")) {
            s.put("state", "4");
            for (Rec i : s.list("items")) {
                Rec p = product(i.s("pid"));
                if (p != null && p.strs("tags").contains("vip")) {
                    openShop(user(o.s("uid")));
                }
            }
        }
        return true;
    }

    /** A member who buys the VIP package opens a shop: he gets his promotion number. */
    void openShop(Rec u) {
        if (u != null && u.s("dlno").isEmpty()) {
            u.put("dlno", "YQ" + u.s("uid"));
        }
    }

    /** The seller's side: ships a paid order that has an address (state 4 -> 5). Used when the buyer reminds the seller, and by tests. */
    public synchronized boolean ship(String orderIdOrNumber) {
        Rec o = order(orderIdOrNumber);
        if (o == null || !"4".equals(o.s("state")) || o.s("psName").isEmpty() && o.s("pickup").isEmpty()) {
            return false;
        }
        o.put("state", "5");
        for (Rec s : o.list("subs")) {
            if ("4".equals(s.s("state"))) {
                s.set("state", "5", "shipTime", now());
            }
        }
        return true;
    }
}
