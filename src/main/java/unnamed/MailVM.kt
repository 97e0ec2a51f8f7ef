package unnamed

import air.com.soldelin.staemme.utils.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the current page of mails and the selected mail, and publishes each change through
 * LiveData on the main thread.
 */
class MailVM(
    private val repository: ServiceHolder,
    private val store: AppStorage
) : ViewModel() {

    var reloadPending: Boolean = false
    var mailFilter:MailGroup? = null
    var pageIndex = 0
    val tag = MailVM::class.java.simpleName

    private val mailList = MailList().apply { items = ArrayList() }

    val stateEvent = MutableLiveData<State>()
    private var state = State(Resource.idle(), null)

    val recipientEvent = MutableLiveData<RecipientState>()
    private var recipientState = RecipientState()

    val dividerEvent = MutableLiveData<ChangeDividerState>()
    private var dividerState = ChangeDividerState(0)

    val reloadEvent = MutableLiveData<NeedReloadDataForTablet>()
    var reloadState = NeedReloadDataForTablet(false, false)

    val messageEvent = MutableLiveData<String>()

    val mailGroupEvent = MutableLiveData<MailGroupState>()
    var mailGroupState = MailGroupState(Resource.idle())

    fun changeDividerState(visibility: Int) {
        dividerState = dividerState.copy(visibility = visibility)
        dividerEvent.value = dividerState
    }

    fun fetchAllMails() {
        var id = 0
        val localMailFilter = mailFilter
        // the group id -100 is requested as 0
        if (localMailFilter != null && localMailFilter.mailGroupId != -100) {
            id = localMailFilter.mailGroupId
        }
        mailList.loading = true
        viewModelScope.launch {
            try {
                // A missing or non-String session id throws here and is published as an error, so
                // no loading state is shown first.
                val sid = store.getValue(AppStorage.sidKey) as String
                publishState(
                    state.copy(result = Resource.loading())
                )
                // Arguments go in this order: session id, page index, group id, then a page size
                // of 25.
                val params = ApiRequest.build(
                    listOf(
                        sid,
                        pageIndex,
                        id,
                        25
                    ),
                )
                // Only the request runs on IO; the rest resumes on the main dispatcher, where
                // setting LiveData values is allowed.
                val response = withContext(Dispatchers.IO) {
                    repository.sendMailRequest(params)
                }

                // Replaces the list with this page rather than appending to it.
                mailList.items = response.mails

                val successResult = SuccessResult().apply { data = response }

                publishState(
                    state.copy(
                        result = Resource.success(successResult)
                    )
                )
            } catch (e: Exception) {
                publishState(
                    state.copy(result = Resource.error(NavigationUtils.describe(e)))
                )
                AppLogger.log(tag, "Fetch fll Mails error = ${e.message}")
            }
        }
    }

    fun changeRecipient(recipient: String) {
        recipientState = recipientState.copy(recipientString = recipient)
        recipientEvent.value = recipientState
    }

    /**
     * Uses the value setter, so it must be called on the main thread.
     */
    fun publishState(newState: State) {
        state = newState
        stateEvent.value = newState
    }

    data class ChangeDividerState(val visibility: Int = 0)

    data class MailGroupState(val result: Resource<MailGroupList>)

    data class NeedReloadDataForTablet(
        val needReloadDetailMail: Boolean = false,
        val needReloadAllMail: Boolean = false
    )

    data class RecipientState(val recipientString: String = "")

    data class State(val result: Resource<SuccessResult>, val selectedMail: MailInfo?)
}
