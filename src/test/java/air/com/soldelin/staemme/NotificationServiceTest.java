/*
 * Covers two push paths with Robolectric. In the first, a message with a notification part,
 * delivered straight to a created NotificationService, must post exactly one notification. That
 * notification's pending intent opens GameActivity carrying the message's own data keys but not
 * Firebase's message id. In the second, an AppHost server runs, the splash and auth screens are
 * built in turn and the guest button is tapped. The test then waits until the master holds a push
 * token for the new guest, equal to the token Firebase messaging reports.
 */
package air.com.soldelin.staemme;

import static org.junit.Assert.assertEquals;

import air.com.soldelin.staemme.game.GameActivity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import air.com.soldelin.staemme.auth.activity.AuthActivity;
import air.com.soldelin.staemme.splash.SplashActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import stubs.host.AndroidKeyStore;
import stubs.server.Master;

/** S3: a push with a notification part becomes a notification that opens GameActivity with the push data. S4: the push token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationServiceTest {

    @Test
    public void pushShowsNotificationOpeningGameWithItsData() {
        // create() runs the service's onCreate before a message is handed to it.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        Bundle bundle = new Bundle();
        // "gcm.n.e" = "1" marks a message that carries a notification part (as FCM delivers it).
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Attack");
        bundle.putString("gcm.n.body", "Your village is under attack");
        bundle.putString("world_id", "en1");
        bundle.putString("screen", "overview");
        bundle.putString("google.message_id", "m1");
        service.onMessageReceived(new RemoteMessage(bundle));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must exist after a single message.
        assertEquals(1, Shadows.shadowOf(manager).size());
        Notification notification = Shadows.shadowOf(manager).getAllNotifications().get(0);
        // The saved intent is the one wrapped inside the notification's PendingIntent, so its
        // component and extras can be checked.
        Intent opened = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(GameActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("en1", opened.getStringExtra("world_id"));
        assertEquals("overview", opened.getStringExtra("screen"));
        // world_id and screen pass into the intent, while google.message_id must not.
        assertEquals(null, opened.getStringExtra("google.message_id"));
    }

    /** S4: a login sends the device's push token (from Firebase messaging) to the master under the player's token. */
    @Test
    @Config(application = GameApp.class)
    public void loginSendsPushTokenToMaster() throws Exception {
        // The key store is installed before AppHost and the activities start.
        AndroidKeyStore.install();
        AppHost host = new AppHost();
        try {
            // Turns off the server's guestCaptcha flag before the guest button is tapped.
            host.server.guestCaptcha = false;
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            AppHost.idle();
            // AuthActivity is built from the intent the splash screen started, so it receives
            // whatever the splash passed on.
            AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, Shadows.shadowOf(splash).getNextStartedActivity()).setup().get();
            AppHost.idle();
            auth.findViewById(R.id.btn_guest_play).performClick();
            // Polls until the master knows Guest1000 and holds at least one push token for that
            // player; only then is the check below meaningful.
            AppHost.await(() -> host.server.master.byName("Guest1000") != null && !host.server.master.byName("Guest1000").pushTokens.isEmpty());
            Master.Player guest = host.server.master.byName("Guest1000");
            // getResult() reads the token task's value directly, so it assumes the task has
            // already completed.
            assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), guest.pushTokens.values().iterator().next());
        } finally {
            // Stops the server even when an assertion fails.
            host.stop();
        }
    }
}
