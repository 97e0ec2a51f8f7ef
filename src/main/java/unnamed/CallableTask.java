/*
 * Callable that captures a key, a Context, TaskOptions and flags so that TaskRunner.run can be
 * invoked later. call forwards the four captured values unchanged and returns whatever run
 * returns.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    public final String key;
    public final Context context;
    public final TaskOptions options;
    public final int flags;

    public CallableTask(String str, Context context, TaskOptions taskOptions, int i) {
        this.key = str;
        this.context = context;
        this.options = taskOptions;
        this.flags = i;
    }

    @Override
    public final Object call() {
        return TaskRunner.run(this.key, this.context, this.options, this.flags);
    }
}
