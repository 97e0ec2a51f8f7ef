package unnamed

import air.com.soldelin.staemme.game.village.web.VillageBuildingWebFragment
import air.com.soldelin.staemme.game.village.web.updateGameData
import air.com.soldelin.staemme.ui.DefaultWebView
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Started with the village web view (onStart): reads the shown page's game data again unless a page is loading. */
class LaunchBlock(private val fragment: VillageBuildingWebFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val webView = fragment.binding?.webView as? DefaultWebView ?: return
        fragment.getWebViewModel().updateGameData(webView)
    }
}
