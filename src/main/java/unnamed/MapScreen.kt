/*
 * Draws a libGDX tiled map through a y-down orthographic camera and loads map sectors in the
 * background. create sets up the camera and routes input through a gesture detector and the
 * controller. render draws nothing until both scene and dataSource have been assigned. After that
 * it clips drawing to the camera's visible rectangle and draws every visible layer in one batch
 * pass, then calls dataSource.render. fetchSectors and showText run on a single-thread dispatcher
 * and report back through the fragment's view model, its map queue or the UI thread. The @Volatile
 * fields are read from the rendering thread, that dispatcher and IO workers; dispose clears them
 * so later work finds nothing to act on.
 */
package unnamed

import air.com.soldelin.common.response.map.MapData
import air.com.soldelin.common.response.map.SectorData
import air.com.soldelin.staemme.game.map.MapNavFragment
import android.opengl.GLES20
import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.graphics.OrthographicCamera as Camera
import com.badlogic.gdx.InputMultiplexer as SceneStage
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer as TileLayer
import com.badlogic.gdx.maps.MapGroupLayer as MapLayer
import com.badlogic.gdx.maps.tiled.TiledMapImageLayer as LineNode
import com.badlogic.gdx.utils.viewport.ScreenViewport as Viewport
import com.badlogic.gdx.math.Vector2 as Coordinate
import com.badlogic.gdx.input.GestureDetector as TouchListener
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.input.GestureDetector
import com.badlogic.gdx.maps.MapGroupLayer
import com.badlogic.gdx.maps.tiled.TiledMap
import com.badlogic.gdx.maps.tiled.TiledMapImageLayer
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.utils.Disposable
import com.badlogic.gdx.utils.viewport.ScreenViewport
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A libGDX ApplicationAdapter, so create, render, resize, pause and dispose are called by the
 * framework. mapFragment is the only route to the view model and the UI, and every use goes
 * through a null check so that clearing it in dispose silences later callbacks.
 */
