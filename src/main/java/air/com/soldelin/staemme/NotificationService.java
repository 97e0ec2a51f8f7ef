package air.com.soldelin.staemme;

import air.com.soldelin.staemme.game.GameActivity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.aa2;
import unnamed.ea2;
import unnamed.fa2;
import unnamed.ga2;
import unnamed.is2;
import unnamed.ue;
import unnamed.v10;

/**
 * Turns each push message with a notification part into a system notification that opens
 * GameActivity. The id counter survives service restarts through shared preferences.
 */
public final class NotificationService extends FirebaseMessagingService {
    public final AtomicInteger notificationCount = new AtomicInteger(0);

    @Override
    public final void d(is2 remoteMessage) {
        Bundle notificationData = remoteMessage.g;
        // The notification part is built from the bundle once and cached on the message; messages
        // without one show nothing.
        if (remoteMessage.i == null && v10.k(notificationData)) {
            remoteMessage.i = new is2.a(new v10(notificationData));
        }
        is2.a remoteNotification = remoteMessage.i;
        if (remoteNotification != null) {
            Intent mainActivityIntent = new Intent(this, GameActivity.class);
            // 536870912 is FLAG_ACTIVITY_SINGLE_TOP, so a GameActivity already on top is reused.
            mainActivityIntent.setFlags(536870912);
            // The data map is built once and cached. It keeps only string values, and drops keys
            // starting with "google." or "gcm." as well as "from", "message_type" and
            // "collapse_key".
            if (remoteMessage.h == null) {
                Bundle remoteMessageNotificationData = remoteMessage.g;
                ue dataMap = new ue();
                for (String key : remoteMessageNotificationData.keySet()) {
                    Object value = remoteMessageNotificationData.get(key);
                    if (value instanceof String) {
                        String dataValue = (String) value;
                        if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                            dataMap.put(key, dataValue);
                        }
                    }
                }
                remoteMessage.h = dataMap;
            }
            ue insetMap = remoteMessage.h;
            // Every kept data entry becomes an intent extra, so GameActivity receives the payload.
            for (Object item : insetMap.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                mainActivityIntent.putExtra((String) entry.getKey(), (String) entry.getValue());
            }
            // 201326592 is FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT. Request code 1 is shared, so a
            // newer message replaces the extras of older pending intents.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, mainActivityIntent, 201326592);
            aa2 builder;
            // Channels exist only from API 26; older versions build without a channel id.
            if (Build.VERSION.SDK_INT >= 26) {
                ga2.a();
                NotificationChannel channel = fa2.a(getString(R.string.app_name));
                ea2 channelManager = new ea2(this);
                if (Build.VERSION.SDK_INT >= 26) {
                    ea2.b.a(channelManager.a_4, channel);
                }
                builder = new aa2(this, "main_channel");
            } else {
                builder = new aa2(this, null);
            }
            // Type 2 is RingtoneManager.TYPE_NOTIFICATION.
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(2);

            builder.s.icon = R.drawable.ic_notification;
            builder.e = aa2.b(remoteNotification.a);
            builder.f = aa2.b(remoteNotification.b);
            builder.c(true);
            Notification template = builder.s;
            template.sound = defaultSoundUri;
            // -1 is AudioManager.USE_DEFAULT_STREAM_TYPE.
            template.audioStreamType = -1;
            template.audioAttributes = aa2.a.a(aa2.a.e(aa2.a.c(aa2.a.b(), 4), 5));
            builder.g = pendingIntent;
            ea2 notificationManager = new ea2(this);
            // A fresh id per message keeps earlier notifications from being replaced; after
            // Integer.MAX_VALUE the counter wraps to negative ids.
            int notificationCounter = notificationCount.incrementAndGet();
            Notification notification = builder.a();
            Bundle notificationExtras = notification.extras;
            // With the side-channel flag set, the notification is queued to a shared handler, and
            // the same id is cancelled in the system manager instead of posted.
            if (((notificationExtras != null) && notificationExtras.getBoolean("android.support.useSideChannel"))) {
                ea2.c task = new ea2.c(getPackageName(), notificationCounter, notification);
                // The shared handler is created lazily under the lock, so concurrent messages do
                // not create two.
                synchronized (ea2.e) {
                    if (ea2.f == null) {
                        ea2.f = new ea2.e(getApplicationContext());
                    }
                    ea2.f.b.obtainMessage(0, task).sendToTarget();
                }
                notificationManager.a_4.cancel(null, notificationCounter);
                return;
            }
            notificationManager.a_4.notify(null, notificationCounter, notification);
        }
    }

    @Override
    public final void e(String fCMToken) {
        // Token updates are not used.
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Restores the counter so ids keep rising across service instances; the first run starts
        // at 0.
        int initialNotificationCount = sharedPreferences.getInt("notification_number", 0);
        notificationCount.set(initialNotificationCount);
    }

    @Override
    public final void onDestroy() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // commit writes synchronously, so the value is stored before the service goes away.
        editor.putInt("notification_number", notificationCount.get());
        editor.commit();
        editor.apply();
        super.onDestroy();
    }
}
