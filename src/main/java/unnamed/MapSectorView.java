/*
 * Draws a sector-based map through a camera that the base class holds and the methods cast to
 * MapController. It also converts between tile coordinates and world positions. moveTo and
 * centerCoordinate are inverses of each other. Both shift by the page offset and its remainder
 * modulo tiles-per-sector, scale by the per-tile cell size, and add sectorSize tile widths as
 * origin. resize fits camera bounds and zoom to the screen. sectorsToLoad lists visible sectors
 * not yet pending or loaded. render draws a marker at the view's centre.
 */
package unnamed;

import air.com.soldelin.common.response.map.SectorData;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.internal.ProgressionUtilKt;
import unnamed.MapScreen.MapDataSource;

public final class MapSectorView extends TileLoaderBase {
    /**
     * Used only by render to draw the centre marker, and its projection is reset on every frame.
     */
    public final ShapeRenderer batch;
    /**
     * Sized from heap use when the view is constructed, and clearCache calls trim(-1) on it.
     */
    public final TileCache tileCache2;
    public final Grid tileSource;
    /**
     * Number of tiles that shift the origin in every conversion. It is multiplied by tile size in
     * world space and by tiles-per-sector in key space.
     */
    public final int sectorSize;
    public boolean isPanning;
    public boolean isDragging;
    public boolean isLoading;
    public boolean needsRedraw;
    public boolean isVisible;
    /** Layers the server draws into the sector images (map options: church, relics, watchtowers). */
    public boolean showChurch;
    public boolean showRelics;
    public boolean showCurrentVillageRelic;
    public boolean showAllRelics;
    public boolean showWatchtowers;

