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

/** S3: a push with a notification part becomes a notification that opens GameActivity with the push data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationServiceTest {

    @Test
    public void pushShowsNotificationOpeningGameWithItsData() {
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
        assertEquals(1, Shadows.shadowOf(manager).size());
        Notification notification = Shadows.shadowOf(manager).getAllNotifications().get(0);
        Intent opened = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(GameActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("en1", opened.getStringExtra("world_id"));
        assertEquals("overview", opened.getStringExtra("screen"));
        assertEquals(null, opened.getStringExtra("google.message_id"));
    }
}
