/*
 * Loads the analytics user id from default shared preferences once and caches it in static fields.
 * loadUserId uses double-checked locking: the volatile flag lets later calls return without taking
 * the lock, and the write lock ensures one thread does the preferences read.
 */
package unnamed;

import android.preference.PreferenceManager;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class UserIdStore{
    public static final UserIdStore INSTANCE = new UserIdStore();
    public static final String TAG;
    public static String userId;
    public static volatile boolean userIdLoaded;

    static {
        TAG = UserIdStore.class.getSimpleName();
        lock = new ReentrantReadWriteLock();
    }

    public static final ReentrantReadWriteLock lock;

    public static void loadUserId() {
        if(UserIdStore.userIdLoaded) {
            return;
        }
        final ReentrantReadWriteLock lock = UserIdStore.lock;
        lock.writeLock().lock();
        try {
            // Checked again under the lock, because another thread may have finished loading while
            // this one waited.
            if(!UserIdStore.userIdLoaded) {
                userId = PreferenceManager.getDefaultSharedPreferences(com.facebook.FacebookSdk.getApplicationContext())
                        .getString("com.facebook.appevents.AnalyticsUserIDStore.userID", null);
                // The flag is set after userId, so a thread that sees it true through the volatile
                // read also sees the stored id, which may be null if none was saved.
                UserIdStore.userIdLoaded = true;
            }
        }
        finally {
            lock.writeLock().unlock();
        }
    }

}
