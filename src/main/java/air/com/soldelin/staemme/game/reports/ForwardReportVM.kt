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
class ForwardReportVM(val repository: ReportsRepository) : ViewModel() {

    data class ForwardReportState(val result: Resource<Unit> = Resource.idle())

    var state = ForwardReportState()
    val stateFlow = MutableLiveData<ForwardReportState>()

    fun forwardReport(villageId: String, playerName: String, reportId: String) {
        viewModelScope.launch { forwardReportCoroutine(villageId, playerName, reportId) }
    }
}
