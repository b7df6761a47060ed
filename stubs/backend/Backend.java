/*
 * Backend stand-in: a small working replacement of the app's server (Login.ashx, Member.ashx,
 * Product.ashx, OrderMsg.ashx, hotel/jdInterface.aspx, ...), which can't be had. It serves the
 * same relative paths over HTTP on 127.0.0.1 with the JDK's HttpServer, under any prefix (the
 * app's base URL is http://127.0.0.1:PORT/api/app/). Every reply is computed from the request
 * and the in-memory Store, which starts from stubs/backend/seed.json. SMS codes are written to
 * System.out (and lastCode(phone)); no payment gateway is here, so orders stay unpaid unless the
 * app pays them from a balance the backend holds (red packets, help-pay) or a test calls
 * Store.markPaid.
 *
 * Run: java -cp target/classes:<gson jar> backend.Backend   (port: -Dbackend.port, default 8090)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Backend {

    /** One endpoint: computes the reply (a Map/List for JSON, or a String) from the request. */
    interface Handler {
        Object handle(Req q);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static Store store;

    static {
        Users.register(ROUTES);
        Shop.register(ROUTES);
        Orders.register(ROUTES);
        Places.register(ROUTES);
        Hotels.register(ROUTES);
    }

    private Backend() {
    }

    public static void main(String[] args) throws IOException {
        int port = start(Integer.getInteger("backend.port", 8090));
        System.out.println("backend: http://127.0.0.1:" + port + "/api/app/");
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free one) with a fresh store; returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        store = new Store();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Backend::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
            server = null;
        }
    }

    public static Store store() {
        return store;
    }

    /** The last SMS code the server made for a phone (what the log shows), or null. */
    public static String lastCode(String phone) {
        return store == null ? null : store.codes.get(phone);
    }

    private static void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            if (path.endsWith(".png")) {
                out = PNG;
                type = "image/png";
            } else if (path.endsWith("/pay/page") || path.endsWith("/wuliu") || path.contains("/share/")) {
                Req q = new Req(ex, "");
                String html;
                synchronized (store) {
                    html = Orders.page(path, q);
                }
                out = ("<html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                Req q = new Req(ex, readAll(ex.getRequestBody()));
                String name = path.contains("/hotel/") ? "hotel/" + path.substring(path.lastIndexOf('/') + 1)
                        : path.substring(path.lastIndexOf('/') + 1);
                Handler h = ROUTES.get(name + "#" + q.s("flag"));
                if (h == null) {
                    h = ROUTES.get(name + "#");
                }
                Object reply;
                if (h == null) {
                    reply = Store.o("status", 0, "state", 0, "message", "unknown flag " + q.s("flag"));
                } else {
                    synchronized (store) {
                        reply = h.handle(q);
                    }
                }
                out = (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = GSON.toJson(Store.o("status", 0, "state", 0, "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A request: query parameters and the top-level keys of a JSON body, by name. */
    static final class Req {
        final Map<String, JsonElement> p = new HashMap<>();
        final String base;

        Req(HttpExchange ex, String body) throws IOException {
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/api/app/";
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                form(query);
            }
            String t = body.trim();
            if (t.startsWith("{")) {
                JsonObject o = new JsonParser().parse(t).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    p.put(e.getKey(), e.getValue());
                }
            } else if (!t.isEmpty() && t.contains("=")) {
                form(t);
            }
        }

        private void form(String s) throws IOException {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8");
                p.put(k, new com.google.gson.JsonPrimitive(v));
            }
        }

        String s(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        com.google.gson.JsonArray arr(String k) {
            JsonElement e = p.get(k);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new com.google.gson.JsonArray();
        }

        /** The user id under any of the app's names for it. */
        String uid() {
            for (String k : new String[]{"pid", "uid", "i_memberId", "MemberId", "i_Pid"}) {
                if (!s(k).isEmpty()) {
                    return s(k);
                }
            }
            return "0";
        }

        int page() {
            return Math.max(1, i("page", 1));
        }

        int size(int def) {
            int n = i("pageSize", i("pagesize", def));
            return n > 0 ? n : def;
        }

        String img(String name) {
            return base + "img/" + name + ".png";
        }
    }

    /** A 16x16 solid grey PNG, built once. */
    static final byte[] PNG = png(16, 16, 0xC8C8C8);

    private static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16);
                    raw.write(rgb >> 8 & 255);
                    raw.write(rgb & 255);
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            byte[] buf = new byte[4096];
            int n = d.deflate(buf);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            o.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
            chunk(o, "IHDR", ihdr, ihdr.length);
            chunk(o, "IDAT", buf, n);
            chunk(o, "IEND", new byte[0], 0);
            return o.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream o, String type, byte[] data, int len) throws IOException {
        o.write(new byte[]{(byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        o.write(t);
        o.write(data, 0, len);
        CRC32 c = new CRC32();
        c.update(t);
        c.update(data, 0, len);
        long v = c.getValue();
        o.write(new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
    }
}
