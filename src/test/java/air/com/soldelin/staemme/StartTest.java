/*
 * Checks that the app starts against a stub server and that the splash screen hands over to the
 * first account screen. It points the app at the stub through a system property, builds the splash
 * screen and idles the main looper. It then builds AuthActivity from the intent the splash screen
 * recorded and checks the first destination its navigation host shows.
 */
package air.com.soldelin.staemme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import air.com.soldelin.staemme.auth.activity.AuthActivity;
import air.com.soldelin.staemme.auth.fragments.SelectGameStrategyFragment;
import air.com.soldelin.staemme.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.AndroidSystem;
import stubs.server.StubServer;

/** S1: the application starts and the launcher hands over to the first account screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensTheChoiceOfHowToPlay() throws Exception {
        AndroidSystem.startProviders();
        // The server is started on port 0, and the address it actually uses is read back through
        // baseUrl().
        StubServer server = StubServer.start(0);
        // The property is set before any activity is built, so the splash screen already sees the
        // stub address when it starts.
        System.setProperty("stub.server.url", server.baseUrl());
        // Confirms that the application Robolectric created is the object the app keeps in
        // GameApp.instance.
        assertSame(RuntimeEnvironment.getApplication(), GameApp.instance);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling runs the posted work that makes the splash screen start its successor; before
        // that, the recorded next intent can still be null.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The navigation host is taken to be the activity's first fragment, and
        // getPrimaryNavigationFragment gives the destination it currently shows.
        NavHostFragment host = (NavHostFragment) auth.getSupportFragmentManager().getFragments().get(0);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(shown), shown instanceof SelectGameStrategyFragment);
        server.stop();
    }
}