    public MapSectorView(MapDataSource.World pType, MapDataSource.Option pSettings, int s, Grid pSource, MapController pController) {
        super(pType, pController, pSettings);
        this.sectorSize = s;
        this.tileSource = pSource;
        // A quarter of the heap currently in use, in kilobytes.
        int cacheSize = (int) ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024L / 4L);
        this.tileCache2 = new TileCache(pSettings, this, cacheSize);
        this.batch = new ShapeRenderer();
        Math.ceil((float) this.pageOffset / pSettings.getTilesInSector());
    }

    /**
     * Centres the camera on tile (pPx, pPy). The page offset is subtracted on both axes and its
     * remainder added back, then the result is scaled by the cell size and shifted by the origin
     * plus half a cell.
     */
    @Override
    public final void moveTo(float pPx, float pPy) {
        int pageOffset = this.pageOffset;
        float pX = pageOffset;
        MapDataSource.Option settings = this.settings;
        int divisions = settings.getTilesInSector();
        float remainder = pageOffset % divisions;
        MapDataSource.Size sizes = settings.getTileSize();
        int width = sizes.getWidth();
        // Integer division truncates the cell size, and cellWidth / 2 below is truncated too.
        int cellWidth = width / divisions;
        float origin = this.sectorSize * width;
        // Example: pageOffset 10, 4 tiles per sector, tile width 256 and sectorSize 1 give
        // remainder 2, cell 64 and origin 256. Tile x 500 then maps to (500-10+2)*64+256+32 =
        // 31776.
        float x = (pPx - pX + remainder) * cellWidth + origin + cellWidth / 2;
        int cellHeight = sizes.getHeight() / divisions;
        float y = (pPy - pX + remainder) * cellHeight + origin + cellHeight / 2;
        Vector2 pos = new Vector2(x, y);
        ((MapController) this.tileCache).moveTo(pos);
    }

    /**
     * Zoom depends on orientation. Landscape fits 1.33 tile heights to the screen height, and
     * portrait fits 1.65 tile widths to the screen width. For example, 1080 px high in landscape
     * with 256-unit tiles gives about 0.315.
     */
    @Override
    public final void resize(int pWidth, int pHeight) {
        MapDataSource.Option settings = this.settings;
        float scl;
        if (pWidth > pHeight) {
            scl = settings.getTileSize().getHeight() * 1.33F / pHeight;
        } else {
            scl = settings.getTileSize().getWidth() * 1.65F / pWidth;
        }
        MapController gameCamera = (MapController) this.tileCache;
        Rectangle currentBounds = gameCamera.getBounds();
        OrthographicCamera camera = gameCamera.getCamera();
        Rectangle tempBounds = gameCamera.getBounds();
        // Copied before tempBounds is written, so the comparison below still sees the previous
        // values if getBounds returns the same rectangle both times.
        Rectangle oldBounds = new Rectangle(currentBounds);
        int pageOffset = this.pageOffset;
        int divisions = settings.getTilesInSector();
        float fraction = (float) (pageOffset % divisions) / divisions;
        MapDataSource.Size sizes = settings.getTileSize();
        int width = sizes.getWidth();
        float sizeX = width;
        float pOffsetX = fraction * sizeX;
        int height = sizes.getHeight();
        float sizeY = height;
        float pOffsetY = fraction * sizeY;
        int sector = this.sectorSize;
        float sectorF = sector;
        // Bounds start at the sector origin plus the page offset's fraction of a tile. Offset 10
        // with 4 tiles per sector gives fraction 0.5, which is half a tile.
        tempBounds.x = sectorF * sizeX + pOffsetX;
        tempBounds.y = sectorF * sizeY + pOffsetY;
        float w = this.listener.getSize() / divisions;
        // Extent is the listener's size divided by tiles-per-sector, counted in tiles, minus a
        // 6-unit margin, plus the origin terms again.
        tempBounds.width = sizeX * w - 6.0F + width * sector + pOffsetX;
        tempBounds.height = w * sizeY - 6.0F + sector * height + pOffsetY;
        if (!oldBounds.equals(tempBounds)) {
            // Keep the camera at the same relative spot inside the resized bounds.
            Vector3 position = camera.position;
            // Each axis divides the camera coordinate by the ratio of the old span to the new
            // span, where span is size - origin + 6, and then adds the new origin.
            float scaleX = position.x / ((oldBounds.width - oldBounds.x + 6.0F) / (tempBounds.width - tempBounds.x + 6.0F)) + tempBounds.x;
            float scaleY = oldBounds.height - oldBounds.y + 6.0F;
            float newY = tempBounds.y;
            gameCamera.moveTo(new Vector2(scaleX, position.y / (scaleY / (tempBounds.height - newY + 6.0F)) + newY));
        }
        // Limits are reset on every call, even when the bounds are unchanged, and zoom snaps to
        // the lower limit.
        gameCamera.getZoomLimits().set(scl, 2.0F * scl);
        camera.zoom = scl;
    }

    @Override
    public final void refresh() {
    }

    /**
     * Unprojects the pointer's screen position into world coordinates and moves the camera there.
     */
    @Override
    public final SectorData.Data.FullVillage selectedVillage() {
        MapController gameCamera = (MapController) this.tileCache;
        OrthographicCamera camera = gameCamera.getCamera();
        Vector3 touch = new Vector3(com.badlogic.gdx.Gdx.input.getX(), com.badlogic.gdx.Gdx.input.getY(), 0.0F);
        camera.unproject(touch);
        gameCamera.moveTo(new Vector2(touch.x, touch.y));
        return null;
    }

    @Override
    public final MapDataSource.TileInfo tileInfo() {
        Vector2 originCoordinate = centerCoordinate();
        // The fourth field is "K" followed by the integer hundreds of y, then of x. For example,
        // centre (512, 347) gives "K35". The first three fields are empty strings.
        return new MapDataSource.TileInfo("", "", "", "K" + (int) originCoordinate.y / 100 + (int) originCoordinate.x / 100, (int) originCoordinate.x, (int) originCoordinate.y);
    }

    /**
     * Inverse of moveTo. It removes the origin from the visible area's centre, divides by the cell
     * size, adds the page offset, subtracts its remainder and floors the result. For example,
     * 31776 gives (31776-256)/64 = 492.5, plus 10 minus 2 is 500.5, which floors to 500.
     */
    @Override
    public final Vector2 centerCoordinate() {
        Rectangle origin = ReaderUtils.getVisibleArea(((MapController) this.tileCache).getCamera());
        MapDataSource.Option settings = this.settings;
        MapDataSource.Size sizes = settings.getTileSize();
        int width = sizes.getWidth();
        int height = sizes.getHeight();
        int divisions = settings.getTilesInSector();
        float centerX = origin.width / 2.0F + (origin.x - this.sectorSize * width);
        float centerY = origin.height / 2.0F + (origin.y - this.sectorSize * height);
        int pageOffset = this.pageOffset;
        float pX = pageOffset;
        float remainder = pageOffset % divisions;
        float x = (float) Math.floor(centerX / (width / divisions) + pX - remainder);
        float y = (float) Math.floor(centerY / (height / divisions) + pX - remainder);
        return new Vector2(x, y);
    }

    /**
     * Returns the list directly. Each listed key is also added to loadedKeys, so later calls skip
     * those sectors. Visible edges are truncated to whole tiles, multiplied by tiles-per-sector
     * and shifted back by sectorSize sectors. Both axes then step by tiles-per-sector.
     */
    @Override
    public final Object sectorsToLoad(Continuation<? super ArrayList<MapDataSource.PointInt>> continuation) {
        Rectangle originSector = ReaderUtils.getVisibleArea(((MapController) this.tileCache).getCamera());
        MapDataSource.Option settings = this.settings;
        MapDataSource.Size sizes = settings.getTileSize();
        float startX = originSector.x;
        float startY = originSector.y;
        float width = sizes.getWidth();
        float height = sizes.getHeight();
        int start = settings.getTilesInSector();
        int offset = this.sectorSize * start;
        // Example: visible x from 300 to 900 with 256-unit tiles, 4 tiles per sector and
        // sectorSize 1 gives x0 = 1*4-4 = 0 and x1 = 3*4-4 = 8. Columns 0, 4 and 8 are visited.
        int x0 = (int) (startX / width) * start - offset;
        int y0 = (int) (startY / height) * start - offset;
        int x1 = (int) ((startX + originSector.width) / width) * start - offset;
        int y1 = (int) ((startY + originSector.height) / height) * start - offset;
        ArrayList<MapDataSource.PointInt> visibleSectors = new ArrayList<>();
        if (start > 0) {
            // A step below 1 throws instead of producing an empty list.
            int lastX = ProgressionUtilKt.getProgressionLastElement(x0, x1, start);
            // When x1 is below x0, the list comes back empty.
            if (x0 <= lastX) {
                while (start > 0) {
                    int lastY = ProgressionUtilKt.getProgressionLastElement(y0, y1, start);
                    if (y0 <= lastY) {
                        int pY = y0;
                        while (true) {
                            int pageOffset = this.pageOffset;
                            // Both axes are shifted by the page offset, and the result is written
                            // as "x_y", the same form used for pendingKeys and loadedKeys.
                            int keyX = x0 + pageOffset;
                            int keyY = pageOffset + pY;
                            String key = keyX + "_" + keyY;
                            // Only sectors that are neither pending nor loaded yet are returned.
                            if (!this.pendingKeys.contains(key)) {
                                String loadedKey = keyX + "_" + keyY;
                                Set loaded = this.loadedKeys;
                                if (!loaded.contains(loadedKey)) {
                                    loaded.add(keyX + "_" + keyY);
                                    visibleSectors.add(new MapDataSource.PointInt(keyX, keyY));
                                }
                            }
                            if (pY == lastY) {
                                break;
                            }
                            pY += start;
                        }
                    }
                    if (x0 == lastX) {
                        return visibleSectors;
                    }
                    x0 += start;
                }
                throw new IllegalArgumentException("Step must be positive, was: " + start + ".");
            }
            return visibleSectors;
        }
        throw new IllegalArgumentException("Step must be positive, was: " + start + ".");
    }

    public final void clearCache() {
        this.tileCache2.trim(-1);
    }

    /**
     * Draws a filled red circle at the centre of the visible area.
     */
    @Override
    public final void render() {
        MapController gameCamera = (MapController) this.tileCache;
        Matrix4 combined = gameCamera.getCamera().combined;
        ShapeRenderer batch = this.batch;
        // Copies the camera matrix into the batch before drawing begins.
        batch.setProjectionMatrix(combined);
        OrthographicCamera bounds = gameCamera.getCamera();
        Rectangle tempBounds = ReaderUtils.getVisibleArea(bounds);
        batch.begin(ShapeRenderer.ShapeType.Filled);
        batch.setColor(1.0F, 0.0F, 0.0F, 1.0F);
        float centerX = tempBounds.width / 2.0F + tempBounds.x;
        float centerY = tempBounds.height / 2.0F + tempBounds.y;
        // The radius is 6 times zoom over base zoom in world units, so the marker keeps one
        // on-screen size at any zoom.
        batch.circle(centerX, centerY, bounds.zoom / gameCamera.getZoomLimits().getBaseZoom() * 6.0F);
        batch.end();
    }
}
