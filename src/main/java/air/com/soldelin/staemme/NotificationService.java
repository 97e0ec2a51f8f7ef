/*
 * Shows each incoming push message that carries a notification part as a local notification that
 * opens GameActivity, with the message's data as intent extras. Notification ids come from a
 * counter that onCreate loads from default shared preferences. It is incremented once per shown
 * notification and written back in onDestroy, so ids keep rising across service restarts instead
 * of starting again at one. On API 26 and above the channel is registered before each post.
 */
package air.com.soldelin.staemme;

import air.com.soldelin.staemme.game.GameActivity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;


public final class NotificationService extends FirebaseMessagingService {
    /**
     * Holds the last id used. It is zero until onCreate loads the stored value; for example, a
     * stored 4 makes the next notification id 5.
     */
    public final AtomicInteger notificationCount = new AtomicInteger(0);

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // The notification part is built from the message bundle once and cached on the message;
        // messages without one show nothing.
        RemoteMessage.Notification remoteNotification = remoteMessage.getNotification();
        if (remoteNotification != null) {
            Intent mainActivityIntent = new Intent(this, GameActivity.class);
            mainActivityIntent.setFlags(536870912);
            // The data map keeps only string values, and drops keys starting with "google." or
            // "gcm." as well as "from", "message_type" and "collapse_key".
            Map<String, String> insetMap = remoteMessage.getData();
            // Each data pair becomes a string extra under the same key, so the opened activity can
            // read the message's payload.
            for (Object item : insetMap.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                mainActivityIntent.putExtra((String) entry.getKey(), (String) entry.getValue());
            }
            // Request code 1 is the same for every message, so the flags passed decide whether an
            // earlier pending intent for this activity is reused or updated with the new extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, mainActivityIntent, 201326592);
            NotificationCompat.Builder builder;
            // Channels exist only from API 26. Creating a channel with an id that already exists
            // does not add a second one, so doing it for every message still leaves one channel.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel("main_channel", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManagerCompat channelManager = NotificationManagerCompat.from(this);
                channelManager.createNotificationChannel(channel);
                builder = new NotificationCompat.Builder(this, "main_channel");
            } else {
                // Below API 26 the builder needs no channel id.
                builder = new NotificationCompat.Builder(this, (String) null);
            }
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(2);

            builder.setSmallIcon(R.drawable.ic_notification);
            // Title and body come straight from the notification part, and either may be null.
            builder.setContentTitle(remoteNotification.getTitle());
            builder.setContentText(remoteNotification.getBody());
            builder.setAutoCancel(true);
            // Sets the sound with the default stream type and notification audio attributes.
            builder.setSound(defaultSoundUri);
            builder.setContentIntent(pendingIntent);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            // Incremented before use, so each message gets a new id and does not replace the
            // notification shown before it.
            int notificationCounter = notificationCount.incrementAndGet();
            Notification notification = builder.build();
            notificationManager.notify(notificationCounter, notification);
        }
    }

    @Override
    public final void onNewToken(String fCMToken) {
        // Token updates are not used.
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Zero when nothing has been saved yet.
        int initialNotificationCount = sharedPreferences.getInt("notification_number", 0);
        notificationCount.set(initialNotificationCount);
    }

    @Override
    public final void onDestroy() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Written here so the next instance of the service continues from the same count.
        editor.putInt("notification_number", notificationCount.get());
        editor.commit();
        editor.apply();
        super.onDestroy();
    }
}
