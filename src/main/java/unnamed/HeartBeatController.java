/*
 * Records heartbeats in per-name storage and runs heartbeat work on an executor. registerHeartBeat
 * saves the date and returns 3 when the stored info says the current time should be recorded;
 * otherwise it returns 1. getController and sendHeartBeat schedule HeartbeatEncoder or
 * HeartBeatSendTask only while UserState reports the context available. sendHeartBeat also needs
 * at least one consumer.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartBeatController implements ControllerProvider, HeartBeatRecorder {
    public final HeartBeatStorageProvider storage;
    public final Set<HeartBeatConsumer> userAgentProviders;
    public final Executor executor;
    public final Provider4<UserAgentProvider> publisher;
    public final Context context;

    public HeartBeatController(
            Context context, String name, Set<HeartBeatConsumer> userAgentProviders, Provider4<UserAgentProvider> publisher,
            Executor executor) {
        this.storage = new HeartBeatStorageProvider(context, name);
        this.userAgentProviders = userAgentProviders;
        this.executor = executor;
        this.publisher = publisher;
        this.context = context;
    }

    @Override
    public final TaskHandle getController() {
        // Unavailable callers get a task already completed with an empty string.
        if(!UserState.isAvailable(this.context)) {
            TaskHandle t = Tasks.completed("");
            return t;
        }
        else {
            TaskHandle t = Tasks.callAsync(new HeartbeatEncoder(this), this.executor);
            return t;
        }
    }

    @Override
    public final synchronized int registerHeartBeat() {
        long now = System.currentTimeMillis();
        HeartBeatInfoStorage info = (HeartBeatInfoStorage) this.storage.get();
        int result;
        // The check and the write each lock info separately; the synchronized method keeps two
        // calls on this controller from running between them.
        synchronized (info) {
            boolean shouldRecord = info.shouldRecord(now);
            result = (shouldRecord) ? 3 : 1;
        }
        if(result != 3) {
            return 1;
        } else {
            synchronized (info) {
                final String dateString = info.formatDate(System.currentTimeMillis());
                // The date comes from a second clock read, not from now, and is stored under
                // last-used-date before recordDate runs.
                info.preferences.edit().putString("last-used-date", dateString).commit();
                info.recordDate(dateString);
            }

            return 3;
        }
    }

    public final void sendHeartBeat() {
        // Tasks built here are not returned, so callers cannot await or observe the send.
        if(this.userAgentProviders.size() <= 0) {
            Tasks.completed(null);
        }
        else if(!UserState.isAvailable(this.context)) {
            Tasks.completed(null);
        }
        else {
            Tasks.callAsync(new HeartBeatSendTask(this), this.executor);
        }
    }

    // not meant to be called
    public HeartBeatController() {
        throw null;
    }
}
