package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reloads the headquarters list of the current village (VillageHeadquartersFragment.reloadData); the
 * game page is reloaded too unless the reload is quiet.
 */
class HqReloadBlock(
    private val viewModel: HqViewModel,
    private val hint: String,
    private val quietly: Boolean,
    private val reload: () -> Unit,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadData(viewModel.state.currentVillageId)
        if (!quietly) reload()
    }
}
