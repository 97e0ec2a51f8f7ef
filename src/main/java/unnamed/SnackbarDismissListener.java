/*
 * Calls d() on the held bar once the animation it listens to ends. The other animator callbacks
 * keep the adapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarDismissListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar snackbar;


    public SnackbarDismissListener(BaseTransientBottomBar obj) {
        this.snackbar = obj;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.snackbar.d();
    }
}
