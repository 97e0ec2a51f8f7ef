/*
 * WebView client that links the village building page to its fragment and view models. Page starts
 * and finishes store the URL on the fragment. A start copies the view state with the new URL and
 * calls setLoading on the game repository. A finish for the view's current URL launches
 * loaded-page coroutines on the web and game view models. Failed main-frame loads report a lost
 * connection, and every navigation goes to handleUrl.
 */
package unnamed;

import air.com.soldelin.staemme.game.village.web.VillageBuildingWebFragment;
import air.com.soldelin.staemme.game.village.web.VillageWebViewModel;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.game.village.GamePageLoadedTask;
import air.com.soldelin.staemme.game.village.web.WebPageLoadedTask;

import android.graphics.Bitmap;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client for the village building screen; hands every URL
 * navigation to the view model instead of loading it directly.
 */
public final class VillageWebViewClient extends WebViewClient {
    public final VillageBuildingWebFragment fragment;

    public VillageWebViewClient(VillageBuildingWebFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A null url throws NullPointerException here.
        url.getClass();
        super.onPageFinished(view, url);
        VillageBuildingWebFragment fragment = this.fragment;
        fragment.cameraImagePath = url;
        // The loaded tasks are skipped when view is null or when its current URL differs from the
        // finished one.
        if (Equality.areEqual(view != null ? view.getUrl() : null, url)) {
            VillageWebViewModel webViewModel = fragment.getWebViewModel();
            if (view != null) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(webViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WebPageLoadedTask(webViewModel, url, view, null));
                GameVM value = (GameVM) fragment.villageViewModel.getValue();
                BuildersKt.launch(ViewModelKt.getViewModelScope(value), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GamePageLoadedTask(value, null));
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        url.getClass();
        super.onPageStarted(view, url, favicon);
        VillageBuildingWebFragment fragment = this.fragment;
        fragment.cameraImagePath = url;
        VillageWebViewModel webViewModel = fragment.getWebViewModel();
        webViewModel.setState(VillageWebViewModel.ViewState.copy(webViewModel.state, url, true, null, 4));
        webViewModel.gameRepository.setLoading();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failed subresource loads are ignored; only a main-frame failure reports a lost
        // connection.
        if (!request.isForMainFrame()) {
            return;
        }
        try {
            // Any Throwable from onConnectionLost is caught and dropped inside this callback.
            this.fragment.getWebViewModel().onConnectionLost();
            Unit unit2 = Unit.INSTANCE;
        } catch (Throwable ignored) {}
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String request) {
        Boolean valueOf = request != null ? Boolean.valueOf(Checks.contains(request, "direct_buy_dialog&feature=", true)) : null;
        // A null request leaves valueOf null, so this throws NullPointerException.
        valueOf.getClass();
        if (valueOf.booleanValue()) {
            if (view != null) {
                // shouldInterceptRequest runs off the UI thread, so the fragment work is posted to
                // the view instead of run here.
                view.post(new FragmentTask(2, this.fragment));
            }
            // Returning an empty JavaScript response stops the WebView from fetching the matched
            // URL itself.
            return new WebResourceResponse("text/javascript", "UTF-8", new EmptyInputStream());
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String request) {
        view.getClass();
        request.getClass();
        this.fragment.getWebViewModel().handleUrl(request);
        // Returning true tells the WebView not to load the URL itself, so the view model alone
        // decides what happens.
        return true;
    }
}
