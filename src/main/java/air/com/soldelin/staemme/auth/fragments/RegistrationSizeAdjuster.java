/*
 * Resizes the registration dialog's views on tablets. RegistrationFragment posts run() through
 * LayoutHelper.postLayout from onViewCreated, passing its root view as both hostView and
 * contentView, so run() reads the window's decor view only after it has been measured.
 */
package air.com.soldelin.staemme.auth.fragments;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import unnamed.Assertions;
import unnamed.ErrorLogger;

// Sizes the dialog content to the window and its first child to 70% of it.
public final class RegistrationSizeAdjuster implements Runnable {

    public final View hostView;

    public final RegistrationFragment fragment;

    public final View contentView;

    public RegistrationSizeAdjuster(View view, RegistrationFragment fragment, View view2) {
        this.hostView = view;
        this.fragment = fragment;
        this.contentView = view2;
    }

    @Override
    public final void run() {
        // Nothing changes when the dialog, its window or the decor view is null, for example when
        // the fragment is not shown as a dialog.
        Dialog dialog = this.fragment.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    View view = this.contentView;
                    view.getLayoutParams().width = decorView.getWidth();
                    view.getLayoutParams().height = decorView.getHeight();
                    // The cast requires contentView to be a ViewGroup; any other view throws
                    // ClassCastException here.
                    ViewGroup viewGroup = (ViewGroup) view;
                    if (viewGroup.getChildCount() > 0) {
                        View child = viewGroup.getChildAt(0);
                        if (child != null) {
                            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                            // Example: a 1200 x 901 decor view makes the child 840 x 630, because
                            // 901 * 0.7 = 630.7 and the int cast drops the fraction.
                            layoutParams.width = (int) (((double) decorView.getWidth()) * 0.7d);
                            layoutParams.height = (int) (((double) decorView.getHeight()) * 0.7d);
                            // One requestLayout on the parent remeasures both the resized content
                            // and its resized child.
                            viewGroup.requestLayout();
                            return;
                        }
                        Assertions.fail();
                        return;
                    }
                    ErrorLogger.error("Sequence is empty.");
                }
            }
        }
    }
}
