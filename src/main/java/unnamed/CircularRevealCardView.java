/*
 * MaterialCardView that implements RevealWidget's circular reveal hooks. These are start and stop
 * calls, plus get and set for the overlay drawable, the scrim color and the reveal info.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.material.card.MaterialCardView;

public class CircularRevealCardView extends MaterialCardView implements RevealWidget {


    /**
     * The protected constructor passes a null context and a null attribute set to
     * MaterialCardView.
     */
    protected CircularRevealCardView() {
        super(null, null);
    }

    @Override
    public final void startCircularReveal() {
        throw null;
    }

    @Override
    public final void stopCircularReveal() {
        throw null;
    }

    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor() {
        throw null;
    }

    @Override
    public RevealWidget.RevealInfo getRevealInfo() {
        throw null;
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(int color) {
        throw null;
    }

    @Override
    public void setRevealInfo(RevealWidget.RevealInfo revealInfo) {
        throw null;
    }

}
