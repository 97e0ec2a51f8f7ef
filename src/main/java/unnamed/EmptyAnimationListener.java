/*
 * Start and repeat callbacks are final no-ops, so subclasses only supply onAnimationEnd.
 */
package unnamed;

import android.view.animation.Animation;

public abstract class EmptyAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
