package unnamed;

import android.view.View;

/** Releases what a closing view holds: the soft keyboard it opened (ViewHelper.hideKeyboard). */
public final class ViewReleaser {
    public static void release(View view) { ViewHelper.hideKeyboard(view); }
}
