/*
 * firstCompleted returns the pending task of a fresh completion source. It registers one
 * FirstCompletedListener on both events under the same key. That listener shares an AtomicBoolean
 * gate that starts false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FirstOfTasks {
    /**
     * A single key instance is shared by every firstCompleted call.
     */
    public static final TaskKey key = new TaskKey();

    public static PendingTask firstCompleted(Event first, Event second) {
        WindowInsetsApplier holder = new WindowInsetsApplier();
        ErrorCallback completionSource = new ErrorCallback<>((ComponentFactory) holder.host);
        AtomicBoolean gate = new AtomicBoolean(false);
        FirstCompletedListener listener = new FirstCompletedListener(completionSource, gate, holder);
        TaskKey taskKey = FirstOfTasks.key;
        first.addListener(taskKey, listener);
        second.addListener(taskKey, listener);
        return completionSource.task;
    }
}
