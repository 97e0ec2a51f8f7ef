/*
 * Lays out a CoordinatorLayout child under an app bar that each subclass finds with findAppBar,
 * searching the list that parent.f(child) returns. h sizes the child's height from the parent's
 * height spec. t then places the child below the app bar's bottom edge and can raise it by a share
 * of verticalOffset. childBounds and resultBounds are scratch rectangles that t reuses on every
 * call. t also stores the resulting gap below the app bar in childOffset.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class AppBarScrollingBehavior extends OffsetBehavior<View> {
    public final Rect childBounds = new Rect();
    public int childOffset = 0;
    public final Rect resultBounds = new Rect();
    public int verticalOffset;

    public AppBarScrollingBehavior() {
    }

    /**
     * Returning null makes h return false without measuring, and makes t hand the child to
     * parent.r instead.
     */
    public abstract AppBarLayout findAppBar(ArrayList children);

    /**
     * Share of verticalOffset by which t raises the child; the default 1.0 applies the whole
     * offset.
     */
    public float getOverlapRatio(View appBar) {
        return 1.0f;
    }

    /**
     * h uses this height in place of the app bar's measured height; the default equals it, so the
     * two cancel and the child gets the full available height.
     */
    public int getViewHeight(View view) {
        return view.getMeasuredHeight();
    }

    public AppBarScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Sizes a match_parent / wrap_content child to the space left below the app bar
    @Override
    public final boolean h(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        int i = child.getLayoutParams().height;
        if (i == -1 || i == -2) {
            View findAppBar = findAppBar(parent.f(child));
            if (findAppBar != null) {
                // The available height is the spec size, grown by the top and bottom insets when
                // the app bar fits system windows; a spec size of 0 falls back to the parent's
                // current height.
                int size = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                if (size > 0) {
                    WeakHashMap<View, ViewState> viewStates = ViewSupport.viewStates;
                    if (findAppBar.getFitsSystemWindows()) {
                        SystemInsets insets = parent.getLastWindowInsets();
                        if (insets != null) {
                            int top = insets.getTop();
                            size += insets.getBottom() + top;
                        }
                    }
                } else {
                    size = parent.getHeight();
                }
                int viewHeight = getViewHeight(findAppBar);
                // Example: spec size 1800 with insets of 60 top and 40 bottom gives 1900, and with
                // the default getViewHeight the child spec is 1900, EXACTLY for match_parent and
                // AT_MOST for wrap_content.
                parent.s(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec((size + viewHeight) - findAppBar.getMeasuredHeight(), i == -1 ? 1073741824 : Integer.MIN_VALUE));
                return true;
            }
        }
        // Fixed heights, or no app bar, give false and nothing is measured.
        return false;
    }

    // Places the child directly below the app bar, shifted up by the overlap
    @Override
    public final void t(CoordinatorLayout parent, View child, int layoutDirection) {
        View findAppBar = findAppBar(parent.f(child));
        int offset = 0;
        if (findAppBar != null) {
            CoordinatorLayout.f layoutParams = (CoordinatorLayout.f) child.getLayoutParams();
            int paddingLeft = parent.getPaddingLeft() + layoutParams.leftMargin;
            int top = findAppBar.getBottom() + layoutParams.topMargin;
            int width = (parent.getWidth() - parent.getPaddingRight()) - layoutParams.rightMargin;
            int height = parent.getHeight();
            // The available rectangle starts at the app bar's bottom plus the top margin and
            // reaches a full parent height below the app bar's bottom, less bottom padding and
            // bottom margin.
            int bottom = ((findAppBar.getBottom() + height) - parent.getPaddingBottom()) - layoutParams.bottomMargin;
            Rect bounds = this.childBounds;
            bounds.set(paddingLeft, top, width, bottom);
            SystemInsets insets = parent.getLastWindowInsets();
            if (insets != null) {
                WeakHashMap<View, ViewState> viewStates = ViewSupport.viewStates;
                // Horizontal insets narrow the bounds only when the parent fits system windows and
                // the child does not.
                if (parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
                    bounds.left = insets.getLeft() + bounds.left;
                    bounds.right -= insets.getRight();
                }
            }
            int gravity = layoutParams.c;
            // Defaults to top|start
            if (gravity == 0) {
                gravity = 8388659;
            }
            Rect result = this.resultBounds;
            // Gravity.apply places the child's measured size inside bounds and writes the
            // placement into resultBounds.
            Gravity.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), bounds, result, layoutDirection);
            if (this.verticalOffset != 0) {
                float ratio = getOverlapRatio(findAppBar);
                int maxOffset = this.verticalOffset;
                // Example: verticalOffset 40 with ratio 0.5 gives 20, so the child is laid out 20
                // pixels higher; the default ratio 1.0 gives the full 40.
                offset = NumberUtils.clamp((int) (ratio * maxOffset), 0, maxOffset);
            }
            child.layout(result.left, result.top - offset, result.right, result.bottom - offset);
            // Measured from the gravity-placed top before the shift, so childOffset includes the
            // top margin.
            this.childOffset = result.top - findAppBar.getBottom();
            return;
        }
        // Without an app bar, childOffset resets to 0 so no stale gap remains.
        parent.r(child, layoutDirection);
        this.childOffset = 0;
    }
}
