package unnamed

import air.com.soldelin.common.response.map.SectorData
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.math.Vector2

/**
 * A village's cell in the map's tile layer (its element is the tile): the village, its owner's id and name, its tribe, and
 * the pictures drawn over its tile (each at an offset from the tile's corner).
 */
class VillageEntry(
    val village: SectorData.Data.Village2,
    val playerId: String?,
    val name: String?,
    val allyId: String?,
) : Grid.Cell() {
    var highlighted = false
    var decorations: Map<String, Pair<Vector2, TextureRegion>>? = null
    var icons: List<Pair<Vector2, TextureRegion>>? = null
    var flag: Pair<Vector2, TextureRegion>? = null
    var markers: List<Marker>? = null

    class Marker(val offset: Vector2, val icon: TextureRegion?, val overlay: TextureRegion?)
}
