/*
 * Animator listener that, when an animation ends, calls setEndIconVisible(false) on the wrapped
 * object's a field; it overrides only the end callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EndIconAnimatorListener extends AnimatorListenerAdapter {
    public final com.google.android.material.textfield.a textField;

    public EndIconAnimatorListener(com.google.android.material.textfield.a textField) {
        this.textField = textField;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.textField.a.setEndIconVisible(false);
    }
}
