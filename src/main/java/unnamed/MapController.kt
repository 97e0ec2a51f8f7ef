package unnamed

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.input.GestureDetector
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.math.Vector3

/**
 * Touch control of the map camera (a GameCamera over an unbounded world; [bounds] limit [moveTo]): a drag pans, a fling keeps the camera gliding until it slows
 * down, a pinch zooms (up to [maxZoom]) and a tap centres the tapped place and asks for its village's menu. [onMove] runs
 * whenever the camera moved, [onTap] on a tap, [onPanStop] when a drag or fling ends and [onZoom]
 * when a pinch ends. The camera looks with up = -y, so world y grows downward like screen y.
 */
class MapController(
    val camera: OrthographicCamera,
    private val onMove: () -> Unit,
    private val onTap: () -> Unit,
    private val onPanStop: () -> Unit,
    private val onZoom: () -> Unit,
) : GameCamera(camera, Float.MAX_VALUE, Float.MAX_VALUE), GestureDetector.GestureListener {

    /** Smallest ([ZoomLimits.baseZoom]) and largest zoom a pinch may reach. */
    val zoomLimits = ZoomLimits()

    var maxZoom: Float
        get() = zoomLimits.maxZoom
        set(value) {
            zoomLimits.maxZoom = value
        }

    /** The area the camera's centre is kept in by [moveTo]; empty means anywhere. */
    val bounds = Rectangle()

    @Volatile
    var isFlinging = false

    @Volatile
    var isPanning = false

    @Volatile
    var isDragging = false

    /** Share of the fling speed still left; 0 stops a fling at the next update. */
    var flingVelocity = 0.0f

    /** Set while the map shows the server-drawn sector images instead of the tiles. */
    var offsetMode = false

    private val flingDirection = Vector2()
    private var startZoom = 1.0f

    /** Called once per frame before drawing: advances a fling and updates the camera. */
    override fun update() {
        if (isFlinging) {
            val delta = Gdx.graphics.deltaTime
            camera.translate(flingDirection.x * flingVelocity * delta, flingDirection.y * flingVelocity * delta)
            flingVelocity *= 0.9f
            if (flingVelocity < 0.01f) {
                isFlinging = false
                flingVelocity = 0.0f
                onPanStop()
            }
            onMove()
        }
        camera.update()
    }

    override fun touchDown(x: Float, y: Float, pointer: Int, button: Int): Boolean {
        isFlinging = false
        startZoom = camera.zoom
        return false
    }

    override fun tap(x: Float, y: Float, count: Int, button: Int): Boolean {
        // The tapped place becomes the centre, so the menu asked for is that of the tapped village.
        val point = camera.unproject(Vector3(x, y, 0.0f))
        moveTo(Vector2(point.x, point.y))
        onTap()
        return true
    }

    override fun longPress(x: Float, y: Float): Boolean = false

    override fun fling(velocityX: Float, velocityY: Float, button: Int): Boolean {
        flingDirection.set(-velocityX * camera.zoom, -velocityY * camera.zoom)
        flingVelocity = 1.0f
        isFlinging = true
        return true
    }

    override fun pan(x: Float, y: Float, deltaX: Float, deltaY: Float): Boolean {
        isPanning = true
        isDragging = true
        camera.translate(-deltaX * camera.zoom, -deltaY * camera.zoom)
        camera.update()
        onMove()
        return true
    }

    override fun panStop(x: Float, y: Float, pointer: Int, button: Int): Boolean {
        isPanning = false
        isDragging = false
        if (!isFlinging) {
            onPanStop()
        }
        return true
    }

    override fun zoom(initialDistance: Float, distance: Float): Boolean {
        camera.zoom = (startZoom * initialDistance / distance).coerceIn(zoomLimits.baseZoom, zoomLimits.maxZoom)
        camera.update()
        onMove()
        return true
    }

    override fun pinch(initialPointer1: Vector2, initialPointer2: Vector2, pointer1: Vector2, pointer2: Vector2): Boolean = false

    override fun pinchStop() {
        startZoom = camera.zoom
        onZoom()
    }

    /** Centres the camera on [point], kept inside [bounds] when they are set. */
    fun moveTo(point: Vector2) {
        var x = point.x
        var y = point.y
        if (bounds.width > 0.0f && bounds.height > 0.0f) {
            x = x.coerceIn(bounds.x, bounds.x + bounds.width)
            y = y.coerceIn(bounds.y, bounds.y + bounds.height)
        }
        camera.position.set(x, y, 0.0f)
        camera.update()
        onMove()
    }

    class ZoomLimits {
        var baseZoom = 0.25f
        var maxZoom = 1.0f

        fun set(min: Float, max: Float) {
            baseZoom = min
            maxZoom = max
        }
    }
}
