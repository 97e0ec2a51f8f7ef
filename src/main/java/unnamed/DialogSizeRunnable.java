/*
 * Sizes a view to match the fragment's dialog window: the view gets the decor view's full width
 * and height, and its first child gets 70% of each. It is posted from
 * BuildingTextOwner.onViewCreated on tablets, and does nothing when there is no dialog, window or
 * decor view.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public final class DialogSizeRunnable implements Runnable
{
    public final View sourceView;
    public final BuildingTextOwner fragment;
    public final View view;

    public DialogSizeRunnable(View sourceView, BuildingTextOwner fragment, View view)
    {
        super();
        this.sourceView = sourceView;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void run()
    {
        Dialog dialog = this.fragment.getDialog();
        if (dialog != null)
        {
            Window window = dialog.getWindow();
            if (window != null)
            {
                View decorView = window.getDecorView();
                if (decorView != null)
                {
                    View target = this.view;
                    target.getLayoutParams().width = decorView.getWidth();
                    target.getLayoutParams().height = decorView.getHeight();
                    // The cast requires the target to be a ViewGroup.
                    ViewGroup group = (ViewGroup) target;
                    if (group.getChildCount() > 0)
                    {
                        // The first child takes 70% of the window size.
                        View child = group.getChildAt(0);
                        if (child != null)
                        {
                            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                            // Example: a 1200 by 800 decor view gives the target 1200 by 800 and
                            // the first child (int)(1200*0.7)=840 by 560, then requests a layout
                            // of the group.
                            layoutParams.width = (int) (decorView.getWidth() * 0.7);
                            layoutParams.height = (int) (decorView.getHeight() * 0.7);
                            group.requestLayout();
                            return;
                        }

                        ViewErrors.childNotFound();
                        return;
                    }

                    CollectionErrors.noSuchElement("Sequence is empty.");
                }
            }
        }
    }
}
