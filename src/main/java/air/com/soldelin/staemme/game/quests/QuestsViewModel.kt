/*
 * Holds the quest screen state and publishes it through LiveData, along with one-off
 * notifications. loadQuests fetches the list on the IO dispatcher. It cancels any earlier load
 * first, so only the newest load writes its result. setState keeps the state property and
 * stateFlow in step. checkCompletable counts finished quests and compares the count with the one
 * from its previous call, and both loading and completing go through it.
 */
package air.com.soldelin.staemme.game.quests

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.game.GameActivity
import air.com.soldelin.staemme.utils.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Logger3
import unnamed.Quests
import unnamed.QuestsRepository
import unnamed.getGenericErrorMessage

class QuestsViewModel(
    val repository: QuestsRepository
) : ViewModel() {

    /**
     * Stays null until the first checkCompletable call, so the first list seen never raises a
     * notification.
     */
    var previousCount: Int? = null
    var loadJob: Job? = null

    /**
     * Only setState changes this, so it always matches the last value given to stateFlow.
     */
    var state = QuestState(Resource.idle(), null)
        private set
    val stateFlow = MutableLiveData<QuestState>()

    val notifications = MutableLiveData<Resource<QuestNotification>>()

    fun checkCompletable(quests: Quests) {
        val finished = quests.quests.orEmpty().filter { it.isFinished }
        // Example: previousCount 2 and 3 finished quests gives "3 quests can now be completed!",
        // counting every finished quest rather than only the new one. previousCount 0 and 1
        // finished uses the title of that quest.
        if (previousCount != null && finished.size > previousCount!!) {
            notifications.value = Resource.success(
                QuestNotification(
                    if (finished.size > 1) GameApp.instance.translationsManager.translate("%d quests can now be completed!")
                        .replace("%d", finished.size.toString())
                    else GameApp.instance.translationsManager.translate("The quest '%@' can now be completed!")
                        .replace("%@", finished.last().title),
                    false,
                    false,
                    false
                ) { }
            )
        }
        // This is stored even when the count falls, so a later rise from the lower count notifies
        // again.
        previousCount = finished.size
    }

    fun loadQuests(worldId: String, playerId: String) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            Logger3.log("Loading quests")
            // The loading state carries the old data and selection, so they stay available while
            // the fetch runs.
            setState(QuestState(Resource.loading(state.quests.data), state.selectedQuest))
            val newState = try {
                val quests = withContext(Dispatchers.IO) {
                    repository.getQuests(worldId, playerId)
                }
                checkCompletable(quests)
                QuestState(
                    Resource.success(quests),
                    state.selectedQuest?.let { old ->
                        quests.quests?.find { quest -> quest.id == old.id }
                    } ?: quests.quests?.firstOrNull()
                )
            } catch (e: Exception) {
                // A load cancelled for a newer one ends here: it is no error, and the newer load is the running one.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // An error keeps the previous data and selection next to the message.
                QuestState(Resource.error(state.quests.data, e.getGenericErrorMessage()), state.selectedQuest)
            }
            setState(newState)
        }
    }

    /**
     * This assigns LiveData's value, so it must be called on the main thread.
     */
    fun setState(state: QuestState) {
        this.state = state
        stateFlow.value = state
    }

    data class QuestState(
        val quests: Resource<Quests?>,
        val selectedQuest: Quests.Quest?
    ) {
        override fun toString() = "State(quests=$quests, selectedQuest=$selectedQuest)"
    }

    /**
     * Both callers shown here pass an empty action.
     */
    data class QuestNotification(
        val title: String,
        val isQuestCompleted: Boolean,
        val isRegistrationPrompt: Boolean,
        val isRatePrompt: Boolean,
        val action: (WeakReference<GameActivity>) -> Unit
    )

}
