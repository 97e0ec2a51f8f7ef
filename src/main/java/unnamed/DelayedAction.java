/*
 * Runnable that carries a type code and a target, and dispatches on the code when run. Type 0
 * animates a MapNavFragment's top message view to alpha 0. Any other value executes the target as
 * a GraphRequestAsyncTask under CrashShieldHandler.
 */
package unnamed;

import air.com.soldelin.staemme.game.map.MapNavFragment;

import android.view.ViewPropertyAnimator;

import com.facebook.GraphRequestAsyncTask;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class DelayedAction implements Runnable {
    public final int type;
    public final Object target;

    public DelayedAction(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Pairing type 0 with a target that is not a MapNavFragment throws
                // ClassCastException. A null binding makes the run do nothing.
                MapControls binding = ((MapNavFragment) obj).binding;
                if (binding != null) {
                    ViewPropertyAnimator animator = binding.tvTopMsg.animate();
                    if (animator != null) {
                        ViewPropertyAnimator fadeOut = animator.alpha(0.0f);
                        if (fadeOut != null) {
                            fadeOut.start();
                        }
                    }
                }
                return;
            default:
                // Skips execution when the shield already marks GraphRequestAsyncTask as crashing.
                // Otherwise any throwable from execute goes to the shield instead of propagating.
                if (!CrashShieldHandler.isObjectCrashing(GraphRequestAsyncTask.class)) {
                    try {
                        ((GraphRequestAsyncTask) obj).execute();
                        return;
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(th, GraphRequestAsyncTask.class);
                        return;
                    }
                }
                return;
        }
    }
}
