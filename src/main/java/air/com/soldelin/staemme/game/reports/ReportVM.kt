/*
 * Holds the detail report shown on screen and publishes every state change to LiveData through the
 * state setter. loadReport skips a request for the id already loaded, cancels any earlier load,
 * and fetches on the IO dispatcher within viewModelScope. renameReport launches the rename
 * extension, which reloads through loadReport.
 */
package air.com.soldelin.staemme.game.reports

import air.com.soldelin.common.response.reports.DetailReport
import air.com.soldelin.staemme.utils.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ErrorResolver
import unnamed.ReportsRepository
import unnamed.loadReportRequest

class ReportVM(
    @JvmField val api: ReportsRepository
) : ViewModel() {

    data class State(
        @JvmField val report: Resource<DetailReport> = Resource.idle(),
        @JvmField val reportRenamed: Boolean = false,
        @JvmField val reportId: String? = null,
        @JvmField val isInEditMode: Boolean = false
    )

    /* Live state */

    @JvmField val stateFlow: MutableLiveData<State> = MutableLiveData()
    private var loadJob: Job? = null
    /**
     * Assigning state also pushes it to stateFlow; the setter uses LiveData setValue, so
     * assignments must happen on the main thread.
     */
    var state = State()
        set(value) {
            field = value
            stateFlow.value = value
        }

    /* Public interface */

    fun loadReport(worldId: String?, reportId: String?, messageFetchUrl: String, reportFolder: String, flags: String?) {
        // reportId is only set once a load finishes, so a second call for an id that is still
        // loading starts a new load and cancels the first; two null ids also return here.
        if (state.reportId == reportId) {
            return
        }
        loadJob?.cancel()
        if (reportId == null) {
            state = state.copy(report = Resource.success(null), reportRenamed = false, reportId = null)
            return
        }
        state = state.copy(report = Resource.loading(state.report.data), reportRenamed = false)
        loadJob = viewModelScope.launch {
            try {
                // the result is applied to the current state once the request completes
                val r = withContext(Dispatchers.IO) {
                    loadReportRequest(worldId, reportId, messageFetchUrl, reportFolder, flags, api)
                }
                // Keeps anything else that changed in state during the request, such as
                // isInEditMode.
                state = state.copy(report = Resource.success(r), reportId = reportId)
            } catch (ex: Exception) {
                if (ex is CancellationException) throw ex
                ex.printStackTrace()
                // The failed id is stored as well, so later calls with the same id return early
                // instead of retrying.
                state = state.copy(report = Resource.error(null, error = ErrorResolver.resolve(ex)), reportId = reportId)
            }
        }
    }

    fun renameReport(worldId: String, newName: String, messageFetchUrl: String, reportFolder: String, flags: String) {
        viewModelScope.launch { renameReportCoroutine(worldId, newName, messageFetchUrl, reportFolder, flags) }
    }
}
