/*
 * Runnable that, when run, moves a bottom sheet behavior to the target state given at
 * construction. Nothing changes until run is called.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSettleRunnable implements Runnable {
    public final BottomSheetBehavior behavior;
    public final View view;
    public final int targetState;

    public BottomSheetSettleRunnable(BottomSheetBehavior behavior, View view, int targetState) {
        this.behavior = behavior;
        this.view = view;
        this.targetState = targetState;
    }

    @Override
    public final void run() {
        this.behavior.setState(this.targetState);
    }
}
