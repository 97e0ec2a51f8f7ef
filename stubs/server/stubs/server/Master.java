package stubs.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.server.Json.list;
import static stubs.server.Json.obj;

/** The master server's part of the stand-in: accounts (name/password, guests by device key, Facebook tokens). */
public final class Master {
    public static final String CAPTCHA_SITEKEY = "stub-sitekey";
    public static final String CAPTCHA_REFUSED = "The captcha was not solved. Please try again.";

    /** An account on the master server. */
    public static final class Player {
        public final String id;
        public String name;
        public String password;
        public String email;
        public final String token = StubServer.newToken();
        public String deviceKey;
        public String facebookId;
        public boolean guest;
        public String locale = "en_EN";
        public final Set<String> worlds = new LinkedHashSet<>();
        public final Map<String, String> pushTokens = new LinkedHashMap<>();
        public final List<String> recoveryRequests = new ArrayList<>();

        Player(String id) {
            this.id = id;
        }
    }

    private final StubServer stub;
    private final List<Player> players = new ArrayList<>();
    /** Tokens of solved challenges that hCaptcha's service (stood for here too) issued and no request has used yet. */
    private final Set<String> captchaTokens = new HashSet<>();
    private int nextId = 1000;

    Master(StubServer stub) {
        this.stub = stub;
    }

