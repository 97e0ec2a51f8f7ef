/*
 * Sets or clears a view's tooltip. API 26 and later use the platform call, and older versions go
 * through yg3 helpers.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class TooltipCompat {
    public static void setTooltipText(View view, CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setTooltipText(view, charSequence);
            return;
        }
        yg3 activeHelper = yg3.sActiveHelper;
        // A shown helper anchored to this view is cleared first, whether the new text is empty or
        // not.
        if (activeHelper != null && activeHelper.anchorView == view) {
            yg3.setActiveHelper(null);
        }
        if (TextUtils.isEmpty(charSequence)) {
            yg3 pendingHelper = yg3.sPendingHelper;
            if (pendingHelper != null && pendingHelper.anchorView == view) {
                pendingHelper.hide();
            }
            // Empty or null text removes the long-click and hover handling from the view, after
            // hiding any pending helper on it.
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        new yg3(view, charSequence);
    }

    public static final class Api26Impl {
        public static void setTooltipText(View view, CharSequence charSequence) {
            view.setTooltipText(charSequence);
        }
    }
}
