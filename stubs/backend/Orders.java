/* Backend stand-in: Orders endpoints (being written). */
package backend;

import java.util.Map;

final class Orders {
    private Orders() {
    }

    static void register(Map<String, Backend.Handler> r) {
    }
}
