package stubs.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Json.obj;

/**
 * Stands for the payment library's backend (same origin as the other stand-ins): payment sessions
 * (POST/GET/PUT api/sessions[/id]) and store receipts (POST provider/notifications/&lt;store&gt;). Sessions live in memory;
 * a receipt for a known session and token closes it ("done").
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
    private int nextId = 1;

    @SuppressWarnings("unchecked")
    synchronized StubServer.Reply handle(String method, String[] parts, String body, String token) {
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
