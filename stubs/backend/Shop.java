/* Backend stand-in: Shop endpoints (being written). */
package backend;

import java.util.Map;

final class Shop {
    private Shop() {
    }

    static void register(Map<String, Backend.Handler> r) {
    }
}
