/*
 * Tests the app's network code against the stub server: request signing, result parsing and the
 * account login call. setUp builds a GameApp by hand on the plain test Application and registers
 * it as the instance. It then builds the preferences, the master base-URL provider, the game
 * server URL provider and the AppContext that holds the APIs. The override system property points
 * the base URL at the stub server. Suspending API calls run to completion on the test thread
 * through runBlocking.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.model.GameResult;
import air.com.soldelin.staemme.model.Result;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.HttpException;
import stubs.server.StubServer;

/** The network layer (signer, API holder, interceptors, URL providers) against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkLayerTest {
    private StubServer server;
    private AppContext api;
    private GameApp app;
    private GameServerUrlProvider game;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // Set before any provider is made, and cleared in tearDown because system properties
        // outlive the test.
        System.setProperty(BaseUrlProvider.OVERRIDE_PROPERTY, server.baseUrl());
        app = new GameApp();
        // attach is not reachable from here, so reflection gives the app its base context before
        // anything uses it.
        ReflectionHelpers.callInstanceMethod(app, "attach", ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()));
        // Registers the app as the singleton read through the companion.
        GameApp.Companion.setInstance(app);
        Preferences preferences = new Preferences(app);
        BaseUrlProvider master = new BaseUrlProvider(preferences);
        // A market URL as the asset gives it: the setting swaps its origin for the stand-in's.
        master.setBaseUrl("https://en.example.net");
        game = new GameServerUrlProvider(preferences);
        api = new AppContext(new HttpClientFactory(), master, game);
    }

    @After
    public void tearDown() {
        System.clearProperty(BaseUrlProvider.OVERRIDE_PROPERTY);
        server.stop();
    }

    private static <T> T call(Function1<Continuation<? super T>, Object> suspendCall) throws InterruptedException {
        // runBlocking supplies a continuation, the suspend call takes it as its last argument, and
        // the result is returned once the call resumes.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> suspendCall.invoke(continuation));
    }

    private static com.google.gson.JsonObject login(String user, String password) {
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("intent", "login");
        body.addProperty("username", user);
        body.addProperty("password", password);
        return body;
    }

    @Test
    public void signsTheExactBody() {
        // create serialises the list to JSON, here ["sid",7], and hashes exactly those bytes as
        // SHA-256 hex.
        MailRequest request = MailRequest.create(Arrays.asList("sid", 7));
        assertEquals("[\"sid\",7]", request.body.json);
        assertEquals(StubServer.sha256Hex("[\"sid\",7]"), request.hash);
    }

    @Test
    public void aNullErrorBesideAResultIsNoError() {
        // An explicit null error next to a result must parse as no error.
        Result result = new com.google.gson.Gson().fromJson("{\"result\":{},\"error\":null}", Result.class);
        assertNull(result.getError());
        assertTrue(result.getResult() != null);
    }

    @Test
    public void logsInAndRefusesAWrongPasswordOrSignature() throws Exception {
        server.master.addPlayer("anna", "secret1", "a@b.c");
        // Body and hash come from the same request, so only the password is wrong.
        MailRequest wrong = MailRequest.create(Arrays.asList("password", login("anna", "nope")));
        Result refused = call(c -> api.getAccountApi().login(wrong.body, wrong.hash, c));
        // A wrong password comes back as a result with an error text, not as an HTTP error.
        assertEquals("Wrong username or password", refused.getError());
        MailRequest right = MailRequest.create(Arrays.asList("password", login("anna", "secret1")));
        Result result = call(c -> api.getAccountApi().login(right.body, right.hash, c));
        assertEquals("anna", result.getResult().getMasterSession().getName());
        try {
            // Prefixing the hash breaks the signature; the server answers 403, which Retrofit
            // raises as HttpException.
            call(c -> api.getAccountApi().login(right.body, "bad" + right.hash, c));
            fail("a wrong signature must be refused");
        } catch (HttpException e) {
            assertEquals(403, e.code());
        }
    }
}
