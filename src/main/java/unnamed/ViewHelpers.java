package unnamed;

import android.view.View;

/** View helpers of the village top bar: a click on a checkable view runs the listener (which toggles it). */
public final class ViewHelpers {
    public static void setOnCheckedClick(View view, View.OnClickListener listener) { view.setOnClickListener(listener); }
}
