package stubs.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Json.obj;

/**
 * Stands for the payment library's backend (same origin as the other stand-ins): payment sessions
 * (POST/GET/PUT api/sessions[/id]) and store receipts (POST provider/notifications/&lt;store&gt;). Sessions live in memory;
 * a receipt for a known session and token closes it ("done"). Also the AIR billing extension's legacy backend:
 * api/googleplaysession (a session and its price points), api/nonce (single-use numbers) and backend/GooglePlay.php
 * (signed store orders; answers the accepted notification ids).
 */
public final class PaymentBackend {
    /** A payment session: the creation request's fields plus id, token and status. */
    public static final class Session {
        public final int id;
        public final String token = StubServer.newToken();
        public String status = "open";
        public final Map<String, Object> request;
        public final List<Object> receipts = Json.list();

        Session(int id, Map<String, Object> request) {
            this.id = id;
            this.request = request;
        }
    }

    public final Map<Integer, Session> sessions = new LinkedHashMap<>();
    /** Legacy sessions: id -> the query they were made with (game, market, player). */
    public final Map<String, Map<String, String>> legacySessions = new LinkedHashMap<>();
    /** Accepted legacy orders: each the order object plus its parsed developerPayload under "payload". */
    public final List<Map<String, Object>> legacyOrders = new java.util.ArrayList<>();
    private final java.util.Set<Long> nonces = new java.util.HashSet<>();
    private final java.util.Random random = new java.util.Random();
    private int nextId = 1;

    @SuppressWarnings("unchecked")
    synchronized StubServer.Reply handle(String method, String[] parts, String body, String token, Map<String, String> query) {
        if (parts.length == 2 && parts[0].equals("api") && parts[1].equals("googleplaysession")) {
            return legacySession(query);
        }
        if (parts.length == 2 && parts[0].equals("api") && parts[1].equals("nonce")) {
            long nonce = 1 + (random.nextLong() & Long.MAX_VALUE) % 1_000_000_000_000L;
            nonces.add(nonce);
            return new StubServer.Reply(200, "text/plain; charset=UTF-8", String.valueOf(nonce), null);
        }
        if (parts.length == 2 && parts[0].equals("backend") && parts[1].equals("GooglePlay.php") && method.equals("POST")) {
            return legacyOrders(body);
        }
        Object parsed = body.isEmpty() ? obj() : Json.parse(body);
        Map<String, Object> json = parsed instanceof Map ? (Map<String, Object>) parsed : obj();
        if (parts[0].equals("api") && parts.length == 2 && parts[1].equals("sessions") && method.equals("POST")) {
            Session s = new Session(nextId++, json);
            sessions.put(s.id, s);
            return StubServer.Reply.json(answer(s));
        }
        if (parts[0].equals("api") && parts.length == 3 && parts[1].equals("sessions")) {
            Session s = sessions.get(parse(parts[2]));
            if (s == null || !s.token.equals(token)) {
                return new StubServer.Reply(404, "application/json; charset=UTF-8", Json.write(obj("error", "No such session")), null);
            }
            if (method.equals("PUT") && json.get("status") != null) {
                s.status = String.valueOf(json.get("status"));
            }
            return StubServer.Reply.json(answer(s));
        }
        if (parts[0].equals("provider") && parts.length == 3 && parts[1].equals("notifications") && method.equals("POST")) {
            Session s = sessions.get(parse(String.valueOf(json.get("sessionId"))));
            if (s == null || !s.token.equals(String.valueOf(json.get("token")))) {
                return new StubServer.Reply(400, "application/json; charset=UTF-8", Json.write(obj("error", "Unknown session")), null);
            }
            s.receipts.add(obj("store", parts[2], "receipt", json));
            s.status = "done";
            return StubServer.Reply.json(obj("status", "ok"));
        }
        return new StubServer.Reply(404, "application/json; charset=UTF-8", Json.write(obj("error", "Not found")), null);
    }

    private StubServer.Reply legacySession(Map<String, String> query) {
        String id = StubServer.newToken();
        legacySessions.put(id, new LinkedHashMap<>(query));
        List<Object> points = Json.list();
        int[][] amounts = {{1, 100, 0, 199}, {2, 500, 50, 899}, {3, 1200, 200, 1799}};
        for (int[] p : amounts) {
            points.add(obj("price_point_id", p[0], "product_amount", p[1], "bonus_amount", p[2],
                    "currency_amount", Json.list(obj("amount", p[3], "currency_code", "EUR")), "country_code", "DE",
                    "external_product_id", "premium_" + p[1]));
        }
        return StubServer.Reply.json(obj("session_id", id, "price_points", points));
    }

    /** Accepts the orders of a signed batch whose nonce was issued and unused and whose payload names a session. */
    @SuppressWarnings("unchecked")
    private StubServer.Reply legacyOrders(String body) {
        List<Object> accepted = Json.list();
        Map<String, Object> request = (Map<String, Object>) Json.parse(body);
        String data = String.valueOf(request.get("inapp_signed_data"));
        // The signature is accepted when it equals the lowercase hex SHA-256 of the signed data,
        // which needs no key. Google Play signs in-app purchase data with RSA and gives the
        // signature in base64, to be checked against the app's public key.
        if (!StubServer.sha256Hex(data).equals(String.valueOf(request.get("inapp_signature")))) {
            return StubServer.Reply.json(accepted);
        }
        Map<String, Object> signed = (Map<String, Object>) Json.parse(data);
        Object nonce = signed.get("nonce");
        if (!(nonce instanceof Number) || !nonces.remove(((Number) nonce).longValue())) {
            return StubServer.Reply.json(accepted);
        }
        for (Object o : (List<Object>) signed.get("orders")) {
            Map<String, Object> order = new LinkedHashMap<>((Map<String, Object>) o);
            Object payload = Json.parse(String.valueOf(order.get("developerPayload")));
            if (payload instanceof Map && legacySessions.containsKey(String.valueOf(((Map<String, Object>) payload).get("sessionId")))) {
                order.put("payload", payload);
                legacyOrders.add(order);
                accepted.add(order.get("notificationId"));
            }
        }
        return StubServer.Reply.json(accepted);
    }

    private static int parse(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static Map<String, Object> answer(Session s) {
        Map<String, Object> out = new LinkedHashMap<>(s.request);
        out.put("sessionId", s.id);
        out.put("token", s.token);
        out.put("status", s.status);
        return out;
    }
}
