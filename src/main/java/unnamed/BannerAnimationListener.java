package unnamed;

import android.view.View;
import android.view.animation.Animation;

/** The green banner's slide-in: once it ends the banner stays in place without its animation. */
public final class BannerAnimationListener implements Animation.AnimationListener {
    public final View view;

    public BannerAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) { view.clearAnimation(); }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
