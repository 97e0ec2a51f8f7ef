/*
 * Holds the views of two layouts in three generic fields. bind fills them with the three welcome
 * action text views. The second constructor fills them with a swipe-refresh layout, a progress
 * holder and a list.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class WelcomeViewBinding {
    public final View actionOne;
    /**
     * Typed Object because the second constructor stores a ProgressViewHolder here rather than a
     * view.
     */
    public final Object actionThree;
    public final View actionTwo;

    public WelcomeViewBinding(View actionOne, View actionThree, TextView actionTwo) {
        this.actionOne = actionOne;
        this.actionThree = actionThree;
        this.actionTwo = actionTwo;
    }

    public static WelcomeViewBinding bind(View view) {
        // The root must be a RelativeLayout or this cast throws, though the cast result is not
        // kept.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // i follows each lookup so the error names the first missing view; a layout without
        // tv_welcome_action_two reports that id.
        int i = R.id.tv_welcome_action_one;
        TextView textView = (TextView) ViewBinder.findView(view, R.id.tv_welcome_action_one);
        if (textView != null) {
            i = R.id.tv_welcome_action_three;
            TextView textView2 = (TextView) ViewBinder.findView(view, R.id.tv_welcome_action_three);
            if (textView2 != null) {
                i = R.id.tv_welcome_action_two;
                TextView textView3 = (TextView) ViewBinder.findView(view, R.id.tv_welcome_action_two);
                if (textView3 != null) {
                    return new WelcomeViewBinding(textView, textView2, textView3);
                }
            }
        }
        ErrorHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public WelcomeViewBinding(SwipeRefreshLayout swipeRefreshLayout, SwipeRefreshLayout swipeRefreshLayout2, ProgressViewHolder progressViewHolder, RecyclerView recyclerView) {
        // The first swipe-refresh argument is not stored; the second goes into actionOne.
        this.actionOne = swipeRefreshLayout2;
        this.actionThree = progressViewHolder;
        this.actionTwo = recyclerView;
    }
}
