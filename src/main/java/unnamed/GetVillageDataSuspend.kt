/*
 * Looks up the village at map coordinates X, Y through the mail API and returns null when the
 * response has no result or no village.
 */
package unnamed

import air.com.soldelin.staemme.GameApp

suspend fun getVillageDataSuspend(coordinateX: String, coordinateY: String, mapRepository: MapRepository): MapVillageInfo.Info? {
        val request = MailRequest.create(listOf(coordinateX, coordinateY))
        return mapRepository.appContext.mailApi
                .getMapVillage(request.body, request.hash, GameApp.instance.sessionToken).result?.village
    }
