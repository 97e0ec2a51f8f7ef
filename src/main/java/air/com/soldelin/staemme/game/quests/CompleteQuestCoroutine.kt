/*
 * Marks a quest as completed through the repository and refreshes the quest screen from the list
 * the repository returns. The network call runs on the IO dispatcher, and everything after it runs
 * back on the caller's context. That context must be the main thread, because LiveData's value
 * setter is used for both notifications and state. The new state keeps the reward count already
 * held in state, and re-selects the previously selected quest by id.
 */
package air.com.soldelin.staemme.game.quests

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.utils.Resource
import android.preference.PreferenceManager
import androidx.core.content.edit
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Quests

@Suppress("DEPRECATION")
suspend fun QuestsViewModel.completeQuest(
    worldId: String,
    playerId: String,
    quest: Quests.Quest
) {
    try {
        val rawQuests = withContext(Dispatchers.IO) {
            repository.completeQuest(worldId, playerId, quest.id.toString(), !quest.isFinished)
        }
        var isRegistrationPrompt = false
        var isRatePrompt = false
        // The registration prompt is checked first, so a quest listing both prompts only raises
        // the registration one.
        if (quest.completionPrompts?.contains("guest_register") == true) {
            val context = GameApp.instance.applicationContext
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            prefs.edit {
                // Records when the registration prompt was shown, as epoch milliseconds under the
                // register_prompt key.
                putLong("register_prompt", Instant.now().toEpochMilli())
                commit()
            }
            isRegistrationPrompt = true
        } else if (quest.completionPrompts?.contains("rating") == true) {
            isRatePrompt = true
        }
        notifications.value = Resource.success(
            QuestsViewModel.QuestNotification(
                GameApp.instance.translationsManager.translate("Congratulations, quest completed!"),
                true,
                isRegistrationPrompt,
                isRatePrompt
            ) { }
        )
        // The reward count comes from the current state and is null if no quest data has loaded
        // yet.
        val quests = Quests(state.quests.data?.rewardCount, rawQuests)
        // This runs after the congratulation is posted, so if it posts its own notification, that
        // one becomes the latest value of notifications.
        checkCompletable(quests)
        setState(
            QuestsViewModel.QuestState(
                Resource.success(quests),
                state.selectedQuest?.let { old ->
                    quests.quests?.find { newQuest -> newQuest.id == old.id }
                } ?: quests.quests?.firstOrNull()
            )
        )
    } catch (e: Exception) {
        // When the repository call throws, state, notifications and preferences are all left as
        // they were.
        e.printStackTrace()
    }
}
