package unnamed

import air.com.soldelin.staemme.utils.Resource

import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class VillageWebViewModel(private val api: ApiService,
                          private val context: AppContext) {

    private val mutableState = MutableLiveData<Resource<VillageState>>()
    val state: MutableLiveData<Resource<VillageState>> = mutableState

    val refreshSignal: MutableLiveData<Unit> = MutableLiveData()

    private suspend fun loadData(villageWebView: WebView) {
        val camelina = SmartCamelina(villageWebView, VillageWebViewActions(isTestServer = context.server.isTestServer))
        // Only errors and parsed village states change the state; load and progress events are
        // ignored.
        camelina.evalParseResult().onEach { result ->
            when (result) {
                is WebViewLoaded -> {
                }
                is WebViewProgress -> {
                }
                is WebViewError -> mutableState.value = Resource.Error(error = result.throwable)
                is VillageState -> {
                    // postValue hands the value to the main thread later, unlike the direct
                    // assignment used for errors.
                    mutableState.postValue(Resource.Success(result))
                }
                else -> {
                    // refresh page when we can't parse the information somehow
                    // be sure that other actions do send WebViewLoaded() when something goes wrong
                    refreshSignal.value = Unit
                }
            }
        }.collect {}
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
        mutableState.value = Resource.Success(
                state.value!!.data!!.let { state ->
                    state.copy(
                            village = state.village?.copy(
                                    name = name
                            )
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
            mutableState.value = Resource.Loading(data = state.value?.data)
        }
        coroutineScope {
            loadData(villageWebView)
        }
    }

    /**
     * Marks the state as loading while keeping the current data.
     */
    fun setLoading() {
        mutableState.value = Resource.Loading(data = state.value?.data)
    }

}
