/*
 * Asks the game repository to reload from the WebView, skipped while a page is loading.
 */
package air.com.soldelin.staemme.game.village.web

import android.webkit.WebView
import air.com.soldelin.staemme.game.village.web.VillageWebViewModel as WebVM

internal suspend fun WebVM.updateGameData(webView: WebView) {
    if (!state.isLoading) {
        gameRepository.reloadWebView(webView, false)
    }
}
