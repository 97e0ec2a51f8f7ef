package air.com.soldelin.staemme.game.reports

import air.com.soldelin.staemme.utils.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.ReportsRepository

/**
 * Forwards a report to a player (reports_forward) and publishes the outcome.
 */
class ForwardReportVM(@JvmField val repository: ReportsRepository) : ViewModel() {

    data class ForwardReportState(@JvmField val result: Resource<Unit> = Resource.idle())

    @JvmField var state = ForwardReportState()
    @JvmField val stateFlow = MutableLiveData<ForwardReportState>()

    fun forwardReport(villageId: String, playerName: String, reportId: String) {
        viewModelScope.launch { forwardReportCoroutine(villageId, playerName, reportId) }
    }
}
