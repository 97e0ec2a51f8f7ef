package unnamed

import air.com.soldelin.common.response.map.SectorData
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.math.Rectangle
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
    /** The player's note on the village, its beginner protection's end, and the marks the map view draws around it. */
    var comment: String? = null
    var protectionInfo: String? = null
    var highlightColor: Color? = null
    var attackMarker: Circle? = null
    var playerHighlight: Circle? = null
    var reservedHighlight: Rectangle? = null

    class Marker(val offset: Vector2, val icon: TextureRegion?, val overlay: TextureRegion?)

    /** A disc of fields around (x, y); [ownTeam]: a highlight of the player's own tribe. */
    class Circle(val x: Int, val y: Int, val radius: Int, val color: Color, val ownTeam: Boolean)
}
