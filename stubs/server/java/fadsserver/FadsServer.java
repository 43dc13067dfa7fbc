// Server stand-in (package fadsserver), written from the app's callers: the HTTP server on 127.0.0.1 the app posts to.
package fadsserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * POST /fads/<path> with a flat JSON object. Success: the route's payload object (no "message" key);
 * failure: {"message": "..."}. Every path but login needs a sessionId that login handed out.
 */
public final class FadsServer {
    static final int PAGE_SIZE = 10;
    static final ObjectMapper JSON = new ObjectMapper();
    static final String LOGIN = "biz/login/login.do";
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Store STORE = new Store();
    private static String url;

    static {
        STORE.reset();
        SessionRoutes.register(ROUTES);
        HomeRoutes.register(ROUTES);
        BusinessRoutes.register(ROUTES);
        ArapRoutes.register(ROUTES);
        AnalysisRoutes.register(ROUTES);
        MineRoutes.register(ROUTES);
        FinanceRoutes.register(ROUTES);
    }

    private FadsServer() {
    }

    /** Starts the server once (per class loader), sets System property fads.server.url and returns it. */
    public static synchronized String start() {
        if (url == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/fads/", FadsServer::serve);
                // started from a daemon thread, so the dispatcher thread it creates is a daemon too
                Thread t = new Thread(server::start);
                t.setDaemon(true);
                t.start();
                t.join();
                url = "http://127.0.0.1:" + server.getAddress().getPort() + "/fads/";
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("fads.server.url", url);
        return url;
    }

    /** Reloads every table from seed.json and drops all sessions. */
    public static void reset() {
        STORE.reset();
    }

    public static Store store() {
        return STORE;
    }

    @SuppressWarnings("unchecked")
    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/fads/".length());
        Route route = ROUTES.get(path);
        int status = 200;
        Object reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, Object> req = body.length == 0 ? null : JSON.readValue(body, Map.class);
            if (req == null) {
                req = new HashMap<>();
            }
            if (route == null) {
                status = 404;
                System.err.println("fadsserver: no route for " + path);
                throw new Fail("没有这个接口：" + path);
            }
            synchronized (STORE) {
                if (!LOGIN.equals(path) && !STORE.sessions.contains(str(req, "sessionId"))) {
                    throw new Fail("登录已失效，请重新登录");
                }
                reply = route.handle(STORE, req);
            }
        } catch (Fail f) {
            reply = Map.of("message", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Map.of("message", "服务器出错：" + e);
        }
        byte[] out = JSON.writeValueAsBytes(reply);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- helpers shared by the route classes ----

    /** The value as a trimmed string, "" for null or missing. */
    static String str(Map<String, ?> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? "" : v.toString().trim();
    }

    /** {"onePage": the rows of 1-based page pageNumber, "page": {"count": all rows}}; the app pages until it holds count rows. */
    static Map<String, Object> page(List<?> rows, Object pageNumber) {
        int n;
        try {
            n = Math.max(1, Integer.parseInt(String.valueOf(pageNumber).trim()));
        } catch (NumberFormatException e) {
            n = 1;
        }
        int from = Math.min(rows.size(), (n - 1) * PAGE_SIZE);
        return map("onePage", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))),
                "page", map("count", rows.size()));
    }

    /** "1,234.00" */
    static String money(BigDecimal v) {
        return String.format(Locale.US, "%,.2f", v.setScale(2, RoundingMode.HALF_UP));
    }

    /** "1234.00", the form amounts are stored in. */
    static String plain(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A stored amount ("1,234.5" allowed); blank or unreadable counts as 0. */
    static BigDecimal dec(Object v) {
        try {
            return new BigDecimal(v == null ? "0" : v.toString().replace(",", "").trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** An amount the user typed: a number not below 0. */
    static BigDecimal amount(Map<String, ?> req, String key) throws Fail {
        try {
            BigDecimal v = new BigDecimal(str(req, key).replace(",", ""));
            if (v.signum() >= 0) {
                return v;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Fail("请输入正确的金额");
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A LinkedHashMap of key, value, key, value... */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    // ---- search filters: a blank search value matches every row ----

    static boolean like(Map<String, Object> row, String key, String needle) {
        return needle.isEmpty() || str(row, key).contains(needle);
    }

    /** The row's date (its first 10 characters, yyyy-MM-dd) lies within [from, to]. */
    static boolean within(Map<String, Object> row, String key, String from, String to) {
        String d = str(row, key);
        d = d.length() > 10 ? d.substring(0, 10) : d;
        return (from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || !d.isEmpty() && d.compareTo(to) <= 0);
    }

    static boolean atLeast(Map<String, Object> row, String key, String bound) {
        return bound.isEmpty() || dec(row.get(key)).compareTo(dec(bound)) >= 0;
    }
}
