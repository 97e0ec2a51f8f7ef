package unnamed;

import air.com.soldelin.staemme.game.map.MapNavFragment;

import android.view.ViewPropertyAnimator;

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
        // Type 0 requires a MapNavFragment target. Any other type requires a Task target.
        switch (i) {
            case 0:
                MapNavBinding binding = ((MapNavFragment) obj).binding;
                // The overlay fade is skipped when the binding or any animator step is null.
                if (binding != null) {
                    ViewPropertyAnimator animator = binding.overlay.animate();
                    if (animator != null) {
                        ViewPropertyAnimator fadeOut = animator.alpha(0.0f);
                        if (fadeOut != null) {
                            fadeOut.start();
                        }
                    }
                }
                return;
            default:
                // Nothing runs when Task is in ignoredClasses. Any Throwable from execute is
                // reported and not rethrown.
                if (!BaseValueCodec.ignoredClasses.contains(Task.class)) {
                    try {
                        ((Task) obj).execute();
                        return;
                    } catch (Throwable th) {
                        BaseValueCodec.report(th, Task.class);
                        return;
                    }
                }
                return;
        }
    }
}
