package unnamed

import air.com.soldelin.common.response.game.village.allvillages.Village
import air.com.soldelin.staemme.GameApp

suspend fun getVillageDataSuspend(coordinateX: String, coordinateY: String, mapRepository: MapRepository): Village? {
        // Both coordinates are parsed together as one request, X before Y.
        val request = RequestParser.parse(listOf(coordinateX, coordinateY))
        return mapRepository.serviceHolder.getApi()
                .getMapVillage(request.type, request.id, GameApp.getInstance().sessionToken).village
    }
