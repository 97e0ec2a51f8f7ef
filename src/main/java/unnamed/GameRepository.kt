package unnamed

import air.com.soldelin.common.response.game.village.allvillages.Village
import air.com.soldelin.staemme.GameApp

/** The game world's calls GameVM makes: the heartbeat and a village's buildings. */
class GameRepository(private val api: AppContext) {

    /** m/g/heartbeat [sid]: badge counts and premium values. */
    suspend fun heartbeat(sid: String): HeartbeatData {
        val request = MailRequest.create(listOf(sid))
        return api.mailApi.sendHeartbeat(request.body, request.hash, GameApp.instance.sessionToken)
    }

    /** m/g/village_visual [sid, villageId]: the village id with its buildings. */
    suspend fun loadVillage(request: MailRequest, villageId: String): Pair<String, VillageDataHolder> =
        villageId to api.mailApi.getVillageVisual(request.body, request.hash, GameApp.instance.sessionToken)
}

/** A village with its buildings, as GameVM holds it for the current village. */
data class VillageSnapshot(val village: Village, val visual: VillageDataHolder)
