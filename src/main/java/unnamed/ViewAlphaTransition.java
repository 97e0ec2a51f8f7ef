/*
 * Transition that, when start values are captured, resets its view to full opacity through the
 * shared alpha implementation and then marks the transition values complete for itself.
 */
package unnamed;

import android.view.View;

public final class ViewAlphaTransition extends TransitionBase {
    public final View view;

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        ViewAlphaImpl impl = ViewPropertyAnimator2.impl;
        impl.setAlpha(this.view, 1.0f);
        transitionValues.complete(this);
    }

    public ViewAlphaTransition(View view) {
        this.view = view;
    }
}
