/*
 * Checks under Robolectric that the application the runner starts registers itself as GameApp's
 * instance and, on start, sets up the image pipeline, its injected managers and Epoxy's handlers.
 * It also checks that ending a session acts only when the given token matches the current one. On
 * a match, the token is cleared, the shared static loggingOut flag is raised and an auth screen
 * starts with the "invalidsession" extra. The flag is reset by hand because it is static state.
 */
package air.com.soldelin.staemme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import air.com.soldelin.staemme.auth.activity.AuthActivity;
import android.content.Intent;
import android.os.Looper;

import com.airbnb.epoxy.EpoxyController;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** S1 start (GameApp.onCreate: image pipeline, DI, Epoxy) and S2 session expiry (onSessionEnded). */
@RunWith(RobolectricTestRunner.class)
public class GameAppTest {

    @Test
    public void startSetsUpPipelineInjectionAndEpoxy() {
        GameApp app = (GameApp) RuntimeEnvironment.getApplication();
        assertSame(app, GameApp.Companion.getInstance());
        assertNotNull(ImagePipelineFactory.getInstance());
        assertNotNull(app.getTranslationsManager());
        assertNotNull(app.getPreferences());
        assertNotNull(app.getBaseUrlForGameServer());
        assertNotNull(app.getResourcesManager());
        assertNotNull(app.getActivityAndroidInjector());
        assertNotNull(EpoxyController.defaultModelBuildingHandler);
        // Epoxy builds models and diffs them on one and the same handler object.
        assertSame(EpoxyController.defaultModelBuildingHandler, EpoxyController.defaultDiffingHandler);
    }

    @Test
    public void invalidSessionReturnsToAuthWithExpiryExtra() {
        GameApp app = (GameApp) RuntimeEnvironment.getApplication();
        app.setSessionToken("sid-1");
        // "other" is not the current token "sid-1", so this call must leave the session as it is.
        app.onSessionEnded("other");
        assertEquals("sid-1", app.getSessionToken());

        app.onSessionEnded("sid-1");
        assertTrue(GameApp.loggingOut);
        assertNull(app.getSessionToken());
        // Runs the queued main-thread work so that an activity started by onSessionEnded is
        // recorded before it is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasExtra("invalidsession"));
        // Reset here because loggingOut is static; this line is reached only when every assertion
        // above passed.
        GameApp.loggingOut = false;
    }
}
