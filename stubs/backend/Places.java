/*
 * Backend stand-in: ShengShiQu.ashx (provinces, cities, districts), bank.ashx (banks and
 * branches) and YiXianYiPin.ashx (areas and their stores), from the seed data.
 */
package backend;

import backend.Backend.Handler;
import backend.Backend.Req;
import backend.Store.Rec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Store.o;

final class Places {

    private Places() {
    }

    private static Store st() {
        return Backend.store();
    }

    static void register(Map<String, Handler> r) {
        r.put("ShengShiQu.ashx#sheng", q -> places(st().provinces, "", "pid", "pname", "msg"));
        r.put("ShengShiQu.ashx#shi", q -> places(st().cities, province(q), "cid", "cname", "msg"));
        r.put("ShengShiQu.ashx#qu", q -> places(st().districts, q.s("CityID"), "aid", "aname", "msg"));
        r.put("ShengShiQu.ashx#kqcity", q -> places(st().cities, province(q), "cid", "cname", "message"));
        r.put("bank.ashx#bankname", Places::banks);
        r.put("bank.ashx#banksubname", q -> branches(q, ""));
        r.put("bank.ashx#select_fhbank_msg", q -> branches(q, q.s("fhcx").trim()));
        r.put("YiXianYiPin.ashx#show_shop", q -> areas(q, false));
        r.put("YiXianYiPin.ashx#show_shop_hot", q -> areas(q, true));
        r.put("YiXianYiPin.ashx#show_business_hot", Places::storeRanking);
        r.put("YiXianYiPin.ashx#show_business_aid", Places::areaStores);
    }

    /** The province id under the names the callers use for it. */
    private static String province(Req q) {
        for (String k : new String[]{"ProviceID", "ProvinceID", "proviceID", "provinceId", "code", "sheng"}) {
            if (!q.s(k).isEmpty()) {
                return q.s(k);
            }
        }
        return "";
    }

    /** Each list starts with the "请选择" row that every picker of the app leaves out (row 0). */
    private static Object places(List<Rec> src, String parent, String idKey, String nameKey, String listKey) {
        List<Rec> l = new ArrayList<>();
        l.add(o(idKey, "0", nameKey, "请选择"));
        for (Rec p : src) {
            if (parent.isEmpty() && !p.containsKey("parent") || p.s("parent").equals(parent)) {
                l.add(o(idKey, p.s("id"), nameKey, p.s("name")));
            }
        }
        return o("status", 1, listKey, l);
    }

    // ---- bank.ashx ----

    /** Bank and branch lists start with the "请选择" row too (BankDialog refuses row 0, BackAddressDialog that name). */
    private static Object banks(Req q) {
        List<Rec> l = new ArrayList<>();
        l.add(o("bid", "0", "bname", "请选择"));
        int i = 0;
        for (Rec b : st().banks) {
            l.add(o("bid", String.valueOf(++i), "bname", b.s("name")));
        }
        return o("status", 1, "message", l);
    }

    /** Branches of a bank, those in the chosen city first ({@code shi} is a city id or name), filtered by text. */
    private static Object branches(Req q, String text) {
        Rec bank = null;
        for (Rec b : st().banks) {
            if (b.s("name").equals(q.s("bankname"))) {
                bank = b;
            }
        }
        if (bank == null) {
            return o("status", 0, "message", new ArrayList<>());
        }
        Rec city = Store.find(st().cities, "id", q.s("shi"));
        String cityName = (city == null ? q.s("shi") : city.s("name")).replace("市", "");
        List<Rec> in = new ArrayList<>();
        List<Rec> other = new ArrayList<>();
        int i = 0;
        for (Object n : (List<?>) bank.get("branches")) {
            String name = bank.s("name") + n;
            if (text.isEmpty() || name.contains(text)) {
                Rec r = o("bid", String.valueOf(++i), "bname", name);
                (cityName.isEmpty() || name.contains(cityName) ? in : other).add(r);
            }
        }
        in.addAll(other);
        if (!in.isEmpty()) {
            in.add(0, o("bid", "0", "bname", "请选择"));
        }
        return o("status", in.isEmpty() ? 0 : 1, "message", in);
    }

    // ---- YiXianYiPin.ashx ----

    private static int storeCount(Rec area) {
        int n = 0;
        for (Rec b : st().stores) {
            n += b.s("aid").equals(area.s("aid")) ? 1 : 0;
        }
        return n;
    }

    private static Object areas(Req q, boolean hot) {
        List<Rec> src = new ArrayList<>();
        for (Rec a : st().areas) {
            boolean ok = hot || a.s("province").equals(q.s("I_Pid"))
                    && ("0".equals(q.s("I_Cid")) || q.s("I_Cid").isEmpty() || a.s("city").equals(q.s("I_Cid")));
            if (ok) {
                src.add(a);
            }
        }
        if (hot) {
            src.sort((a, b) -> storeCount(b) - storeCount(a));
        }
        List<Rec> l = new ArrayList<>();
        int rank = (q.page() - 1) * q.size(10);
        for (Rec a : Store.page(src, q.page(), q.size(10))) {
            Rec i = o("aid", a.s("aid"), "aName", a.s("name"), "picMsgJs", a.s("html"), "picProName", a.s("proName"),
                    "picProUrl", q.img(a.s("pic")), "pCnt", String.valueOf(storeCount(a)));
            if (hot) {
                i.put("id", String.valueOf(++rank));
            }
            l.add(i);
        }
        return o("status", l.isEmpty() ? "0" : "1", "message", l);
    }

    private static int buys(Rec b) {
        int n = 0;
        for (Rec p : st().products) {
            n += p.s("bid").equals(b.s("bid")) ? p.i("buys") : 0;
        }
        return n;
    }

    private static Rec rankItem(Req q, Rec b) {
        return o("bid", b.s("bid"), "bname", b.s("name"), "blogopic", q.img("b" + b.s("bid")), "b_buys", String.valueOf(buys(b)),
                "b_Grade", b.s("grade"), "b_gradeType", b.s("gradeType"));
    }

    private static Object storeRanking(Req q) {
        List<Rec> src = new ArrayList<>();
        for (Rec b : st().stores) {
            if (!b.containsKey("hotel")) {
                src.add(b);
            }
        }
        src.sort((a, b) -> buys(b) - buys(a));
        List<Rec> l = new ArrayList<>();
        int rank = (q.page() - 1) * q.size(10);
        for (Rec b : Store.page(src, q.page(), q.size(10))) {
            l.add(rankItem(q, b).set("id", String.valueOf(++rank)));
        }
        return o("status", l.isEmpty() ? "0" : "1", "message", l);
    }

    private static Object areaStores(Req q) {
        List<Rec> src = new ArrayList<>();
        for (Rec b : st().stores) {
            if (b.s("aid").equals(q.s("I_Aid"))) {
                src.add(b);
            }
        }
        List<Rec> l = new ArrayList<>();
        for (Rec b : Store.page(src, q.page(), q.size(10))) {
            l.add(rankItem(q, b));
        }
        Rec a = Store.find(st().areas, "aid", q.s("I_Aid"));
        List<Rec> pics = new ArrayList<>();
        if (a != null) {
            pics.add(o("picUrl", q.img(a.s("pic"))));
        }
        return o("status", l.isEmpty() ? "0" : "1", "message", l, "picsUrl", pics);
    }
}
