/*
 * Acts either as a component that fills a MapVillageMenuDialog's web controller and navigator from
 * a GameComponent, or as a window insets listener, depending on the host it holds. As a listener
 * it treats host as a CompatDelegate. While the action mode view is shown, it fits the insets to
 * the sub-decor, copies the fitted top, left and right values into that view's margins, and keeps
 * a status guard view of matching height, colored for light or dark status bars. The guard's
 * visibility and the top inset passed on both follow from that pass, and the insets are then
 * dispatched to the view.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.map.menu.MapVillageMenuDialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class WindowInsetsApplier implements InsetsListener, Component
{
    /**
     * inject needs host to be a GameComponent and onApplyWindowInsets needs a CompatDelegate; any
     * other type throws ClassCastException.
     */
    public final Object host;

    public WindowInsetsApplier()
    {
        host = new ComponentFactory(4);
    }

    @Override
    public void inject(Object o) {
        MapVillageMenuDialog dialog = (MapVillageMenuDialog)o;
        GameComponent component = (GameComponent)host;

        dialog.webController = component.webControllerProvider.get();
        dialog.navigator = component.navigatorProvider.get();
    }

    public WindowInsetsApplier(Object host)
    {
        this.host = host;
    }

    @Override
    public InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets)
    {
        InsetsCompat res = insets;
        // Compared with newTop at the end; new insets are built only when the two differ.
        int originalTop = insets.getInsetTop();

        CompatDelegate delegate = (CompatDelegate)this.host;
        Context context = delegate.context;

        int newTop = insets.getInsetTop();

        View appBarView = delegate.actionModeView;
        boolean showGuard;

        // Without an action mode view that has margin params, the guard is hidden and the insets
        // pass through unchanged.
        if((appBarView != null) && (appBarView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams))
        {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams)delegate.actionModeView.getLayoutParams();
            boolean dispatchConsumed;

            if(delegate.actionModeView.isShown())
            {
                // The two rects are made once and reused on later passes.
                if(delegate.tempRect1 == null)
                {
                    delegate.tempRect1 = new Rect();
                    delegate.tempRect2 = new Rect();
                }

                Rect rect = delegate.tempRect1;
                Rect tmpRect = delegate.tempRect2;

                rect.set(insets.getInsetLeft(), insets.getInsetTop(), insets.getInsetRight(), insets.getInsetBottom());

                ViewGroup contentView = delegate.subDecor;

                // If the reflected method is absent or throws, rect keeps the raw insets and those
                // become the margins.
                Method m = ViewUtilsCompat.computeFitSystemWindowsMethod;

                if(m != null)
                {
                    try
                    {
                        m.invoke(contentView, rect, tmpRect);
                    }

                    catch(Exception e)
                    {
                        Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                    }
                }

                int rectTop = rect.top;
                int rectLeft = rect.left;
                int rectRight = rect.right;

                ViewGroup decorView = delegate.subDecor;
                WeakHashMap<View, ViewAnimatorCompat> viewPropertyMap = ViewCompatUtils.viewAnimators;

                InsetsCompat rootInsets = ViewCompatUtils.RootInsetsHelper.getRootWindowInsets(decorView);

                // The root insets' left and right become the guard's side margins; they are 0 when
                // the decor has no root insets.
                int insetLeft = (rootInsets == null) ? 0 : rootInsets.getInsetLeft();
                int insetRight = (rootInsets == null) ? 0 : rootInsets.getInsetRight();

                dispatchConsumed = false;

                // Margins are written only when they change; dispatchConsumed records that
                // setLayoutParams is needed below.
                if((layoutParams.topMargin != rectTop) || (layoutParams.leftMargin != rectLeft) ||
                        (layoutParams.rightMargin != rectRight))
                {
                    dispatchConsumed = true;

                    layoutParams.topMargin = rectTop;
                    layoutParams.leftMargin = rectLeft;
                    layoutParams.rightMargin = rectRight;
                }

                // The guard is created once, hidden, with height equal to the new top margin.
                // Otherwise an existing guard is resized, which happens even when rectTop is 0 and
                // then gives it height 0.
                if((rectTop > 0) && (delegate.statusGuard == null))
                {
                    delegate.statusGuard = new View(context);
                    delegate.statusGuard.setVisibility(View.GONE);

                    FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51);
                    rootParams.leftMargin = insetLeft;
                    rootParams.rightMargin = insetRight;

                    delegate.subDecor.addView(delegate.statusGuard, -1, rootParams);
                }

                else
                {
                    View decorGuard = delegate.statusGuard;

                    if(decorGuard != null)
                    {
                        ViewGroup.MarginLayoutParams decorGuardParams =
                                (ViewGroup.MarginLayoutParams)decorGuard.getLayoutParams();

                        if((decorGuardParams.height != layoutParams.topMargin) ||
                                (decorGuardParams.leftMargin != insetLeft) ||
                                (decorGuardParams.rightMargin != insetRight))
                        {
                            decorGuardParams.height = layoutParams.topMargin;
                            decorGuardParams.leftMargin = insetLeft;
                            decorGuardParams.rightMargin = insetRight;

                            delegate.statusGuard.setLayoutParams(decorGuardParams);
                        }
                    }
                }

                View guard = delegate.statusGuard;
                showGuard = guard != null;

                // The color is picked when the guard is about to go from hidden to shown, not on
                // every pass.
                if(showGuard && (guard.getVisibility() != View.VISIBLE))
                {
                    View decorGuard = delegate.statusGuard;
                    // Light status bar (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) picks the light guard color
                    int backgroundColor = ((decorGuard.getWindowSystemUiVisibility() & 0x2000) != 0) ?
                            ContextCompatUtils.ColorHelper.getColor(context, R.color.abc_decor_view_status_guard_light) :
                            ContextCompatUtils.ColorHelper.getColor(context, R.color.abc_decor_view_status_guard);

                    decorGuard.setBackgroundColor(backgroundColor);
                }

                // Example: with a top inset of 63, a guard present and no overlay, newTop becomes
                // 0, so the dispatched insets lose their top while the guard takes that height.
                if(!delegate.overlayActionMode && showGuard)
                {
                    newTop = 0;
                }
            }

            else if(layoutParams.topMargin != 0)
            {
                layoutParams.topMargin = 0;
                showGuard = false;
                dispatchConsumed = true;
            }

            else
            {
                showGuard = false;
                dispatchConsumed = false;
            }

            // setLayoutParams runs only after a margin change, sparing a relayout when nothing
            // moved.
            if(dispatchConsumed)
            {
                delegate.actionModeView.setLayoutParams(layoutParams);
            }
        }

        else
        {
            showGuard = false;
        }

        // Runs on every path, so a guard shown by an earlier pass is hidden when this pass does
        // not show it.
        View decorGuard = delegate.statusGuard;

        if(decorGuard != null)
        {
            decorGuard.setVisibility(showGuard ? View.VISIBLE : View.GONE);
        }

        if(originalTop != newTop)
        {
            int l = insets.getInsetLeft();
            int r = insets.getInsetRight();
            int b = insets.getInsetBottom();

            int i = Build.VERSION.SDK_INT;
            InsetsCompat.BuilderImpl builder;

            // The builder is chosen by API level. Left, right and bottom keep their values and
            // only the top changes, so for example (0, 63, 0, 48) becomes (0, 0, 0, 48).
            if(i >= 30)
            {
                builder = new InsetsCompat.BuilderImpl30(insets);
            }

            else if(i >= 29)
            {
                builder = new InsetsCompat.BuilderImpl29(insets);
            }

            else
            {
                builder = new InsetsCompat.BuilderImpl20(insets);
            }

            builder.setSystemWindowInsets(InsetValues.of(l, newTop, r, b));

            res = builder.build();
        }

        // Dispatch happens on every path, with either the original insets or the rebuilt ones.
        return ViewCompatUtils.dispatchApplyWindowInsets(view, res);
    }
}
