/*
 * Runs once before the first draw on tablets, queued by SelectMarketFragment.onViewCreated, and
 * sizes that fragment's root view from its dialog window's decor view. If the dialog, its window
 * or the decor view is absent, it returns without changing anything. Otherwise it rewrites the
 * layout params in place and requests a new layout.
 */
package air.com.soldelin.staemme.auth.fragments;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;


// Stretches the root to the dialog window and its first child to 70% of it
public final class MarketDialogSizer implements Runnable {
    public final View rootView;
    /**
     * The dialog is read from this fragment only when run executes, so it is looked up at pre-draw
     * time rather than at construction.
     */
    public final SelectMarketFragment fragment;
    public final View contentView;

    public MarketDialogSizer(View rootView, SelectMarketFragment fragment, View contentView) {
        this.rootView = rootView;
        this.fragment = fragment;
        this.contentView = contentView;
    }

    @Override
    public void run() {
        final Dialog dialog = fragment.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View windowView = window.getDecorView();
                if (windowView != null) {
                    contentView.getLayoutParams().width = windowView.getWidth();
                    contentView.getLayoutParams().height = windowView.getHeight();

                    ViewGroup viewGroup = (ViewGroup) contentView;
                    if (viewGroup.getChildCount() > 0) {
                        View innerView = viewGroup.getChildAt(0);
                        if (innerView != null) {
                            ViewGroup.LayoutParams layoutParams = innerView.getLayoutParams();
                            // The cast truncates, so a 1000 x 801 window gives 700 x 560.
                            layoutParams.width = (int) (windowView.getWidth() * 0.7);
                            layoutParams.height = (int) (windowView.getHeight() * 0.7);
                            // Needed because only the params fields were changed; this schedules
                            // the pass that applies the new sizes.
                            viewGroup.requestLayout();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        // A root with no children ends the run with this exception, after the
                        // root's own size was already written.
                        throw new java.util.NoSuchElementException("Sequence is empty.");
                    }
                }
            }
        }
    }
}
