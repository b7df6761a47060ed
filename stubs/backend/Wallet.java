/* Backend stand-in: Wallet endpoints (being written). */
package backend;

import java.util.Map;

final class Wallet {
    private Wallet() {
    }

    static void register(Map<String, Backend.Handler> r) {
    }
}
