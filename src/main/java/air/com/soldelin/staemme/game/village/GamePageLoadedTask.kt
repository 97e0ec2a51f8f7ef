package air.com.soldelin.staemme.game.village

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A game page finished loading in the village web view: the game tab shows the village overview again. */
class GamePageLoadedTask(private val viewModel: GameVM, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.emitVillageOverview()
}
