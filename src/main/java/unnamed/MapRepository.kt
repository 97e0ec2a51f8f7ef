package unnamed

import air.com.soldelin.common.response.map.MapData
import air.com.soldelin.common.response.map.SectorData
import air.com.soldelin.common.response.map.search.MapSearchItem
import air.com.soldelin.staemme.GameApp

/**
 * The map's server calls (m/g/map, the sectors URL from the map data's apiv2, map_farm, map_reserve,
 * map_target_add/_del, map_village, map_search). [world] is the session id (sid) the game server
 * knows the player by.
 */
class MapRepository(val appContext: AppContext) {

    suspend fun fetchMapData(world: String, centralVillageId: String): MapData {
        val request = MailRequest.create(listOf(world, centralVillageId))
        return appContext.mailApi.getMap(request.body, request.hash, GameApp.instance.sessionToken)
    }

    /**
     * One GET on the apiv2 URL for all [sectors]; each sector goes as a parameter "x_y" (sector
     * origin in map tiles), e.g. "...&500_400&520_400".
     */
    suspend fun fetchSectors(apiV2: String, sectors: List<MapScreen.MapDataSource.PointInt>): List<SectorData> {
        val url = apiV2 + (if (apiV2.contains('?')) "&" else "?") + sectors.joinToString("&") { "${it.x}_${it.y}" }
        return appContext.mailApi.getSectors(url, GameApp.instance.sessionToken)
    }

    suspend fun addVillageToFavorite(world: String, villageId: String): Any? =
        AddVillageToFavoriteCoroutine(villageId, world, this).run()

    suspend fun removeVillageFromFavorite(world: String, villageId: String): Any? {
        val request = MailRequest.create(listOf(villageId, world))
        return appContext.mailApi.deleteMapTarget(request.body, request.hash, GameApp.instance.sessionToken)
    }

    suspend fun farmVillage(world: String, victim: String, village: String, template: String): MapResponses.Farm {
        val request = MailRequest.create(listOf(world, victim, village, template))
        return appContext.mailApi.farmMap(request.body, request.hash, GameApp.instance.sessionToken)
    }

    suspend fun reserveVillage(world: String, target: String): MapResponses.Reservation {
        val request = MailRequest.create(listOf(world, target))
        return appContext.mailApi.reserveMapSector(request.body, request.hash, GameApp.instance.sessionToken)
    }

    /** The info line's data for the village at (x, y); null when the server names none. */
    suspend fun fetchVillageInfo(x: Int, y: Int): MapVillageInfo.Info? = getVillageDataSuspend(x.toString(), y.toString(), this)

    /** m/g/map_search: [query, offset] -> the found villages' rows (50 per page). */
    suspend fun searchMap(query: String, offset: String): List<MapSearchItem> {
        val request = MailRequest.create(listOf(query, offset))
        val response = appContext.mailApi.searchMap(request.body, request.hash, GameApp.instance.sessionToken)
        response.error?.let { throw IllegalStateException(it) }
        return response.result.rows()
    }
}
