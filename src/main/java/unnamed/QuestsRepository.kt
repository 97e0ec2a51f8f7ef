package unnamed

import air.com.soldelin.staemme.GameApp
import javax.inject.Provider

/**
 * The game server's quest calls: the quest list (quests_data) and completing a quest
 * (quests_complete, which answers with the new quest list).
 */
class QuestsRepository(val api: Provider<AppContext>) {

    suspend fun getQuests(worldId: String, playerId: String): Quests =
        QuestsFetchContinuation(worldId, playerId, this) as Quests

    suspend fun completeQuest(worldId: String, playerId: String, questId: String, notFinished: Boolean): List<Quests.Quest> {
        val request = MailRequest.create(listOf(worldId, playerId, questId, notFinished))
        val response = api.get().mailApi.completeQuests(request.body, request.hash, GameApp.instance.sessionToken)
        return response.result ?: throw Exception(response.error)
    }
}
