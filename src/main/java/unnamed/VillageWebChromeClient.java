/*
 * Lets a page in the village building web view ask for a file. The web view's callback is parked
 * on the fragment, and the system chooser is started so its result reaches the fragment.
 */
package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import air.com.soldelin.staemme.game.village.web.VillageBuildingWebFragment;

/** The village web view's file chooser: the chosen file comes back in the fragment's onActivityResult (5000). */
public final class VillageWebChromeClient extends WebChromeClient {
    public final VillageBuildingWebFragment fragment;

    public VillageWebChromeClient(VillageBuildingWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        fragment.filePathCallback = filePathCallback;
        fragment.startActivityForResult(fileChooserParams.createIntent(), 5000);
        // Returning true takes over the request, so the parked callback must be answered later,
        // with the chosen files or null to cancel.
        return true;
    }
}
