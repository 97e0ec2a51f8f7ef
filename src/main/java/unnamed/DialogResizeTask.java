/*
 * Scheduled once by NativeVillageFragment's tablet setup through OneShotPreDrawListener, it reads
 * the host's dialog window only when it runs, then asks both the resized view and the host
 * binding's container to lay out again.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Makes the view fill the dialog window and its first child take 80 % of the window size.
 */
public final class DialogResizeTask implements Runnable {
    public final NativeVillageFragment host;
    public final View view;

    public DialogResizeTask(View view, NativeVillageFragment villageFragment) {
        this.view = view;
        this.host = villageFragment;
    }

    @Override
    public final void run() {
        Window window;
        View decorView;
        NativeVillageFragment villageFragment = this.host;
        Dialog dialog = villageFragment.p0;
        // Returns without resizing while the dialog, its window or its decor view is missing.
        if (dialog == null || (window = dialog.getWindow()) == null || (decorView = window.getDecorView()) == null) {
            return;
        }
        View view2 = this.view;
        view2.getLayoutParams().width = decorView.getWidth();
        view2.getLayoutParams().height = decorView.getHeight();
        // The view must be a ViewGroup; any other view throws ClassCastException here.
        ViewGroup viewGroup = (ViewGroup) view2;
        if (viewGroup.getChildCount() > 0) {
            View view3 = viewGroup.getChildAt(0);
            if (view3 != null) {
                ViewGroup.LayoutParams layoutParams = view3.getLayoutParams();
                // Example: a 1000 by 600 decor view gives the child 800 by 480; the int cast drops
                // any fraction.
                layoutParams.width = (int) (decorView.getWidth() * 0.8d);
                layoutParams.height = (int) (decorView.getHeight() * 0.8d);
                viewGroup.requestLayout();
                VillageNativeBinding n21Var = villageFragment.screenBinding;
                // screenBinding must still be set, or getClass() throws NullPointerException after
                // the sizes have already been changed.
                n21Var.getClass();
                n21Var.container.requestLayout();
                return;
            }
            // A child slot that holds null fails like an index out of range; an empty group fails below.
            throw new IndexOutOfBoundsException();
        }
        throw new java.util.NoSuchElementException("Sequence is empty.");
    }
}
