/*
 * Links two transitions: when the watched one ends, this calls z() on the next one and detaches
 * itself, so it fires once.
 */
package unnamed;

public final class PlayNextOnEnd extends TransitionBase {
    public final TransitionHolder nextTransition;

    public PlayNextOnEnd(TransitionHolder nextTransition) {
        this.nextTransition = nextTransition;
    }

    @Override
    public final void onTransitionEnd(TransitionHolder transition) {
        nextTransition.z();
        transition.removeListener(this);
    }
}
