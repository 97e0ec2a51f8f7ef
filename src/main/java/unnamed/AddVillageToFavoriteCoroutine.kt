/*
 * Adds a village of a world as a map target through the mail API, with a signed request and the
 * session token.
 */
package unnamed

import air.com.soldelin.staemme.GameApp

class AddVillageToFavoriteCoroutine(private val villageId: String,private val worldId: String, private val repository: MapRepository) {
    suspend fun run(): Any? {
        val request  =MailRequest.create(listOf(villageId,worldId))
        return repository.appContext.mailApi.addMapTarget(request.body,request.hash, GameApp.instance.sessionToken)
    }
}
