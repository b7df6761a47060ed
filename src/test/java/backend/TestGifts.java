package backend;

/** Test-only set-up on the backend stand-in: red packets for a user, as sign-ins would give them. */
public final class TestGifts {
    private TestGifts() {
    }

    public static void redPacket(String uid, double amount) {
        Store s = Backend.store();
        synchronized (s) {
            s.redPacket(s.user(uid), amount, "签到红包");
        }
    }
}
