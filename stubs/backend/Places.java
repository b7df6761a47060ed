/* Backend stand-in: Places endpoints (being written). */
package backend;

import java.util.Map;

final class Places {
    private Places() {
    }

    static void register(Map<String, Backend.Handler> r) {
    }
}
