package unnamed

import air.com.soldelin.staemme.GameApp

suspend fun QuestsFetchContinuation(worldKey: String, playerKey: String, repository: QuestsRepository): Any? {
    val requestParams = MailRequest.create(listOf(worldKey, playerKey))
    // The session token is read from the app instance on every call, never cached.
    val response = repository.api.get().getQuests(
        requestParams.params    ,     requestParams.worldKey,  GameApp.getInstance().sessionToken
    )
    return response.data()
}
