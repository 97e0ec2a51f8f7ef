/*
 * Sizes a store dialog's content to its window: the content view takes the decor view's full size,
 * its first child gets 70% of the height and a width that depends on orientation, and layout is
 * requested. Nothing happens when the dialog, its window or the decor view is missing.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public final class DialogResizeRunnable implements Runnable
{
    public final View view;
    public final StoreFragment fragment;
    public final View contentView;

    public DialogResizeRunnable(View view, StoreFragment fragment, View contentView)
    {
        this.view = view;
        this.fragment = fragment;
        this.contentView = contentView;

        return;
    }

    @Override
    public final void run()
    {
        View childView = null;
        ViewGroup contentView;
        boolean viewCreated;

        StoreFragment fragment = this.fragment;
        Dialog dialog = fragment.getDialog();

        Window dialogWindow;

        if(dialog != null)
        {
            if((dialogWindow = dialog.getWindow()) != null)
            {
                View decorView = dialogWindow.getDecorView();

                if(decorView != null)
                {
                    // The content view must be a ViewGroup because of the cast below. Its params
                    // are edited in place and only applied by the requestLayout call.
                    View target = this.contentView;
                    target.getLayoutParams().width = decorView.getWidth();
                    target.getLayoutParams().height = decorView.getHeight();

                    contentView = (ViewGroup)target;

                    viewCreated = (contentView.getChildCount()) > 0;

                    if(viewCreated)
                    {
                        childView = contentView.getChildAt(0);

                        if(childView != null)
                        {
                            ViewGroup.LayoutParams params = childView.getLayoutParams();

                            // Portrait: 70% of the width; landscape: 70% of the height
                            double widthFactor = (fragment.getFragmentResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ?
                                    0.7 :
                                    decorView.getHeight() * 0.7 / decorView.getWidth();

                            // Example with a landscape decor of 2000x1000: the factor is
                            // 1000*0.7/2000 = 0.35, so the child is 700x700. A portrait decor of
                            // 1000x2000 gives 700x1400.
                            params.width = (int)(decorView.getWidth() * widthFactor);
                            params.height = (int)(decorView.getHeight() * 0.7);

                            contentView.requestLayout();

                            return;
                        }

                        // Reached when the first child is null: the child keeps its size, though
                        // the content view's params were already set.
                        ChildMissingReporter.report();
                        return;
                    }

                    else
                    {
                        // With no children only the error is logged, and no requestLayout follows
                        // the content params set above.
                        ErrorLogger.reportError("Sequence is empty.");
                    }
                }
            }
        }
    }
}
