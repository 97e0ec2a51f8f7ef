/*
 * After layout on tablets, gives the fragment's content view the full size of the dialog's decor
 * view and gives its first child 70% of each dimension. Nothing changes if the dialog, window or
 * decor view is missing.
 */
package air.com.soldelin.staemme.auth.fragments;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import unnamed.ErrorLogger;
import unnamed.ViewGroupErrors;

/**
 * Stretches the content to the dialog window and scales its first child to 70% of the window.
 */
public final class TabletLayoutResizer implements Runnable {
    public TabletLayoutResizer(View view, ForgotPasswordFragment frg, View content) {
        this.rootView = view;
        this.fragment = frg;
        this.contentView = content;
    }

    public final View rootView;
    public final ForgotPasswordFragment fragment;
    public final View contentView;

    @Override
    public final void run() {
        // The dialog or its window can be absent when this posted task runs; in that case the
        // method quietly does nothing.
        Dialog dialog = this.fragment.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    View content = this.contentView;
                    content.getLayoutParams().width = decorView.getWidth();
                    content.getLayoutParams().height = decorView.getHeight();
                    ViewGroup group = (ViewGroup) content;
                    if (group.getChildCount() > 0) {
                        View child = group.getChildAt(0);
                        if (child != null) {
                            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                            // Truncates toward zero: a decor of 1200 by 801 gives a child of 840
                            // by 560, since 801 times 0.7 is 560.7.
                            layoutParams.width = (int) (decorView.getWidth() * 0.7);
                            layoutParams.height = (int) (decorView.getHeight() * 0.7);
                            // One requestLayout on the group re-measures both the content view and
                            // the child with the new params.
                            group.requestLayout();
                            return;
                        }
                        ViewGroupErrors.missingChild();
                        return;
                    }
                    // Reached when the content has no children: an error is logged and no size is
                    // changed, since the content params set above stay as they are.
                    ErrorLogger.error("Sequence is empty.");
                }
            }
        }
    }
}
