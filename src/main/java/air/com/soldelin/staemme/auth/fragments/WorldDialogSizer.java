/*
 * Queued by SelectWorldFragment.onViewCreated on tablets, runs once before the first draw and
 * sizes that fragment's root view from its dialog window's decor view. A missing dialog, window or
 * decor view makes it return without changing anything. Otherwise the layout params are changed in
 * place and a new layout is requested.
 */
package air.com.soldelin.staemme.auth.fragments;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;


// Stretches the root to the dialog window and its first child to 70% of it
public final class WorldDialogSizer implements Runnable {
    public final View rootView;
    /**
     * The dialog is fetched from this fragment at run time rather than at construction.
     */
    public final SelectWorldFragment fragment;
    public final View contentView;

    public WorldDialogSizer(View rootView, SelectWorldFragment fragment, View contentView) {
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
                    // Writes through the existing params, so the root must already have layout
                    // params.
                    contentView.getLayoutParams().width = windowView.getWidth();
                    contentView.getLayoutParams().height = windowView.getHeight();

                    ViewGroup viewGroup = (ViewGroup) contentView;
                    if (viewGroup.getChildCount() > 0) {
                        View innerView = viewGroup.getChildAt(0);
                        if (innerView != null) {
                            ViewGroup.LayoutParams layoutParams = innerView.getLayoutParams();
                            // Width and height are each truncated separately, so a 1080 x 1920
                            // window gives 756 x 1344.
                            layoutParams.width = (int) (windowView.getWidth() * 0.7);
                            layoutParams.height = (int) (windowView.getHeight() * 0.7);
                            viewGroup.requestLayout();
                        } else {
                            // A null first child fails here, after the root's own size was already
                            // written.
                            throw new NullPointerException();
                        }
                    } else {
                        throw new java.util.NoSuchElementException("Sequence is empty.");
                    }
                }
            }
        }
    }
}
