package air.com.soldelin.staemme.game.map

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.game.map.MapNavViewModel.State
import air.com.soldelin.staemme.game.map.MapNavViewModel.UiState
import kotlinx.coroutines.withContext
import unnamed.set
import unnamed.get
import unnamed.DispatcherHolder
import unnamed.Logger

/**
 * Add or remove a village to the list of favorite villages
 *
 * @param villageId the id of the village
 * @param favorite  `true` if the village should be added or `false` to remove it
 */
suspend fun MapVM.favorite(villageId: String, favorite: Boolean) {
    Logger.log("Add village %s to favorite/unfavorite", villageId)
    val w = worldId

    // The cached favourites change only after the server call returns. If it throws, neither the
    // cache nor the message is updated.
    try {
        // If no map data is loaded, the null-safe chain skips the cache update, but the message is
        // still shown.
        if (favorite) {
            withContext(DispatcherHolder.io) {
                repository.addVillageToFavorite(w, villageId)
            }
            (stateLiveData.get() as State?)?.mapData
                ?.data
                ?.result
                ?.favourites
                ?.add(villageId)
            // UiState kind 3 shows a message
            uiStateLiveData.set(
                UiState(
                    3,
                    null,
                    GameApp.instance.translationsManager.translate("The village was added to your favorites."),
                    false
                )
            )
        } else {
            // Removing a village that is not in the cached favourites leaves them unchanged.
            withContext(DispatcherHolder.io) {
                repository.removeVillageFromFavorite(w, villageId)
            }
            (stateLiveData.get() as State?)?.mapData
                ?.data
                ?.result
                ?.favourites
                ?.remove(villageId)
            uiStateLiveData.set(
                UiState(
                    3,
                    null,
                    GameApp.instance.translationsManager.translate("The village was removed from your favourites."),
                    false
                )
            )

        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
