/*
 * Runs a full game session against an AppHost server, then makes the world's sessions last one
 * second. Once that time has passed, a heartbeat call gets the world's "invalidsession" reply, and
 * the app must clear its session token, raise loggingOut and start the auth screen with the
 * "invalidsession" extra. startedAuth drains the recorded activity starts to find the auth one.
 * Before the expiry it must find none, so the first check proves the auth start comes only from
 * the reply.
 */
package air.com.soldelin.staemme;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.soldelin.staemme.auth.activity.AuthActivity;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameActivity;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.GameWorld;
import stubs.server.Master;

/** S2 over the wire: once the world's session ended, it answers a game call with "invalidsession"; the app ends the session and shows the auth screens. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {
    private AppHost host;

    /**
     * Resets the static loggingOut flag and stops the server after each test.
     */
    @After
    public void tearDown() {
        GameApp.loggingOut = false;
        host.stop();
    }

    /**
     * Consumes started intents in order, skipping those for other activities, and returns the
     * first one for AuthActivity, or null once none remain.
     */
    private static Intent startedAuth(Application app) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && AuthActivity.class.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    @Test
    public void invalidSessionReplyReturnsToAuth() throws Exception {
        host = new AppHost();
        Master.Player player = host.player("alice");
        GameWorld world = host.server.worlds.get("en1");
        world.join(player).campaignOpen = false;
        Account account = host.account(player, "en1");
        GameActivity game = host.openGame(account);
        Application app = RuntimeEnvironment.getApplication();
        // Waits for a first heartbeat with data, so the session is live before it is made to
        // expire.
        AppHost.await(() -> game.getVillageViewModel().getState().getHeartbeat().getData() != null);
        assertNull(startedAuth(app));

        // The world's sessions last a second; once it is over, the next heartbeat is answered with {"invalidsession":true}.
        world.sessionSeconds = 1;
        // Sleeps 1100 ms, which exceeds the one-second session set above, so the next call falls
        // outside it.
        Thread.sleep(1100);
        // Triggers the next heartbeat, the call that gets the "invalidsession" reply.
        game.getVillageViewModel().fetchData();
        AppHost.await(() -> GameApp.loggingOut);
        // Runs pending main-thread work so the auth activity start is recorded before startedAuth
        // reads it.
        AppHost.idle();
        Intent auth = startedAuth(app);
        assertNotNull(auth);
        assertTrue(auth.hasExtra("invalidsession"));
        assertNull(((GameApp) app).getSessionToken());
    }
}
