/*
 * Asks the WebView's page for its game data and suspends the calling coroutine until the callback
 * has handled the returned JSON string.
 */
package unnamed

import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class GameDataFetchCoroutine(
    private val webView: WebView,
    private val repository: VillageWebViewModel
) {

    // Suspends until the WebView has delivered the game data to the callback
    suspend fun CoroutineScope.fetch() {
        // The callback resumes this continuation in its finally block, so the fetch returns
        // whether parsing succeeded or failed; the scope passed on is the extension receiver.
        suspendCancellableCoroutine<Unit> { continuation ->
            webView.evaluateJavascript(
                "TribalWars.getGameData()",
                GameDataValueCallback(
                    repository = repository,
                    scope = this,
                    continuation = continuation
                )
            )
        }
    }
}
