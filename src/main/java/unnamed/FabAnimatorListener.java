/*
 * Animator listener that sets the b0 field of the BottomAppBar given at construction to null when
 * the animation ends; the start of the animation is ignored.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class FabAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public FabAnimatorListener(BottomAppBar bottomAppBar) {
        this.bar = bottomAppBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = BottomAppBar.g0;
        this.bar.b0 = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
