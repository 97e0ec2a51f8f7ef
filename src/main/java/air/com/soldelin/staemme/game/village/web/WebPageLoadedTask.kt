package air.com.soldelin.staemme.game.village.web

import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The village web view finished loading url: runs onUrlLoaded (launched by VillageWebViewClient). */
class WebPageLoadedTask(
    private val viewModel: VillageWebViewModel,
    private val url: String,
    private val webView: WebView,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onUrlLoaded(url, webView)
}
