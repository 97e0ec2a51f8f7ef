/*
 * Requests quests for a world and player through the mail API, sending the signed body, its hash
 * and the session token.
 */
package unnamed

import air.com.soldelin.staemme.GameApp

suspend fun QuestsFetchContinuation(worldKey: String, playerKey: String, repository: QuestsRepository): Any? {
    val requestParams = MailRequest.create(listOf(worldKey, playerKey))
    val response = repository.api.get().mailApi.getQuests(
        requestParams.body    ,     requestParams.hash,  GameApp.instance.sessionToken
    )
    // The raw result is returned untyped.
    return response.result
}
