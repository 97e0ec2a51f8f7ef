package air.com.soldelin.staemme.databinding;

import android.view.View;

/** View binding of layout layout_webview: the root and its web view (R.id.webview). */
public final class LayoutWebviewBinding {
    public View root;
    public View webView;
}
