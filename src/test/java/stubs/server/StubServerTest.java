package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in servers over real HTTP on the loopback: signed calls, refusals, account and world flow. */
public class StubServerTest {
    private StubServer server;
    private final HttpClient http = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NEVER).build();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpResponse<String> post(String path, String body, String hash) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.baseUrl() + "/" + path + "?hash=" + hash))
                .POST(HttpRequest.BodyPublishers.ofString(body)).header("Content-Type", "application/json").build();
        return http.send(request, HttpResponse.BodyHandlers.ofString());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> call(String path, Object... params) throws Exception {
        String body = Json.write(Json.list(params));
        HttpResponse<String> response = post(path, body, StubServer.sha256Hex(body));
        assertEquals(200, response.statusCode());
        return (Map<String, Object>) Json.parse(response.body());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o, String key) {
        return (Map<String, Object>) ((Map<String, Object>) o).get(key);
    }

    @Test
    public void refusesWrongHash() throws Exception {
        assertEquals(403, post("m/m/login", "[\"password\",{}]", "00").statusCode());
    }

    @Test
    public void registersLogsInAndRefusesWrongPassword() throws Exception {
        Map<String, Object> reg = call("m/m/login", "password", Json.obj("intent", "register", "username", "anna", "password", "secret1", "email", "a@b.c", "captcha", "t"));
        assertEquals(3L, map(reg, "result").get("status"));
        assertEquals("Wrong username or password", call("m/m/login", "password", Json.obj("intent", "login", "username", "anna", "password", "nope")).get("error"));
        Map<String, Object> login = call("m/m/login", "password", Json.obj("intent", "login", "username", "anna", "password", "secret1"));
        assertEquals("anna", map(map(login, "result"), "master_session").get("name"));
    }

    @Test
    public void guestNeedsCaptchaOnce() throws Exception {
        assertEquals(2L, map(call("m/m/guest", "device-1"), "result").get("status"));
        Map<String, Object> guest = map(call("m/m/guest", "device-1", "captcha-token"), "result");
        assertTrue(map(guest, "world_session").get("sid") instanceof String);
        assertEquals(1L, map(call("m/m/guest", "device-1"), "result").get("status"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void joinsAWorldAndPlays() throws Exception {
        server.master.addPlayer("bob", "pw12", "b@b.c");
        String token = (String) map(map(call("m/m/login", "password", Json.obj("intent", "login", "username", "bob", "password", "pw12")), "result"), "master_session").get("token");
        assertTrue(((String) call("en1/m/g/login", token, "2").get("error")).startsWith("You have no account"));
        String url = (String) map(call("m/m/join_world", token, "en1"), "result").get("cookies");
        HttpResponse<String> page = http.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(302, page.statusCode());
        assertTrue(page.headers().firstValue("Location").get().contains("confirm"));
        String sid = (String) map(call("en1/m/g/login", token, "2"), "result").get("sid");
        Map<String, Object> counts = map(map(call("en1/m/g/heartbeat", sid), "heartbeat"), "notificationCounts");
        assertEquals(1L, counts.get("messages"));
        List<Object> mails = (List<Object>) call("en1/m/g/mail_get_mails", sid, 0, 0, 25).get("result");
        assertEquals(1, mails.size());
        assertEquals(true, call("en1/m/g/heartbeat", "no-such-sid").get("invalidsession"));
    }
}
