/*
 * An animation listener that sets its view to View.GONE once the animation ends, so the view also
 * stops taking layout space. All other callbacks keep the base listener's behavior.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import java.util.Objects;

public final class HideViewAnimationListener extends EmptyAnimationListener {
    public final View view;

    public HideViewAnimationListener(final View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        Objects.requireNonNull(animation);
        this.view.setVisibility(View.GONE);
    }
}
