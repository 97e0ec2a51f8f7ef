/*
 * Installs a downloaded map sector. It stores the bytes under an "x_y" key, moves that key from
 * pending to loaded, decodes the bytes into a texture tile and places the tile in the sector's
 * grid cell. If the map has no sector view, it does nothing.
 */
package unnamed;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;

public final class SectorRunnable implements Runnable {
    public final MapScreen.MapDataSource.PointInt key;
    public final MapScreen map;
    public final byte[] val;

    public SectorRunnable(MapScreen screen, MapScreen.MapDataSource.PointInt key, byte[] data) {
        this.map = screen;
        this.key = key;
        this.val = data;
    }

    @Override
    public final void run() {
        int x = this.key.getX();
        int y = this.key.getY();
        MapSectorView sectorView = this.map.getSectorView();
        if (sectorView != null) {
            sectorView.tileCache2.put(x + "_" + y, this.val);
            sectorView.pendingKeys.remove(x + "_" + y);
            sectorView.loadedKeys.add(x + "_" + y);
            int origin = sectorView.pageOffset;
            int tileSize = sectorView.settings.getTilesInSector();
            // Sector coordinates become grid indices relative to pageOffset and are then shifted
            // by sectorSize. For example, x 48, pageOffset 32, 8 tiles per sector and sectorSize 2
            // give column (48 − 32) / 8 + 2 = 4.
            int column = (x - origin) / tileSize;
            int row = (y - origin) / tileSize;
            int offset = sectorView.sectorSize;
            Grid grid = sectorView.tileSource;
            byte[] data = this.val;
            Grid.Cell cell = new Grid.Cell();
            Pixmap pixmap = new Pixmap(data, 0, data.length);
            try {
                cell.element = new StaticTiledMapTile(new TextureRegion(new Texture(pixmap)));
            } finally {
                // The pixmap is needed only to build the texture, so it is disposed of even if
                // texture creation throws.
                pixmap.dispose();
            }
            cell.occupied = true;
            grid.setCell(column + offset, row + offset, cell);
        }
    }
}
