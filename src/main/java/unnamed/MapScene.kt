package unnamed

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.maps.tiled.TiledMap
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer

/**
 * Draws the map's tile layers (libGDX's orthogonal tiled-map renderer). Villages that are not
 * highlighted are drawn with the darker [dimmedDepth] colour unless [highlightAll] is set.
 */
class MapScene(map: TiledMap) : OrthogonalTiledMapRenderer(map) {
    var highlightAll = true

    /** Packed vertex colours: dimmed (grey) and normal (white). */
    val dimmedDepth = lazy { Color(0.5f, 0.5f, 0.5f, 1.0f).toFloatBits() }
    val normalDepth = lazy { Color.WHITE.toFloatBits() }

    /** Drawn under a dimmed village's tile; none by default. */
    var dimOverlay: TextureRegion? = null

    /** The night/day marker picture the screen draws the selection with. */
    var highlightMarker: TextureRegion? = null

    /** The renderer's vertex buffer for one tile (x, y, colour, u, v for four corners). */
    val tileVertices: FloatArray
        get() = vertices
}
