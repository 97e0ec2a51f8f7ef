/*
 * Groups child transitions and plays them either all together or one after another. Settings made
 * on the set (duration, interpolator, path motion, epicenter callback, E()) are pushed to the
 * current children, and through mFlags to children added later. Value capture and animator
 * creation are delegated to the children. z() attaches a TransitionSetListener to every child; it
 * reports the set's start on the first child start and its end once every child has ended, while
 * sequential order is chained with PlayNextOnEnd.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TransitionSet extends TransitionHolder {
    public ArrayList<TransitionHolder> mTransitions;
    /**
     * Children whose end has not yet been reported in the current run; set in z() and counted down
     * by TransitionSetListener.
     */
    public int mCurrentListeners;
    /**
     * True plays the children together, false plays them one after another; see setOrdering.
     */
    public boolean mPlayTogether;
    /**
     * Makes the set's start notification go out only once per run, even though each child reports
     * its own start.
     */
    public boolean mStarted;
    // Settings to pass on to transitions added later: 1 interpolator, 2 E(), 4 path motion, 8 epicenter callback.
    public int mFlags;
    private EpicenterCallback mSetEpicenterCallback;

    public TransitionSet() {
        this.mTransitions = new ArrayList<>();
        this.mPlayTogether = true;
        this.mStarted = false;
        this.mFlags = 0;
    }

    @Override
    public final void E() {
        // The flag makes addTransition call E() on children added afterwards as well.
        this.mFlags |= 2;
        int size = mTransitions.size();
        for (int i = 0; i < size; i++) {
            mTransitions.get(i).E();
        }
    }

    @Override
    public final void cancel() {
        super.cancel();
        int size = mTransitions.size();
        for (int i = 0; i < size; i++) {
            mTransitions.get(i).cancel();
        }
    }

    @Override
    public final void setStartDelay(long startDelay) {
        // Only stored here; createAnimators adds it to the children's delays.
        this.mStartDelay = startDelay;
    }

    @Override
    public final void e(TransitionValues values) {
        int size = this.mTransitions.size();
        for (int i = 0; i < size; i++) {
            this.mTransitions.get(i).e(values);
        }
    }

    @Override
    public final void c(TransitionValues values) {
        View view = values.view;
        // Children see the view only if the set itself accepts it. Each child that took the values
        // is recorded in values.c.
        if (isValidTarget(view)) {
            for (TransitionHolder child : this.mTransitions) {
                if (child.isValidTarget(view)) {
                    child.c(values);
                    values.c.add(child);
                }
            }
        }
    }

    @Override
    public final void f(TransitionValues values) {
        View view = values.view;
        if (isValidTarget(view)) {
            for (TransitionHolder child : this.mTransitions) {
                if (child.isValidTarget(view)) {
                    child.f(values);
                    values.c.add(child);
                }
            }
        }
    }

    @Override
    public final void createAnimators(ViewGroup sceneRoot, TransitionValuesMaps startValues, TransitionValuesMaps endValues, ArrayList<TransitionValues> startValuesList, ArrayList<TransitionValues> endValuesList) {
        long startDelay = this.mStartDelay;
        int numTransitions = this.mTransitions.size();
        for (int i = 0; i < numTransitions; i++) {
            TransitionHolder childTransition = this.mTransitions.get(i);
            // The set's delay goes to every child when playing together, but only to the first
            // child when sequential, since later children wait for the one before. Example: a set
            // delay of 100 with a child delay of 50 gives 150, and a child with no delay gets 100.
            if (startDelay > 0L && (this.mPlayTogether || i == 0)) {
                long childStartDelay = childTransition.mStartDelay;
                if (childStartDelay > 0L) {
                    childTransition.setStartDelay(childStartDelay + startDelay);
                } else {
                    childTransition.setStartDelay(startDelay);
                }
            }
            childTransition.createAnimators(sceneRoot, startValues, endValues, startValuesList, endValuesList);
        }
    }

    @Override
    public final void w(View view) {
        super.w(view);
        int size = mTransitions.size();
        for (int i = 0; i < size; i++) {
            mTransitions.get(i).w(view);
        }
    }

    @Override
    public final void setDuration(long duration) {
        J(duration);
    }

    @Override
    public final void y(View view) {
        super.y(view);
        int size = mTransitions.size();
        for (int i = 0; i < size; i++) {
            mTransitions.get(i).y(view);
        }
    }

    @Override
    public final void setEpicenterCallback(EpicenterCallback epicenterCallback) {
        mFlags |= 8;
        mSetEpicenterCallback = epicenterCallback;
        int size = mTransitions.size();
        for (int i = 0; i < size; i++) {
            mTransitions.get(i).setEpicenterCallback(epicenterCallback);
        }
    }

    @Override
    public final void setInterpolator(TimeInterpolator interpolator) {
        K(interpolator);
    }

    @Override
    public final String H(String indent) {
        // Each child is listed on its own line, with two more spaces of indent per nesting level.
        String result = super.H(indent);
        for (int i = 0; i < mTransitions.size(); i++) {
            result += "\n" + mTransitions.get(i).H(indent.concat("  "));
        }
        return result;
    }

    @Override
    public final void setPathMotion(AbstractScreen pathMotion) {
        super.setPathMotion(pathMotion);
        mFlags |= 4;
        if (mTransitions != null) {
            for (int i = 0; i < mTransitions.size(); i++) {
                mTransitions.get(i).setPathMotion(pathMotion);
            }
        }
    }

    public final void addTransition(TransitionHolder transition) {
        mTransitions.add(transition);
        transition.mParent = this;
        long duration = mDuration;
        // A negative duration on the set counts as unset and is not copied to the child.
        if (duration >= 0) {
            transition.setDuration(duration);
        }
        // Settings recorded in mFlags are replayed, so a late child matches the ones already
        // added.
        if ((mFlags & 1) != 0) {
            transition.setInterpolator(mInterpolator);
        }
        if ((mFlags & 2) != 0) {
            transition.E();
        }
        if ((mFlags & 4) != 0) {
            transition.setPathMotion(mPathMotion);
        }
        if ((mFlags & 8) != 0) {
            transition.setEpicenterCallback(mSetEpicenterCallback);
        }
    }

    public final void J(long duration) {
        this.mDuration = duration;
        // The duration is stored even when negative, but only a non-negative one is pushed to the
        // children.
        if (duration >= 0) {
            ArrayList<TransitionHolder> transitions = mTransitions;
            if (transitions != null) {
                int numTransitions = transitions.size();
                for (int i = 0; i < numTransitions; i++) {
                    mTransitions.get(i).setDuration(duration);
                }
            }
        }
    }

    public final void K(TimeInterpolator interpolator) {
        mFlags |= 1;
        ArrayList<TransitionHolder> transitions = mTransitions;
        if (transitions != null) {
            int numTransitions = transitions.size();
            for (int i = 0; i < numTransitions; i++) {
                mTransitions.get(i).setInterpolator(interpolator);
            }
        }
        // Stored after the children are updated; addTransition reads it when flag 1 is set.
        this.mInterpolator = interpolator;
    }

    public final void setOrdering(int ordering) {
        // 0 plays the children together and 1 plays them in sequence; any other value throws.
        if (ordering == 0) {
            mPlayTogether = true;
        } else if (ordering == 1) {
            mPlayTogether = false;
        } else {
            throw new AndroidRuntimeException(MessageBuilder2.build(ordering, "Invalid parameter for TransitionSet ordering: "));
        }
    }

    @Override
    public final void z() {
        // An empty set reports start and end at once, so its listeners still see a complete run.
        if (mTransitions.isEmpty()) {
            notifyStartListeners();
            notifyEndListeners();
            return;
        }
        TransitionSetListener listener = new TransitionSetListener();
        listener.a = this;
        for (TransitionHolder transition : mTransitions) {
            transition.addListener(listener);
        }

        // One end to wait for per child before the set reports its own end.
        mCurrentListeners = mTransitions.size();
        if (mPlayTogether) {
            for (TransitionHolder transition : mTransitions) {
                transition.z();
            }

        } else {
            // Each child gets a PlayNextOnEnd for its successor. With children A, B and C, A's end
            // calls z() on B and B's end calls z() on C, so only the first child is called here.
            for (int i = 1; i < mTransitions.size(); i++) {
                TransitionHolder previousTransition = mTransitions.get(i - 1);
                TransitionHolder nextTransition = mTransitions.get(i);
                previousTransition.addListener(new PlayNextOnEnd(nextTransition));
            }

            TransitionHolder firstTransition = mTransitions.get(0);
            if (firstTransition != null) {
                firstTransition.z();
            }
        }
    }

    @Override
    public final TransitionHolder clone() {
        TransitionSet clone = (TransitionSet) super.clone();
        // Children are cloned one by one and re-parented, so the copy shares no child with this
        // set.
        clone.mTransitions = new ArrayList<TransitionHolder>();
        int numTransitions = mTransitions.size();
        for (int i = 0; i < numTransitions; i++) {
            TransitionHolder childTransitionClone = mTransitions.get(i).clone();
            clone.mTransitions.add(childTransitionClone);
            childTransitionClone.mParent = clone;
        }
        return clone;
    }

    public static final class TransitionSetListener extends TransitionBase {
        public TransitionSet a;

        @Override
        public final void onTransitionStart(TransitionHolder transition) {
            TransitionSet set = a;
            // Only the first child to start triggers the set's start notification.
            if (!set.mStarted) {
                set.notifyStartListeners();
                set.mStarted = true;
            }
        }

        @Override
        public final void onTransitionEnd(TransitionHolder transition) {
            TransitionSet set = a;
            set.mCurrentListeners--;
            // With three children, the set's end is notified on the third end, and mStarted resets
            // for the next run.
            if (set.mCurrentListeners == 0) {
                set.mStarted = false;
                set.notifyEndListeners();
            }

            // Removed so that a later run, which adds a fresh listener, does not count this child
            // twice.
            transition.removeListener(this);
        }
    }
}
