/*
 * Holds the mail screen's state and runs its server calls in viewModelScope. Each call reads the
 * session id from AppStorage, publishes a loading state, builds a MailRequest whose first
 * parameter is that id, runs the repository call on Dispatchers.IO, then publishes success or an
 * error resolved by ErrorResolver. The calls that go through publishState share one
 * state/stateEvents pair, so state holds only the last finished call's result. Mail groups use
 * their own pair, and recipient, divider and reload changes are mirrored into separate LiveData.
 */
package unnamed

import air.com.soldelin.staemme.utils.Resource
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MailVM(
    @JvmField val repository: MailRepository,
    @JvmField val store: AppStorage
) : ViewModel() {

    @JvmField var reloadPending: Boolean = false
    /**
     * Null selects group 0, the same as id -100.
     */
    @JvmField var mailFilter:MailGroup? = null
    /**
     * Sent as the page parameter of every fetchAllMails request, which asks for 25 mails.
     */
    @JvmField var pageIndex = 0
    @JvmField val tag = MailVM::class.java.simpleName

    /**
     * Replaced by each successful fetchAllMails and passed as the page of its success result.
     */
    @JvmField val mailList = MailList()

    @JvmField val stateEvents = MutableLiveData<MailState>()
    /**
     * Last value published to stateEvents; every update copies from it, so selectedMail carries
     * over through loading, success and error.
     */
    @JvmField var state = MailState(Resource.idle(), null)

    @JvmField val recipientEvents = MutableLiveData<RecipientState>()
    /**
     * Private copies of the recipient and divider states are kept here so that each change copies
     * the previous value before re-emitting it.
     */
    private var recipientState = RecipientState()

    @JvmField val mailDividerEvent = MutableLiveData<ChangeDividerState>()
    private var dividerState = ChangeDividerState(0)

    @JvmField val reloadEvents = MutableLiveData<NeedReloadDataForTablet>()
    @JvmField var reloadState = NeedReloadDataForTablet(false, false)

    @JvmField val toastEvents = MutableLiveData<String>()

    @JvmField val groupEvents = MutableLiveData<MailGroupState>()
    @JvmField var mailGroupState = MailGroupState(Resource.idle())

    /**
     * Emits on every call, even if the visibility is unchanged.
     */
    fun setDividerVisibility(visibility: Int) {
        dividerState = dividerState.copy(visibility = visibility)
        mailDividerEvent.value = dividerState
    }

    fun fetchAllMails() {
        var id = 0
        val localMailFilter = mailFilter
        // the group id -100 is requested as 0
        if (localMailFilter != null && localMailFilter.mailGroupId != -100) {
            id = localMailFilter.mailGroupId
        }
        // Set synchronously, before the coroutine runs.
        mailList.loading = true
        viewModelScope.launch {
            try {
                // A missing or non-String sid throws here, before loading is published, so the
                // state goes straight to error.
                val sid = store.getTypedValue(AppStorage.sidKey) as String
                publishState(
                    state.copy(result = Resource.loading())
                )
                // Parameter order is sid, page, group, page size; for example, with the filter at
                // -100 and pageIndex 2, the request is [sid, 2, 0, 25].
                val params = MailRequest.create(
                    listOf(
                        sid,
                        pageIndex,
                        id,
                        25
                    ),
                )
                val response = withContext(Dispatchers.IO) {
                    repository.sendMailRequest(params)
                }

                // A null result becomes an empty list.
                mailList.mails = ArrayList(response.result.orEmpty())

                // Carries the response's error field, so a published success can still hold a
                // server error.
                val successResult = SuccessResult().apply { data = response; page = mailList; error = response.error }

                publishState(
                    state.copy(
                        result = Resource.success(successResult)
                    )
                )
            } catch (e: Exception) {
                publishState(
                    state.copy(result = Resource.error(ErrorResolver.resolve(e)))
                )
                Log.d(tag, "Fetch fll Mails error = ${e.message}")
            }
        }
    }

    fun changeRecipient(recipient: String) {
        recipientState = recipientState.copy(recipientString = recipient)
        recipientEvents.value = recipientState
    }

    /**
     * state is assigned before the LiveData emits, so an observer that reads state sees the new
     * value. setValue needs the main thread, which viewModelScope's dispatcher provides after
     * withContext returns.
     */
    fun publishState(newState: MailState) {
        state = newState
        stateEvents.value = newState
    }

    fun setReloadState(newState: NeedReloadDataForTablet) {
        reloadState = newState
        reloadEvents.value = newState
    }

    private fun publishGroups(newState: MailGroupState) {
        mailGroupState = newState
        groupEvents.value = newState
    }

    /**
     * Runs one mail call: publishes loading, sends [params] after the session id and publishes
     * the result (or the error under [what]).
     */
    private fun launchMailCall(what: String, params: List<Any?>, call: suspend (MailRequest) -> SuccessResult) {
        viewModelScope.launch {
            try {
                // A null sid raises here, before loading is published, and is reported as an
                // error.
                val sid = store.getTypedValue(AppStorage.sidKey)!!
                publishState(state.copy(result = Resource.loading()))
                // The sid always comes first, followed by params as given. For example,
                // deleteMails(listOf(1, 2)) sends [sid, [1, 2]], with the id list as a single
                // element.
                val request = MailRequest.create(listOf(sid) + params)
                val result = withContext(Dispatchers.IO) { call(request) }
                publishState(state.copy(result = Resource.success(result)))
            } catch (e: Exception) {
                publishState(state.copy(result = Resource.error(ErrorResolver.resolve(e))))
                Log.d(tag, "$what error = ${e.message}")
            }
        }
    }

    /** Fetches the mail's HTML (mail_fetch_mail [sid, mailId]). */
    fun loadMail(mailId: Int) = launchMailCall("Fetch mail", listOf(mailId)) { request ->
        val detail = fetchMailDetailSuspend(repository, request)
        // html is taken from the detail's result, alongside the full response.
        SuccessResult().apply { data = detail; html = detail.result; error = detail.error }
    }

    /**
     * Bypasses launchMailCall, so no loading or error state is published at this level.
     */
    fun sendNewMail(subject: String, body: String, recipient: String) {
        viewModelScope.launch { doNewMail(subject, body, recipient) }
    }

    /** Replies to [mailId] with [body] (mail_reply [sid, mailId, body]). */
    fun replyMail(mailId: Int, body: String) =
        launchMailCall("Reply mail", listOf(mailId, body)) { repository.replyMailCoroutine(it) }

    /** Forwards [mailId] to [recipient] (mail_forward [sid, mailId, recipient]). */
    fun forwardMail(mailId: Int, recipient: String) =
        launchMailCall("Forward mail", listOf(mailId, recipient)) { repository.forwardMail(it) }

    /** Deletes the mails [mailIds] (mail_delete [sid, ids]). */
    fun deleteMails(mailIds: List<Int>) =
        launchMailCall("Delete mail", listOf(mailIds)) { DeleteMailCoroutine(repository, it)() }

    fun setGroup(mailId: Int, groupId: Int) {
        // Like sendNewMail, this runs without launchMailCall's loading and error publishing.
        viewModelScope.launch { mailSetGroup(mailId, groupId) }
    }

    fun addGroup(name: String) =
        launchMailCall("Add group", listOf(name)) { AddNewGroupCoroutine(repository, it)() }

    fun deleteGroup(groupId: Int) =
        launchMailCall("Delete group", listOf(groupId)) { repository.deleteGroup(it) }

    /** Loads the player's contacts (player_contacts [sid]). */
    fun fetchPlayerContacts() = launchMailCall("Player contacts", emptyList()) {
        val contacts = repository.fetchPlayerContacts(it)
        // The contacts are exposed both raw and wrapped in ContactsData.
        SuccessResult().apply { data = contacts; error = contacts.error; contactsData = ContactsData(contacts) }
    }

    /** Loads the mail groups (mail_groups [sid]) into [groupEvents]. */
    fun fetchGroups() {
        viewModelScope.launch {
            try {
                val sid = store.getTypedValue(AppStorage.sidKey)!!
                // Loading keeps the groups from the previous state, so observers can still show
                // them.
                publishGroups(MailGroupState(Resource.loading(mailGroupState.result.data)))
                val request = MailRequest.create(listOf(sid))
                val groups = withContext(Dispatchers.IO) { repository.fetchGroups(request) }
                publishGroups(MailGroupState(Resource.success(groups)))
            } catch (e: Exception) {
                // The error state also keeps the previous groups.
                publishGroups(MailGroupState(Resource.error(mailGroupState.result.data, ErrorResolver.resolve(e))))
                Log.d(tag, "Fetch mail groups error = ${e.message}")
            }
        }
    }

    data class ChangeDividerState(@JvmField val visibility: Int = 0)

    data class MailGroupState(@JvmField val result: Resource<MailGroupsResponse>)

    /**
     * Flags for tablet layouts, changed only through setReloadState.
     */
    data class NeedReloadDataForTablet(
        @JvmField val needReloadDetailMail: Boolean = false,
        @JvmField val needReloadAllMail: Boolean = false
    )

    data class RecipientState(@JvmField val recipientString: String = "")

    data class MailState(@JvmField val result: Resource<SuccessResult>, @JvmField val selectedMail: MailInfo?)
}
