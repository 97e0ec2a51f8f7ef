package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands for the game's servers, on this machine's loopback only: the master server (accounts, guests, captcha
 * check with hCaptcha's service, whose tokens it issues at hcaptcha/token, recovery, worlds, join world with its
 * create_account.php page, push tokens, localized links; paths m/m/*) and the game worlds (paths /&lt;world&gt;/m/g/*, pages /&lt;world&gt;/game.php). Players, worlds and sessions
 * are kept in memory and every answer is computed from them and the request. The payment library's backend
 * (api/sessions, provider/notifications; the AIR extension's api/googleplaysession, api/nonce, backend/GooglePlay.php)
 * is served here too, without the hash check, see PaymentBackend. Every POST must carry
 * ?hash=lowercase hex SHA-256 of its exact body (the app's MailRequest); a wrong hash is refused with 403.
 *
 * In-process: {@code StubServer s = StubServer.start(0); System.setProperty("stub.server.url", s.baseUrl());}.
 * Alone: {@code java -cp target/test-classes stubs.server.StubServer [port]} (default 18080).
 */
public final class StubServer {
    /** Worlds every master knows: server name, display name, pre-registration. */
    static final String[][] WORLDS = {{"en1", "World 1", "0"}, {"en2", "World 2", "0"}, {"en3", "World 3 (soon)", "1"}};

    public final Master master = new Master(this);
    public final Facebook facebook = new Facebook();
    public final PaymentBackend payments = new PaymentBackend();
    public final Map<String, GameWorld> worlds = new LinkedHashMap<>();
    /** When true (default), a guest's first login answers status 2 and needs a captcha token. */
    public volatile boolean guestCaptcha = true;

    private final HttpServer server;

    private StubServer(HttpServer server) {
        this.server = server;
        for (String[] w : WORLDS) {
            worlds.put(w[0], new GameWorld(this, w[0], w[1], w[2].equals("1")));
        }
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer stub = new StubServer(http);
        http.createContext("/", stub::handle);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:18080 (no trailing slash): the value for the app's stub.server.url setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * e.g. http://localhost:18080: this server under another host name, where the pages outside the game stand (help,
     * forum, support), as the real ones stand on hosts other than the world's.
     */
    public String outsideUrl() {
        return "http://localhost:" + port();
    }

    public String worldUrl(String serverName) {
        return baseUrl() + "/" + serverName;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        StubServer stub = start(port);
        System.out.println("Stand-in servers on " + stub.baseUrl() + " (run the app with -D" + "stub.server.url=" + stub.baseUrl() + ")");
    }

    // ---- HTTP plumbing

    /** One request: its path parts, query, raw body and, for POSTs, the parsed params list. */
    static final class Call {
        final HttpExchange exchange;
        final String path;
        final Map<String, String> query;
        final String body;
        final List<Object> params;

        Call(HttpExchange exchange, String path, Map<String, String> query, String body, List<Object> params) {
            this.exchange = exchange;
            this.path = path;
            this.query = query;
            this.body = body;
            this.params = params;
        }

        String param(int i) {
            return params != null && i < params.size() && params.get(i) != null ? String.valueOf(params.get(i)) : null;
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> object(int i) {
            Object o = params != null && i < params.size() ? params.get(i) : null;
            return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
        }
    }

    /** A reply: HTTP status, content type, body, optional redirect. */
    static final class Reply {
        final int status;
        final String type;
        final String body;
        final String location;

        Reply(int status, String type, String body, String location) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.location = location;
        }

        static Reply json(Object value) {
            return new Reply(200, "application/json; charset=UTF-8", Json.write(value), null);
        }

        static Reply error(String message) {
            return json(Json.obj("error", message));
        }

        static Reply html(int status, String html) {
            return new Reply(status, "text/html; charset=UTF-8", html, null);
        }

        static Reply redirect(String location) {
            return new Reply(302, "text/html; charset=UTF-8", "", location);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange);
        } catch (RuntimeException e) {
            reply = new Reply(500, "application/json; charset=UTF-8", Json.write(Json.obj("error", "Server error: " + e)), null);
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String[] parts = path.substring(1).split("/");
        if (parts[0].equals("api") || parts[0].equals("provider") || parts[0].equals("backend")) {
            return payments.handle(exchange.getRequestMethod(), parts, body, exchange.getRequestHeaders().getFirst("Token"), query);
        }
        List<Object> params = null;
        if (exchange.getRequestMethod().equals("POST")) {
            String hash = query.get("hash");
            if (hash == null || !hash.equals(sha256Hex(body))) {
                return new Reply(403, "application/json; charset=UTF-8", Json.write(Json.obj("error", "Invalid hash")), null);
            }
            Object parsed;
            try {
                parsed = Json.parse(body);
            } catch (RuntimeException e) {
                return new Reply(400, "application/json; charset=UTF-8", Json.write(Json.obj("error", "Body is no JSON list")), null);
            }
            if (!(parsed instanceof List)) {
                return new Reply(400, "application/json; charset=UTF-8", Json.write(Json.obj("error", "Body is no JSON list")), null);
            }
            @SuppressWarnings("unchecked") List<Object> list = (List<Object>) parsed;
            params = list;
        }
        Call call = new Call(exchange, path, query, body, params);
        if (parts.length == 3 && parts[0].equals("m") && parts[1].equals("m") && params != null) {
            return master.call(parts[2], call);
        }
        if (parts.length == 2 && parts[0].equals("hcaptcha") && parts[1].equals("token")) {
            return master.issueCaptchaToken(query.get("sitekey"));
        }
        if (parts.length == 1 && parts[0].equals("create_account.php")) {
            return master.createAccountPage(call);
        }
        if (parts.length == 2 && parts[0].equals("page")) {
            return Reply.html(200, "<html><body><h1>" + esc(parts[1]) + "</h1><p>locale " + esc(query.getOrDefault("locale", "")) + "</p></body></html>");
        }
        GameWorld world = parts.length >= 2 ? worlds.get(parts[0]) : null;
        if (world != null) {
            if (parts.length == 4 && parts[1].equals("m") && parts[2].equals("g") && params != null) {
                return world.call(parts[3], call);
            }
            if (parts.length == 2) {
                return world.page(parts[1], call);
            }
            if (parts.length == 3 && parts[1].equals("map") && parts[2].equals("sectors")) {
                return world.sectors(call);
            }
        }
        return new Reply(404, "application/json; charset=UTF-8", Json.write(Json.obj("error", "Not found: " + path)), null);
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
        return map;
    }

    public static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

}