class MapScreen(
    @Volatile
    var mapFragment: MapNavFragment?,
) : ApplicationAdapter() {

    /**
     * While this is null, render draws nothing and fetchSectors and showText end at once, and
     * centerOn only stores pendingPoint.
     */
    @Volatile
    var dataSource: MapDataSource? = null
    /**
     * openVillageInfo asks this for the centre coordinate; dispose empties its loadedKeys and
     * pendingKeys and disposes it if it is Disposable.
     */
    var worldMapView: WorldMapView? = null
    /**
     * Its show flags choose the query values fetchSectors builds; when it is null, every flag
     * reads as false and each value becomes "0".
     */
    var sectorView: MapSectorView? = null
    /**
     * Supplies the batch, the map whose layers are drawn, viewBounds, unitScale, the shared vertex
     * array and the depth values used by the draw methods.
     */
    var scene: MapScene? = null
    /**
     * Every fetchSectors call overwrites this, so dispose cancels only the most recently launched
     * fetch.
     */
    var job: Job? = null
    /**
     * Needed only in offset mode: fetchSectors stops when it is null and otherwise reads the
     * current village id and the topo2 URL template from it.
     */
    var world: MapDataSource.World? = null

    /**
     * toggleOffsetMode does nothing while this is false.
     */
    @Volatile
    var isLoading = false
    @Volatile
    var isActive = true
    /**
     * Selects how fetchSectors loads sectors: false hands the list to the view model, true fetches
     * each sector URL directly.
     */
    @Volatile
    var isOffsetMode = false
    /**
     * Set by centerOn when no data source exists yet; coordinates are truncated, so 12.7 and 3.2
     * become (12, 3).
     */
    var pendingPoint: MapDataSource.PointInt? = null

    val viewport = Viewport()
    val camera = Camera()

    /**
     * The camera is shared with the controller, and render reads it back as controller.camera. The
     * four lambdas map controller callbacks to showText, openVillageInfo and, for the last two,
     * fetchSectors.
     */
    val controller = MapController(
        camera,
        { showText() },
        { openVillageInfo() },
        { fetchSectors() },
        { fetchSectors() }
    ).apply {
        maxZoom = 2.0f
    }

    /**
     * create fills this with the gesture detector first and the controller second, so each event
     * reaches the detector before the controller.
     */
    val sceneStage = SceneStage()

    /**
     * openVillageInfo looks up cells in this map's second layer, while render draws scene.map.
     */
    val tileLayer = TiledMap()

    /**
     * Tile size 142 by 102, 20 tiles per sector and a preload factor of 1.
     */
    val smallOption = MapDataSource.Option(MapDataSource.Size(142, 102), tilesInSector = 20, preLoadSectorsK = 1)
    /**
     * centerViewport divides the page offset by this option's 50 tiles per sector.
     */
    val largeOption = MapDataSource.Option(MapDataSource.Size(500, 500), tilesInSector = 50, preLoadSectorsK = 0)

    /**
     * Backed by one thread, so coroutines launched here by fetchSectors and showText run one at a
     * time in launch order; dispose closes it.
     */
    val dispatchQueue: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * fetchSectors calls fetch(url) on this to get the bytes of one sector.
     */
    val urlEncoder = UrlEncoder()

    override fun create() {
        val cam = camera
        val mapWidth = Gdx.graphics.width.toFloat()
        val mapHeight = Gdx.graphics.height.toFloat()

        // With up set to -y and the view looking along +z, world y grows downward on screen,
        // matching tile rows that count down from the top.
        cam.up.set(0.0f, -1.0f, 0.0f)
        cam.direction.set(0.0f, 0.0f, 1.0f)

        val zoom = cam.zoom
        // This puts world (0,0) at the top-left corner; for example, a 1080x1920 screen at zoom 1
        // gives position (540, 960).
        cam.position.set(zoom * mapWidth / 2.0f, zoom * mapHeight / 2.0f, 0.0f)
        cam.viewportWidth = mapWidth
        cam.viewportHeight = mapHeight
        cam.update()

        // libGDX runs create on the rendering thread, so this stores that thread.
        GlContext.glThread = Thread.currentThread()

        // Clearing first keeps a second create from adding the same processors twice.
        sceneStage.processors.clear()

        // The controller is passed both as the gesture listener and as a processor, so it must
        // implement GestureListener and InputProcessor.
        val touchListener = TouchListener(controller)
        val processors = sceneStage.processors
        processors.add(touchListener)
        processors.add(controller)

        val input = Gdx.input
        synchronized(input) {
            input.inputProcessor = sceneStage
        }
    }

    /**
     * scene and dataSource are cleared first, so render stops drawing and coroutines that check
     * dataSource return early. After that the fetch job is cancelled and the dispatcher's executor
     * is closed.
     */
    override fun dispose() {
        scene = null
        dataSource = null
        sceneStage.processors.clear()
        job?.cancel()
        (dispatchQueue as? ExecutorCoroutineDispatcher)?.close()

        mapFragment = null
        world = null

        // Each view is read into a local and its field nulled before cleanup, so no other path
        // picks up a view that is being torn down.
        val mapView = worldMapView
        worldMapView = null
        if (mapView != null) {
            mapView.loadedKeys.clear()
            mapView.pendingKeys.clear()
            (mapView as? Disposable)?.dispose()
        }

        val overlayView = sectorView
        sectorView = null
        overlayView?.clearCache()
    }

    override fun render() {
        // The screen is cleared to a dark green every frame, including frames that draw nothing
        // else.
        GLES20.glClearColor(0.16f, 0.29f, 0.06f, 1.0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // Both must be set; until then each frame only clears the screen.
        if (scene != null && dataSource != null) {
            controller.update()
            val scene = scene!!
            val camera = controller.camera
            val batch = scene.batch
            val combined = camera.combined
            batch.projectionMatrix = combined

            // visible area of the rotated camera
            val width = camera.viewportWidth * camera.zoom
            val height = camera.viewportHeight * camera.zoom
            val up = camera.up
            // Width and height swap with the camera's rotation. With up (0,-1), the default from
            // create, the bounds are width by height. With up (1,0) they swap. For example, a
            // 1080x1920 viewport at zoom 2 gives 2160 by 3840 bounds centred on the camera
            // position.
            val boundsWidth = (Math.abs(up.x) * height) + (Math.abs(up.y) * width)
            val boundsHeight = (Math.abs(up.x) * width) + (Math.abs(up.y) * height)
            // drawTileLayer reads these bounds to decide which columns and rows to draw.
            val viewBounds = scene.viewBounds
            val position = camera.position
            viewBounds.x = position.x - (boundsWidth / 2.0f)
            viewBounds.y = position.y - (boundsHeight / 2.0f)
            viewBounds.width = boundsWidth
            viewBounds.height = boundsHeight

            System.currentTimeMillis()
            val sceneBatch = scene.batch
            // All layers are drawn inside one begin/end pair; dataSource.render runs only after
            // end, outside the batch.
            sceneBatch.begin()
            val nodes = scene.map.layers.iterator()
            while (nodes.hasNext()) {
                val node = nodes.next()
                if (node.isVisible) {
                    // Group layers recurse through drawGroupLayer, so nested tile and image layers
                    // are drawn in order.
                    if (node is MapLayer) {
                        drawGroupLayer(node, scene)
                    } else if (node is TileLayer) {
                        drawTileLayer(node, scene)
                    } else if (node is LineNode) {
                        drawImageLayer(node, scene)
                    } else {
                        // children of other nodes are walked but not drawn
                        for (child in node.objects) {
                        }
                    }
                }
            }

            sceneBatch.end()

            dataSource!!.render()
        }
    }

    /**
     * Walks a group depth first in layer order. An invisible child is skipped together with
     * everything under it, and children of other layer types are ignored.
     */
    private fun drawGroupLayer(group: MapLayer, scene: MapScene) {
        for (child in group.layers) {
            if (!child.isVisible) continue
            when (child) {
                is MapLayer -> drawGroupLayer(child, scene)
                is TileLayer -> drawTileLayer(child, scene)
                is LineNode -> drawImageLayer(child, scene)
            }
        }
    }

    /**
     * Draws the whole texture region as one quad at the layer's scaled position. Opacity is
     * multiplied into r, g and b while alpha keeps the batch alpha; for example, opacity 0.5 with
     * a white batch gives (0.5, 0.5, 0.5, 1). The 20 floats are four vertices of x, y, packed
     * color, u, v, in the order bottom-left, top-left, top-right, bottom-right, with v2 at the
     * bottom.
     */
    private fun drawImageLayer(node: LineNode, scene: MapScene) {
        val batchColor = scene.batch.color
        val tint = Color(1.0f, 1.0f, 1.0f, node.opacity)
        val alpha = tint.a
        val color = Color.toFloatBits(
            tint.r * alpha * batchColor.r,
            tint.g * alpha * batchColor.g,
            tint.b * alpha * batchColor.b,
            1.0f * batchColor.a
        )
        val region = node.textureRegion
        val unitScale = scene.unitScale
        val left = node.x * unitScale
        val bottom = node.y * unitScale
        val right = left + region.regionWidth * unitScale
        val top = bottom + region.regionHeight * unitScale
        val vertices = scene.tileVertices
        vertices[0] = left
        vertices[1] = bottom
        vertices[2] = color
        vertices[3] = region.u
        vertices[4] = region.v2
        vertices[5] = left
        vertices[6] = top
        vertices[7] = color
        vertices[8] = region.u
        vertices[9] = region.v
        vertices[10] = right
        vertices[11] = top
        vertices[12] = color
        vertices[13] = region.u2
        vertices[14] = region.v
        vertices[15] = right
        vertices[16] = bottom
        vertices[17] = color
        vertices[18] = region.u2
        vertices[19] = region.v2
        scene.batch.draw(region.texture, vertices, 0, 20)
    }

    /**
     * Draws only the cells inside scene.viewBounds. For example, viewBounds.x 300, width 1000 and
     * tileWidth 100 give firstColumn 3 and lastColumn min(columns, 14), so columns 3 to 13 are
     * drawn. The added tileWidth keeps a partly visible tile at the right edge.
     */
    private fun drawTileLayer(tileLayer: TileLayer, scene: MapScene) {
        val columns = tileLayer.width
        val rows = tileLayer.height
        val tileWidth = tileLayer.tileWidth * scene.unitScale
        val tileHeight = tileLayer.tileHeight * scene.unitScale
        // Both offsets evaluate to 0, so cell (c, r) starts at (c * tileWidth, r * tileHeight).
        val offsetX = 0.0f * scene.unitScale
        val offsetY = -0.0f * scene.unitScale

        val firstColumn = Math.max(0, ((scene.viewBounds.x - offsetX) / tileWidth).toInt())
        val lastColumn = Math.min(
            columns,
            ((scene.viewBounds.x + scene.viewBounds.width + tileWidth - offsetX) / tileWidth).toInt()
        )
        val firstRow = Math.max(0, ((scene.viewBounds.y - offsetY) / tileHeight).toInt())
        var row = Math.min(
            rows,
            ((scene.viewBounds.y + scene.viewBounds.height + tileHeight - offsetY) / tileHeight).toInt()
        )
        // The loop starts at the top visible row and y drops by one tileHeight per row, so y
        // always matches the current row.
        var y = row * tileHeight + offsetY
        val startX = firstColumn * tileWidth + offsetX

        val vertices = scene.tileVertices

        // rows are drawn from the top one down to the first visible one
        if (firstRow <= row) {
            // The loop exits after drawing firstRow; when firstRow is greater than row, nothing is
            // drawn.
            while (true) {
                var x = startX
                for (column in firstColumn until lastColumn) {
                    val mapEntry = tileLayer.getCell(column, row)
                    if (mapEntry != null) {
                        val sprite = mapEntry.tile
                        val isVillage = mapEntry is VillageEntry
                        // A village that is not highlighted gets dimmedDepth unless highlightAll
                        // is set; every other cell gets normalDepth. The value goes into the slot
                        // where drawImageLayer writes a packed color.
                        val depth = if (isVillage && !scene.highlightAll && !(mapEntry as VillageEntry).highlighted) {
                            (scene.dimmedDepth.value as Number).toFloat()
                        } else {
                            (scene.normalDepth.value as Number).toFloat()
                        }
                        if (sprite != null) {
                            val flipped = mapEntry.flipVertically
                            val region = sprite.textureRegion
                            val unitScale = scene.unitScale
                            // With zero offsets the quad's corner is the cell origin (x, y), and
                            // its size is the region's size scaled by unitScale.
                            val left = 0.0f * unitScale + x
                            val bottom = 0.0f * unitScale + y
                            val right = region.regionWidth * unitScale + left
                            val top = region.regionHeight * unitScale + bottom
                            val u = region.u
                            val v2 = region.v2
                            val u2 = region.u2
                            val v = region.v

                            // four vertices, each x, y, depth, u, v
                            vertices[0] = left
                            vertices[1] = bottom
                            vertices[2] = depth
                            vertices[3] = u
                            vertices[4] = v2
                            vertices[5] = left
                            vertices[6] = top
                            vertices[7] = depth
                            vertices[8] = u
                            vertices[9] = v
                            vertices[10] = right
                            vertices[11] = top
                            vertices[12] = depth
                            vertices[13] = u2
                            vertices[14] = v
                            vertices[15] = right
                            vertices[16] = bottom
                            vertices[17] = depth
                            vertices[18] = u2
                            vertices[19] = v2
                            // A vertical flip swaps v and v2 at each vertex, which mirrors the
                            // texture top to bottom.
                            if (flipped) {
                                vertices[4] = v
                                vertices[14] = v2
                                vertices[9] = v2
                                vertices[19] = v
                            }
                            // The check compares exact float values, so if normalDepth equals
                            // dimmedDepth every tile gets the overlay. The overlay is drawn before
                            // the tile, so the tile lands on top of it.
                            if (depth == (scene.dimmedDepth.value as Number).toFloat()) {
                                val overlay = scene.dimOverlay
                                if (overlay != null) {
                                    scene.batch.draw(overlay, vertices[0], vertices[1])
                                }
                            }

                            scene.batch.draw(region.texture, vertices, 0, 20)

                            // Village extras are drawn after the tile, in this order: decorations,
                            // icons, flag, then each marker's icon and overlay. Each is placed at
                            // the cell origin plus its own offset, so later items cover earlier
                            // ones.
                            if (isVillage) {
                                val village = mapEntry as VillageEntry
                                val decorations = village.decorations
                                if (decorations != null) {
                                    for (decoration in decorations.values) {
                                        val offset = decoration.first
                                        scene.batch.draw(decoration.second, x + offset.x, offset.y + y)
                                    }
                                }
                                val icons = village.icons
                                if (icons != null) {
                                    for (icon in icons) {
                                        val offset = icon.first
                                        scene.batch.draw(icon.second, x + offset.x, offset.y + y)
                                    }
                                }
                                val flag = village.flag
                                if (flag != null) {
                                    val offset = flag.first
                                    scene.batch.draw(flag.second, x + offset.x, offset.y + y)
                                }
                                val markers = village.markers
                                if (markers != null) {
                                    for (marker in markers) {
                                        val icon = marker.icon
                                        if (icon != null) {
                                            scene.batch.draw(icon, x + marker.offset.x, marker.offset.y + y)
                                        }
                                        val overlay = marker.overlay
                                        if (overlay != null) {
                                            scene.batch.draw(overlay, x + marker.offset.x, marker.offset.y + y)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // x moves on even for empty cells or cells without a tile, so later columns
                    // stay aligned.
                    x += tileWidth
                }
                y -= tileHeight
                if (row == firstRow) {
                    break
                }
                row--
            }
        }
    }

    /**
     * The new size goes to the camera and the data source before the camera matrices are rebuilt.
     * A fetch follows, since the visible area has changed.
     */
    override fun resize(width: Int, height: Int) {
        val camera = controller.camera
        camera.viewportWidth = width.toFloat()
        camera.viewportHeight = height.toFloat()
        dataSource?.resize(width, height)
        controller.camera.update()
        fetchSectors()
    }

    override fun pause() {
    }

    /**
     * Both views get the same page offset, (1000 - world.size) / 2 in integer math; for example,
     * size 500 gives 250 and size 999 gives 0.
     */
    fun centerViewport(
        world: MapDataSource.World, mapView: TileLoaderBase, overlayView: MapSectorView
    ) {
        mapView.pageOffset = (1000 - world.size) / 2
        overlayView.pageOffset = mapView.pageOffset
        Math.ceil((mapView.pageOffset.toFloat() / largeOption.tilesInSector).toDouble())
    }

    /**
     * Each call launches a new coroutine on dispatchQueue and stores it in job. A missing source
     * or a null or empty list ends it early. In offset mode each sector point gets its own IO
     * request, and the coroutine finishes only after all of them have been awaited.
     */
    fun fetchSectors() {
        job = GlobalScope.launch(dispatchQueue) {
            val source = dataSource ?: return@launch
            val list = source.sectorsToLoad() ?: return@launch
            if (list.isEmpty()) {
                return@launch
            }

            if (!isOffsetMode) {
                mapFragment?.let { view ->
                    val model = view.mapViewModel
                    model.loadSectors(list)
                }
                return@launch
            }

            val requests = ArrayList<Deferred<Unit?>>(list.size)
            val currentWorld = world ?: return@launch
            val villageId = currentWorld.currentVillage.id

            for (point in list) {
                requests.add(async(Dispatchers.IO) {
                    try {
                        // world is read again inside each request. If it is null here, world!!
                        // throws and the catch posts a retry instead of a result.
                        val world = world
                        // which relic layers are requested depends on the world's relic system
                        val oldRelics = world != null &&
                            world.relicSystem !is MapDataSource.RelicState.New &&
                            sectorView?.showRelics == true
                        val currentVillageRelic = world != null &&
                            world.relicSystem is MapDataSource.RelicState.New &&
                            sectorView?.showCurrentVillageRelic == true
                        val allRelics = world != null &&
                            world.relicSystem is MapDataSource.RelicState.New &&
                            sectorView?.showAllRelics == true
                        val encoder = urlEncoder
                        // Placeholders in the topo2 template are replaced by plain text; for
                        // example, village id 123 and point (4, 7) give "village_id=123",
                        // "cur=123", "x=4" and "y=7".
                        val base = world!!.topo2
                            .replace("village_id=%d", "village_id=$villageId")
                            .replace("cur=%d", "cur=$villageId")
                            .replace("x=%d", "x=" + point.x)
                            .replace("y=%d", "y=" + point.y)
                        val withChurch = base.replace(
                            "church=%d",
                            "church=" + (if (sectorView?.showChurch == true) "1" else "0")
                        )
                        // relics is "1" when any of the three relic flags is set. A New relic
                        // system with showAllRelics gives relics=1, relic_current_village=0,
                        // relic_all=1; any other relic state with showRelics gives relics=1 and 0
                        // for both others.
                        val relics = if (!oldRelics && !allRelics && !currentVillageRelic) "0" else "1"
                        val relicCurrentVillage = if (currentVillageRelic) "1" else "0"
                        val relicAll = if (allRelics) "1" else "0"
                        val url = withChurch + "&relics=" + relics +
                            "&relic_current_village=" + relicCurrentVillage +
                            "&relic_all=" + relicAll +
                            "&watchtower=" + (if (sectorView?.showWatchtowers == true) "1" else "0") +
                            "&scale=2"
                        val bytes = encoder.fetch(url)
                        // Success is posted from the main thread, while the catch branch below
                        // posts straight from the IO thread.
                        withContext(Dispatchers.Main) {
                            mapFragment?.postToMap(SectorRunnable(this@MapScreen, point, bytes))
                        }
                    } catch (e: Exception) {
                        // Any exception, from building the URL or from the fetch, queues a
                        // SectorRetryTask for this point with the value 1.
                        mapFragment?.postToMap(SectorRetryTask(this@MapScreen, 1, point))
                    }
                })
            }

            for (request in requests) {
                request.await()
            }
        }
    }

    /**
     * Centring is posted as a CenterOnTask only when a data source exists. toggleOffsetMode acts
     * only while isLoading is true, so otherwise offset mode stays on here.
     */
    fun centerOn(f: Float, f2: Float) {
        if (dataSource == null) {
            pendingPoint = MapDataSource.PointInt(f.toInt(), f2.toInt())
        } else {
            if (isOffsetMode) {
                toggleOffsetMode()
            }

            mapFragment?.postToMap(CenterOnTask(this, f, f2))
        }
    }

    /**
     * Reads the cell at the world map view's centre from the second layer of tileLayer and, if it
     * is a VillageEntry, builds a FullVillage. A missing player id or ally id becomes "0" and a
     * missing name becomes "". Nothing happens when mapFragment is null.
     */
    fun openVillageInfo() {
        mapFragment?.let { view ->
            val sectorMap = worldMapView

            val selectedVillage: SectorData.Data.FullVillage? = sectorMap?.let { map ->
                val center = map.centerCoordinate()

                // The world's tiles are the scene map's second layer (the first holds the sectors).
                val entry = (tileLayer.layers.takeIf { it.count > 1 }?.get(1) as? TiledMapTileLayer)?.getCell(center.x.toInt(), center.y.toInt())

                if (entry is VillageEntry) {
                    val playerId = entry.playerId ?: "0"
                    val name = entry.name ?: ""
                    val allyId = entry.allyId ?: "0"

                    SectorData.Data.FullVillage(entry.village, playerId, name, allyId)
                } else {
                    null
                }
            }

            val viewModel = view.mapViewModel

            // selectedVillage is null when no map view exists or the center tile is not a village.
            // The view model receives that null.
            viewModel.showVillageInfo(selectedVillage)
        }
    }

    /**
     * Runs on dispatchQueue, so it waits behind any fetch already queued there. tryEmit does not
     * suspend and returns false instead of waiting. Note that the runnable receives bonusInfo
     * before tileInfo.
     */
    fun showText() {
        GlobalScope.launch(dispatchQueue) {
            dataSource?.let { source ->
                val tileInfo = source.tileInfo()
                mapFragment?.let { view ->
                    // The info line looks up the village at the new centre.
                    view.mapViewModel.sectorsFlow.tryEmit(MapDataSource.PointInt(tileInfo.x, tileInfo.y))
                    view.activity?.runOnUiThread(
                        ShowTextRunnable(
                            view,
                            tileInfo.bonusInfo,
                            tileInfo.tileInfo,
                            tileInfo.villageInfo,
                            tileInfo.sector,
                            tileInfo.x,
                            tileInfo.y
                        )
                    )
                }
            }
        }
    }

    /**
     * Only acts while isLoading is true. Panning is cleared only when the controller is flinging.
     * The fling and the drag are stopped before the controller's offsetMode is updated. The GL
     * thread then gets a ScreenTask and the UI thread an OffsetModeUiTask.
     */
    fun toggleOffsetMode() {
        if (isLoading) {
            isOffsetMode = !isOffsetMode

            val map = controller

            // The new value is read once into a local and used for the controller below.
            val isOffsetMode = isOffsetMode
            if (map.isFlinging) {
                map.isPanning = false
            }

            map.isDragging = false
            map.flingVelocity = 0.0f

            map.isFlinging = false

            map.offsetMode = isOffsetMode

            Gdx.app.postRunnable(ScreenTask(1, this))

            val view = mapFragment
            view?.activity?.runOnUiThread(OffsetModeUiTask(view))
        }
    }

    /**
     * Defines the operations MapScreen calls on its data source, together with the value types
     * those operations and the world description use.
     */
    interface MapDataSource {

        data class PointInt(val x: Int, val y: Int)

        data class Size(val width: Int, val height: Int)

        /**
         * The four strings and the coordinates are what showText emits and shows.
         */
        data class TileInfo(
            val tileInfo: String,
            val villageInfo: String,
            val bonusInfo: String,
            val sector: String,
            val x: Int,
            val y: Int
        )

        data class Vector4(val x1: Float, val y1: Float, val x2: Float, val y2: Float)

        /**
         * In this file, size sets the page offset, currentVillage.id and topo2 build sector URLs,
         * and relicSystem decides the relic query flags.
         */
        data class World(
            val size: Int,
            val currentVillage: Village,
            val playerId: String,
            val allyId: String?,
            val colors: Colors,
            val church: Map<String, Int>,
            val relations: Map<String, String>,
            val commands: HashMap<String, List<String>>,
            val notes: Map<String, Int>,
            val groups: List<RegionDef>,
            val friends: Set<Int>,
            val reservation: HashMap<String, List<String>>,
            val isNight: Boolean,
            val isClassic: Boolean,
            val topo2: String,
            val nonAttackableVillages: Set<String>,
            val nonAttackablePlayers: Set<String>,

            val relicSystem: RelicState,
            val watchtowers: Map<String, Float>,

        ) {
            data class Colors(
                val villagesColors: HashMap<Any?, Any?>,
                val playersColors: HashMap<Any?, Any?>,
                val alliesColors: HashMap<Any?, Any?>
            )

            data class Village(val id: String, val x: Int, val y: Int)
        }

        /**
         * fetchSectors treats New as one case and every other state, including Old, as the other.
         */
        sealed interface RelicState {
            data class Old(
                val relics: Map<String, MapData.Relic>
            ) : RelicState

            data class New(
                val equippedRelicCurrentVillage: MapData.Relic?,
                val equippedRelicsOther: Map<String, MapData.Relic>
            ) : RelicState
        }

        /**
         * squareSize defaults to 5 and redDotRadius to 6.0.
         */
        data class Option(
            val tileSize: Size,
            val squareSize: Int = 5,
            val tilesInSector: Int,
            val preLoadSectorsK: Int,
            val redDotRadius: Float = 6.0f
        )

        /**
         * Returning null or an empty list makes fetchSectors stop without loading anything.
         */
        suspend fun sectorsToLoad(): ArrayList<PointInt>?

        fun resize(width: Int, height: Int)

        fun moveTo(x: Float, y: Float)

        /**
         * showText reads this on dispatchQueue and passes its fields to the UI.
         */
        fun tileInfo(): TileInfo

        fun centerCoordinate(): Coordinate

        fun selectedVillage(): SectorData.Data.FullVillage?

        fun render()

        fun refresh()
    }
}
