package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/** The store screen's views under the names its state observer (UiUpdateHandler) reads; FragmentStoreBinding fills them. */
public class StoreBinding {
    public final WebView webView;
    public final View loadingView;
    public final TextView messageView;

    public StoreBinding(WebView webView, View loadingView, TextView messageView) {
        this.webView = webView;
        this.loadingView = loadingView;
        this.messageView = messageView;
    }
}
