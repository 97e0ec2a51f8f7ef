/*
 * Coroutine body that carries out one headquarters row command from the fragment. Open commands
 * start a native recruitment screen, whose building type is the command's screen name in upper
 * case, or a game URL. Upgrade and rename go through order, which moves the view model's result
 * from loading to success or error. Premium and instant commands first read stored values to pick
 * a prompt or the game's page. Downgrade, cancel, reorder and queue change are handed to their own
 * coroutines or view model methods.
 */
package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Carries out one headquarters row command (VillageHeadquartersFragment.onItemClicked). Server
 * orders show loading, then the new list (with the queued message) or the error.
 */
class ItemClickBlock(
    private val command: NavCommand,
    private val fragment: VillageHeadquartersFragment,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        when (command) {
            is NavCommand.OpenScreenCommand -> fragment.villageViewModel.openNativeScreen(
                NativeVillageFragment.ScreenArgs.RecruitmentArgs(
                    RecruitmentRepository.BuildingType.valueOf(command.screen.uppercase())
                )
            )
            is NavCommand.OpenUrlCommand -> fragment.gameState?.openGameUrl(command.url)
            is NavCommand.UpgradeCommand -> order(viewModel) {
                // Inside order, so a blank current village id skips this request and leaves the
                // state unchanged.
                viewModel.repository.doUpgradeBuilding(viewModel.state.currentVillageId, command.buildingId)
            }
            is NavCommand.PremiumConstructCommand -> {
                // A missing stored reduction value becomes 0 before the prompt is shown.
                val cost = viewModel.repository.store.getTypedValue(AppStorage.premiumCostResourceReductionKey) ?: 0
                VillageHeadquartersFragment.showPremiumConstructPrompt(fragment, command.buildingId, cost)
            }
            is NavCommand.DowngradeCommand ->
                HqDowngradeLevelCoroutine(viewModel, command.buildingId) { }.invoke()
            is NavCommand.CancelCommand ->
                CancelBuildingCoroutine(viewModel, command.orderId) { }.run()
            is NavCommand.InstantCommand -> {
                // A missing or non-numeric stored value counts as 0. Example: stored "12" with a
                // cost of 20 shows the insufficient prompt; stored "25" opens the game's page.
                val points = viewModel.repository.store.getTypedValue(AppStorage.premiumPointsKey)?.toIntOrNull() ?: 0
                if (points < command.instant.cost) {
                    VillageHeadquartersFragment.showInsufficientPremiumPrompt(fragment, command.instant.cost)
                } else {
                    // The instant is used on the game's own headquarters page, opened over the game (the game's web
                    // view routes screen=main back to this screen).
                    fragment.gameState?.openWebFragment(GameApp.instance.baseUrlForGameServer.baseUrl
                            + "/game.php?village=" + viewModel.state.currentVillageId + "&screen=main")
                }
            }
            is NavCommand.ReorderCommand -> viewModel.doReorderQueue(command.fromId, command.toId)
            is NavCommand.ChangeQueueCommand -> {
                // The level names the queue asked for ("1" construction, any other demolition); the answer is its list.
                viewModel.state.isDemolish = command.level != "1"
                // The flag is set before this call, so it already holds the new queue kind while
                // doMainChangeQueue runs.
                viewModel.doMainChangeQueue(command.level)
            }
            is NavCommand.RenameCommand -> order(viewModel) {
                // The village view model is renamed only after the repository call returns; if the
                // call throws, the rename is skipped and order shows the error.
                viewModel.repository.doRenameVillageName(viewModel.state.currentVillageId, command.name)
                    .also { viewModel.villageViewModel.renameVillage(command.name) }
            }
        }
    }

    /**
     * Returns at once on a blank village id. Otherwise it sets loading, runs call, then sets
     * success with the returned list and the translated queued message, or sets error.
     */
    private suspend fun order(viewModel: HqViewModel, call: suspend () -> ConstructionListModel) {
        if (viewModel.state.currentVillageId.isBlank()) return
        try {
            viewModel.setState(viewModel.state.copy(result = Resource.loading()))
            val result = call()
            viewModel.setState(
                viewModel.state.copy(
                    result = Resource.success(result),
                    successfullyQueued = GameApp.instance.translationsManager
                        .translate("The building order was successfully queued.")
                )
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of being shown as an
            // error by the next catch.
            throw e
        } catch (e: Exception) {
            // Only result changes here; copy keeps whatever successfullyQueued the state already
            // held.
            viewModel.setState(viewModel.state.copy(result = Resource.error(e.getGenericErrorMessage())))
        }
    }
}
