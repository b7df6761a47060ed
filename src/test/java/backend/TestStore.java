package backend;

/** Test-only access to the backend stand-in: red packets for a user, his shop, and what an order holds. */
public final class TestStore {
    private TestStore() {
    }

    public static void redPacket(String uid, double amount) {
        Store s = Backend.store();
        synchronized (s) {
            s.redPacket(s.user(uid), amount, "签到红包");
        }
    }

    /** The member has bought the VIP package: his shop is open. */
    public static void openShop(String uid) {
        Store s = Backend.store();
        synchronized (s) {
            s.openShop(s.user(uid));
        }
    }

    /** A field of an order's first shop order. */
    public static String sub(String orderId, String key) {
        Store s = Backend.store();
        synchronized (s) {
            return s.order(orderId).list("subs").get(0).s(key);
        }
    }
}
