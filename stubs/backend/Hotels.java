/* Backend stand-in: Hotels endpoints (being written). */
package backend;

import java.util.Map;

final class Hotels {
    private Hotels() {
    }

    static void register(Map<String, Backend.Handler> r) {
    }
}
