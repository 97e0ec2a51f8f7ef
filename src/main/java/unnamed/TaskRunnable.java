/*
 * Runs one of two jobs chosen by kind. A nonzero kind logs an analytics event named by first, with
 * the Bundle in second as parameters, unless AnalyticsGate is disabled. A kind of zero runs the
 * Runnable in second and then releases the guard in first.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(Object firstObj, int kindParam, Object secondObj) {
        this.kind = kindParam;
        this.first = firstObj;
        this.second = secondObj;
    }

    @Override
    public final void run() {
        Bundle bundle;
        if(kind != 0){

            // Both fields are cast by kind, so a wrong pairing throws ClassCastException.
            String name = (String) this.first;
            bundle = (Bundle) this.second;
            if(ErrorReporter2.disabledClasses.contains(AnalyticsGate.class) == false){
                try {
                    Context context = AppExecutors.getContext();
                    EventLogger logger = new EventLogger(context, null);
                    logger.logEvent(bundle, name);
                }catch(Throwable e){
                    // Logging failures are reported and not rethrown.
                    ErrorReporter2.report(e, AnalyticsGate.class);
                }
            }
        }else {
            WorkGuard.Releaser guard = (WorkGuard.Releaser) this.first;
            Runnable releaser = (Runnable) this.second;
            try {
                releaser.run();
            } finally {
                guard.release();
            }
        }
    }
}
