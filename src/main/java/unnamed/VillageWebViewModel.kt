package unnamed

import air.com.soldelin.staemme.utils.Resource

import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.coroutineScope

class VillageWebViewModel(val dataStore: AppStorage) {

    val mutableState = MutableLiveData<Resource<VillageState>>()
    val state: MutableLiveData<Resource<VillageState>> = mutableState

    val refreshSignal: MutableLiveData<Unit> = MutableLiveData()

    // The page's script hands its game data to GameDataValueCallback, which publishes it in state (an error keeps
    // the previous data) and asks for a refresh when the player's quest progress changed.
    private suspend fun loadData(villageWebView: WebView) {
        coroutineScope {
            with(GameDataFetchCoroutine(villageWebView, this@VillageWebViewModel)) { fetch() }
        }
    }

    /**
     * Updates the current village name.
     */
    fun renameVillage(name: String) {
        // Without data there is nothing to rename, so the call does nothing.
        if (state.value?.data == null) {
            return
        }

        // Any current status, even Loading or Error, becomes Success; a null village stays null.
        mutableState.value = Resource.success(
                state.value!!.data!!.let { state ->
                    VillageState(
                            state.loggedIn, state.premiumAccount, state.locale,
                            state.currentVillage?.copy(
                                    name = name
                            ),
                            state.screen, state.market, state.resources
                    )
                }
        )
    }

    /**
     * Reloads the village data from the web view, optionally marking the state as loading first.
     */
    suspend fun reloadWebView(villageWebView: WebView, showLoading: Boolean) {
        if (showLoading) {
            // Previous data is kept so it stays visible while reloading.
            mutableState.value = Resource.loading(state.value?.data)
        }
        coroutineScope {
            loadData(villageWebView)
        }
    }

    /**
     * Marks the state as loading while keeping the current data.
     */
    fun setLoading() {
        mutableState.value = Resource.loading(state.value?.data)
    }

}
