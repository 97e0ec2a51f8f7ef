/*
 * Stores the time of the last dispatch in a SharedPreferences file that is opened in onInitialize.
 * It keeps that time in memory so that repeated reads skip the preferences.
 */
package unnamed;

import android.content.SharedPreferences;

public final class DispatchPreferenceStore extends BaseStore {
    /**
     * -1 marks the cache as not yet loaded. getLastDispatch replaces it with the stored value, or
     * with 0 when nothing was saved.
     */
    public long cachedLastDispatch = -1;
    public final LongSetting dispatchThrottle = new LongSetting(this, (Long) AnalyticsSettings.dispatchThrottle.value);
    public long lastLocalDispatch = 0;
    public SharedPreferences prefs;

    public DispatchPreferenceStore(TaskContext taskContext) {
        super(taskContext);
    }

    @Override
    public final void onInitialize() {
        this.prefs = ((TaskContext) this.taskContext).context.getSharedPreferences("com.google.android.gms.analytics.prefs", 0);
    }

    public final long getLastDispatch() {
        ThreadChecks.check();
        ensureInitialized();
        if (this.cachedLastDispatch == -1) {
            this.cachedLastDispatch = this.prefs.getLong("last_dispatch", 0);
        }
        return this.cachedLastDispatch;
    }

    public final void setLastDispatchNow() {
        ThreadChecks.check();
        ensureInitialized();
        ((TaskContext) this.taskContext).clock.getClass();
        // The value is written with apply, which saves asynchronously. The cache is updated at
        // once, so later reads return the new time right away.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putLong("last_dispatch", currentTimeMillis);
        edit.apply();
        this.cachedLastDispatch = currentTimeMillis;
    }
}
