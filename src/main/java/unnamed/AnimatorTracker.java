/*
 * Each trackAnimator call attaches the one shared, no-op end listener to the animator and appends
 * a new empty entry, so entries grows by one per call.
 */
package unnamed;

import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimatorTracker {
    public final ArrayList<AnimationEntry> entries = new ArrayList<>();
    public final AnimationEndListener endListener = new AnimationEndListener();

    public static final class AnimationEntry {
    }

    public final void trackAnimator(ValueAnimator animator) {
        AnimationEntry entry = new AnimationEntry();
        animator.addListener(this.endListener);
        this.entries.add(entry);
    }
}
