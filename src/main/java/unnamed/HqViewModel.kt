/*
 * Drives a construction-queue screen from the village view model's state. One coroutine reloads
 * whenever the current village id changes, and another reloads when the premium flag flips. Each
 * load runs its repository call on Dispatchers.IO and publishes each step through setState.
 * doMainChangeQueue sends a queue change, and a later load cancels that request through the shared
 * job.
 */
package unnamed

import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.utils.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HqViewModel(
    val villageViewModel : VillageWebViewModel,
    val account : Account,
    val repository : HqRepository
) : ViewModel() {
    /**
     * Only doMainChangeQueue fills this. While it is non-null, further queue changes are ignored.
     */
    var job: Job? = null
    var state = State()
        private set
    val stateFlow = MutableLiveData<State>()

    init {
        viewModelScope.launch {
            villageIdFlow().filterNotNull().distinctUntilChanged().collect {
                loadData(it)
            }
        }
        viewModelScope.launch {
            premiumFlow().filterNotNull().collect {
                // Repeats of the same premium value are skipped. A change clears the old error and
                // reloads the current village, if one has loaded.
                if (state.isPremium != it) {
                    setState(state.copy(result = state.result.copy(error = null), isPremium = it))
                    state.currentVillageId.takeIf { it.isNotBlank() }?.let {
                        loadData(it)
                    }
                }
            }
        }
    }

    fun doMainChangeQueue(level: String) {
        // currentVillageId is set only by a successful load, so no change can be queued before
        // then.
        if (state.currentVillageId.isBlank() || job != null) return
        job = viewModelScope.launch {
            try {
                setState(state.copy(result = Resource.loading()))
                val result = repository.changeMainQueue(
                    state.currentVillageId, level, state.isDemolish
                )
                setState(state.copy(result = Resource.success(result)))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                setState(state.copy(result = Resource.error(e.getGenericErrorMessage())))
            }
            job = null
        }
    }

    suspend fun loadData(villageId: String) {
        job?.cancel()
        job = null
        // The branch follows the flag from the last successful load. For example, if that load
        // returned isDemolish true, the next village is loaded with fetchDemolishData.
        if (state.isDemolish) {
            loadDemolish(villageId)
        } else {
            fetchMainConstructionInfo(villageId)
        }
    }

    private suspend fun loadDemolish(villageId: String) {
        try {
            setState(state.copy(result = Resource.loading()))
            val request = MailRequest(listOf(account.worldSession!!.sid, villageId))
            val result = withContext(
                Dispatchers.IO) {
                repository.fetchDemolishData(request)
            }
            // The village id and flag change only on success, so a failed load keeps the previous
            // village.
            setState(state.copy(result = Resource.success(result), currentVillageId = villageId, isDemolish = result.isDemolish))
        } catch (e: Exception) {
            setState(state.copy(result = Resource.error(e.getGenericErrorMessage())))
        }
    }

    suspend fun fetchMainConstructionInfo(villageId: String) {
        try {
            setState(state.copy(result = Resource.loading()))
            val request = MailRequest(listOf(account.worldSession!!.sid, villageId))
            val result = withContext(
                Dispatchers.IO) {
                repository.fetchBuildData(request)
            }
            setState(state.copy(result = Resource.success(result), currentVillageId = villageId, isDemolish = result.isDemolish))
        } catch (e: Exception) {
            setState(state.copy(result = Resource.error(e.getGenericErrorMessage())))
        }
    }

    /**
     * LiveData.setValue must run on the main thread. The callers reach it from viewModelScope,
     * leaving IO only inside withContext.
     */
    fun setState(state: State) {
        this.state = state
        stateFlow.value = this.state
    }

    private fun villageIdFlow(): Flow<String?> {
        return villageViewModel.state.asFlow().map {
            it.data?.currentVillage?.id
        }
    }

    private fun premiumFlow(): Flow<Boolean?> {
        return villageViewModel.state.asFlow().map {
            it.data?.premiumAccount
        }
    }

    data class State(
        val result : Resource<ConstructionListModel> = Resource.loading(),
        val name : String = "",
        val currentVillageId : String = "",
        var isDemolish : Boolean = false,
        var successfullyQueued : String = "",
        val isPremium : Boolean = false,
        var toastMessage : String? = null
    )
}
