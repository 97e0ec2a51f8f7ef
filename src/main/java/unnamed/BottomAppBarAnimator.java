/*
 * Animator listener that, once an animation finishes normally, shifts the menu view horizontally
 * to the position the bar computes from the stored offset and alignment flag; a cancel suppresses
 * that final move.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimator extends AnimatorListenerAdapter {
    @NonNull
    public final BottomAppBar bar;

    @NonNull
    public final ActionMenuView menuView;

    public final int translationOffset;

    public final boolean endAligned;

    /**
     * Set on cancel and never cleared, so reusing this listener after a cancellation never applies
     * the translation.
     */
    public boolean cancelled;

    public BottomAppBarAnimator(
            @NonNull BottomAppBar bar,
            @NonNull ActionMenuView menuView,
            int translationOffset,
            boolean endAligned
    ) {
        this.bar = bar;
        this.menuView = menuView;
        this.translationOffset = translationOffset;
        this.endAligned = endAligned;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // onAnimationEnd is also called after a cancel, which is why the flag is checked here.
        if (!this.cancelled) {
            this.menuView.setTranslationX(this.bar.x(this.menuView, this.translationOffset, this.endAligned));
        }
    }
}
