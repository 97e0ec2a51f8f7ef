/*
 * On each animation frame, invalidates the parent of the owner's animated view so the parent
 * redraws; the owner must be an Animation or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ParentInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View targetView;
    public final OwnerHolder owner;

    public ParentInvalidateListener(OwnerHolder owner, View targetView) {
        this.owner = owner;
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((View) ((Animation) this.owner).getAnimatedView().getParent()).invalidate();
    }
}
