package air.com.soldelin.staemme.game.village.web

import android.webkit.WebView
import air.com.soldelin.staemme.game.village.web.VillageWebViewModel as WebVM

/**
 * Called when the WebView finishes loading a page.
 * Updates navigation state, handles premium feature pages,
 * and reloads local DB with fresh web data.
 */
internal suspend fun WebVM.onUrlLoaded(url: String, webView: WebView) {
    this.url = url
    // isLoading is cleared for every URL, which lets updateGameData reload again.
    setState(WebVM.ViewState.copy(state, null, false, null, 5))

    // Back navigation is enabled only while the WebView history has an earlier entry.
    navigationEnabled = webView.canGoBack()

    // Premium feature pages need extra handling after loading
    if (url.contains("screen=premium&mode=use")
        || url.contains("screen=premium&mode=premium")
    ) {
        checkConnection()
    }

    // Reload local DB based on web page's data
    gameRepository.reloadWebView(webView, true)
}