    public synchronized Player byName(String name) {
        for (Player p : players) {
            if (p.name != null && p.name.equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    public synchronized Player byToken(String token) {
        for (Player p : players) {
            if (p.token.equals(token)) {
                return p;
            }
        }
        return null;
    }

    private Player byDevice(String key) {
        for (Player p : players) {
            if (key.equals(p.deviceKey)) {
                return p;
            }
        }
        return null;
    }

    /** Adds a full account (tests use it to seed players). */
    public synchronized Player addPlayer(String name, String password, String email) {
        Player p = new Player(String.valueOf(nextId++));
        p.name = name;
        p.password = password;
        p.email = email;
        players.add(p);
        return p;
    }

    synchronized StubServer.Reply call(String name, StubServer.Call c) {
        switch (name) {
            case "login": return login(c);
            case "captcha": return StubServer.Reply.json(obj("result", obj("status", 1, "type", "captcha", "captcha", captcha())));
            case "recover": return recover(c);
            case "register": return convertGuest(c);
            case "load_account": return loadAccount(c);
            case "guest": return guest(c);
            case "join_world": return joinWorld(c);
            case "push_token": return pushToken(c);
            case "localized_link": return localizedLink(c);
            default: return StubServer.Reply.error("Unknown call " + name);
        }
    }

    /** GET hcaptcha/token?sitekey=..: hCaptcha's service hands the client the token of a solved challenge. */
    synchronized StubServer.Reply issueCaptchaToken(String siteKey) {
        if (!CAPTCHA_SITEKEY.equals(siteKey)) {
            return StubServer.Reply.error("Unknown site key");
        }
        // Any request that names the right site key gets a token at once, with no challenge to
        // solve. hCaptcha hands out a token only after its widget's challenge has been passed.
        String token = StubServer.newToken();
        captchaTokens.add(token);
        return StubServer.Reply.json(obj("token", token));
    }

    /** The master's check of a captcha token with hCaptcha's service: only an issued token passes, once. */
    private boolean captchaSolved(String token) {
        // Verification here is an in-memory lookup that removes the token, so a token passes once
        // and never expires. hCaptcha's own check is a request to its verify endpoint that carries
        // the site's secret, and its tokens also expire after a short time.
        return token != null && captchaTokens.remove(token);
    }

    private Map<String, Object> captcha() {
        return obj("sitekey", CAPTCHA_SITEKEY, "host", "127.0.0.1");
    }

    private static String str(Map<String, Object> o, String key) {
        Object v = o.get(key);
        return v == null ? null : String.valueOf(v);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ["password", {intent: "login"|"register", username, password, email?, locale?, captcha?}]
    private StubServer.Reply login(StubServer.Call c) {
        Map<String, Object> o = c.object(1);
        String intent = str(o, "intent");
        String username = str(o, "username");
        String password = str(o, "password");
        // A Facebook player's password is a Facebook access token granted to that player.
        Facebook.User fb = stub.facebook.me(password);
        Player fbPlayer = fb == null ? null : byFacebook(fb.id);
        if ("register".equals(intent)) {
            String email = str(o, "email");
            // The game name of a Facebook sign-in that has none yet: Facebook vouches for the person, so no captcha.
            if (fbPlayer != null && blank(fbPlayer.name)) {
                if (blank(username) || byName(username) != null) {
                    return StubServer.Reply.error("Username not available");
                }
                fbPlayer.name = username;
                fbPlayer.email = blank(email) ? fbPlayer.email : email;
                return auth(fbPlayer, 3);
            }
            List<Object> bad = new ArrayList<>();
            if (blank(username) || byName(username) != null) {
                bad.add("username");
            }
            if (blank(password) || password.length() < 4) {
                bad.add("password");
            }
            if (blank(email) || !email.contains("@")) {
                bad.add("email");
            }
            if (blank(str(o, "captcha"))) {
                return StubServer.Reply.json(obj("result", obj("status", 2, "type", "captcha", "captcha", captcha())));
            }
            if (!bad.isEmpty()) {
                return StubServer.Reply.json(obj("error", "Please check: " + String.join(", ", bad.stream().map(String::valueOf).toList())));
            }
            if (!captchaSolved(str(o, "captcha"))) {
                return StubServer.Reply.error(CAPTCHA_REFUSED);
            }
            Player p = addPlayer(username, password, email);
            if (str(o, "locale") != null) {
                p.locale = str(o, "locale");
            }
            return auth(p, 3);
        }
        Player p = blank(username) ? null : byName(username);
        if (p == null || p.guest || !p.password.equals(password) && fbPlayer != p) {
            return StubServer.Reply.error("Wrong username or password");
        }
        return auth(p, 1);
    }

    // ["android", {identifier, locale?, captcha?}]
    private StubServer.Reply recover(StubServer.Call c) {
        String identifier = str(c.object(1), "identifier");
        for (Player p : players) {
            if (!p.guest && identifier != null && (identifier.equalsIgnoreCase(p.name) || identifier.equalsIgnoreCase(p.email))) {
                p.recoveryRequests.add(identifier);
                // The answer's type is the sentence the app shows: which account, and where the mail went (masked).
                String mail = p.email.charAt(0) + "***" + p.email.substring(p.email.indexOf('@'));
                return StubServer.Reply.json(obj("result", obj("status", 1, "type",
                        "A link to set a new password for " + p.name + " was sent to " + mail + ".", "player_id", p.id)));
            }
        }
        return StubServer.Reply.error("No account with this name or e-mail");
    }

    // ["android", {identifier (the guest's device key), convert: true, username, password, email}]
    private StubServer.Reply convertGuest(StubServer.Call c) {
        Map<String, Object> o = c.object(1);
        String key = str(o, "identifier");
        Player p = key == null ? null : byDevice(key);
        if (p == null || !p.guest) {
            return StubServer.Reply.error("No guest account for this device");
        }
        String username = str(o, "username");
        if (blank(username) || byName(username) != null) {
            return StubServer.Reply.error("Username not available");
        }
        if (blank(str(o, "password")) || blank(str(o, "email"))) {
            return StubServer.Reply.error("Password and e-mail are needed");
        }
        p.name = username;
        p.password = str(o, "password");
        p.email = str(o, "email");
        p.guest = false;
        return auth(p, 3);
    }

    // ["facebook", {token}]: the token is checked with Facebook. A Facebook user new to the game gets an account
    // without a game name (the app then asks for one and registers it with the token as password).
    private StubServer.Reply loadAccount(StubServer.Call c) {
        Facebook.User fb = stub.facebook.me(str(c.object(1), "token"));
        if (fb == null) {
            return StubServer.Reply.error("Invalid Facebook access token");
        }
        Player p = byFacebook(fb.id);
        if (p != null) {
            return auth(p, 1);
        }
        p = addPlayer("", StubServer.newToken(), fb.email);
        p.facebookId = fb.id;
        return auth(p, 3);
    }

    public synchronized Player byFacebook(String facebookId) {
        for (Player p : players) {
            if (facebookId.equals(p.facebookId)) {
                return p;
            }
        }
        return null;
    }

    // [deviceKey] or [deviceKey, captchaToken]
    private StubServer.Reply guest(StubServer.Call c) {
        String key = c.param(0);
        if (blank(key)) {
            return StubServer.Reply.error("No device key");
        }
        Player p = byDevice(key);
        if (p != null) {
            return auth(p, 1);
        }
        if (stub.guestCaptcha && blank(c.param(1))) {
            return StubServer.Reply.json(obj("result", obj("status", 2, "type", "captcha", "captcha", captcha())));
        }
        if (stub.guestCaptcha && !captchaSolved(c.param(1))) {
            return StubServer.Reply.error(CAPTCHA_REFUSED);
        }
        p = new Player(String.valueOf(nextId++));
        p.name = "Guest" + p.id;
        p.deviceKey = key;
        p.guest = true;
        players.add(p);
        // A guest plays at once: it is placed on the first open world.
        for (GameWorld w : stub.worlds.values()) {
            if (!w.prereg) {
                w.join(p);
                break;
            }
        }
        return auth(p, 3);
    }

    // [masterToken, serverName]: answers the URL of the page that creates the account on that world.
    private StubServer.Reply joinWorld(StubServer.Call c) {
        Player p = byToken(c.param(0));
        if (p == null) {
            return StubServer.Reply.error("Invalid token");
        }
        GameWorld w = stub.worlds.get(c.param(1));
        if (w == null) {
            return StubServer.Reply.error("Unknown world");
        }
        String url = stub.baseUrl() + "/create_account.php?token=" + p.token + "&server_id=" + w.serverName + "&mobile=1";
        return StubServer.Reply.json(obj("result", obj("cookies", url)));
    }

    // [clientKey, fcmUuid, fcmToken, userAgent]
    private StubServer.Reply pushToken(StubServer.Call c) {
        Player p = byToken(c.param(0));
        if (blank(c.param(1)) || blank(c.param(2))) {
            return StubServer.Reply.error("Missing token");
        }
        if (p != null) {
            p.pushTokens.put(c.param(1), c.param(2));
        }
        return StubServer.Reply.json(obj("result", obj("status", 1, "registered", p != null)));
    }

    // [masterToken, identifier]
    private StubServer.Reply localizedLink(StubServer.Call c) {
        Player p = byToken(c.param(0));
        if (p == null) {
            return StubServer.Reply.error("Invalid token");
        }
        return StubServer.Reply.json(obj("result", obj("url", stub.outsideUrl() + "/page/" + c.param(1) + "?locale=" + p.locale)));
    }

    /** GET create_account.php?token=..&server_id=..&mobile=1: makes the account on the world, then redirects to its confirm page. */
    synchronized StubServer.Reply createAccountPage(StubServer.Call c) {
        Player p = byToken(c.query.get("token"));
        GameWorld w = stub.worlds.get(c.query.getOrDefault("server_id", ""));
        if (p == null || w == null) {
            return StubServer.Reply.html(403, "<html><body><p>Invalid token or world</p></body></html>");
        }
        w.join(p);
        return StubServer.Reply.redirect(stub.worldUrl(w.serverName) + "/confirm.php?player=" + p.id);
    }

    private StubServer.Reply auth(Player p, int status) {
        Map<String, Object> result = obj("status", status, "type", p.guest ? "guest" : "account", "player_id", p.id,
                "master_session", masterSession(p));
        // A guest's account answer carries its world's session, so it can play at once.
        if (p.guest && !p.worlds.isEmpty()) {
            result.put("world_session", stub.worlds.get(p.worlds.iterator().next()).login(p));
        }
        return StubServer.Reply.json(obj("result", result));
    }

    private Map<String, Object> masterSession(Player p) {
        List<Object> active = list();
        List<Object> other = list();
        List<Object> prereg = list();
        int rank = 1;
        for (GameWorld w : stub.worlds.values()) {
            boolean joined = p.worlds.contains(w.serverName);
            Map<String, Object> item = obj("server_name", w.serverName, "name", w.name, "rank", String.valueOf(rank++),
                    "url", stub.worldUrl(w.serverName), "register", !joined, "login", joined, "active", joined ? "1" : "0",
                    "premium_end", false, "pregame", "0", "pre_reg", w.prereg ? "1" : "0");
            (joined ? active : w.prereg ? prereg : other).add(item);
        }
        return obj("player_id", p.id, "token", p.token, "name", p.name, "locale", p.locale, "guest", p.guest,
                "worlds", obj("active", active, "other", other, "prereg", prereg));
    }
}
