package unnamed;

import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

/**
 * The map's tile layer (libGDX TiledMapTileLayer): a rows x columns grid of cells, looked up by
 * column, then row; each cell's element is the tile drawn there.
 */
public final class Grid extends TiledMapTileLayer {
    public final int columns;
    public final Cell[][] cells;
    public final int margin;
    public final int padding;
    public final int rows;

    public static class Cell extends TiledMapTileLayer.Cell {
        public TiledMapTile element;
        public boolean occupied = false;

        @Override
        public TiledMapTile getTile() {
            return element;
        }
    }

    public Grid(int i, int i2, int i3, int i4) {
        super(i2, i, i3, i4);
        this.rows = i;
        this.columns = i2;
        this.margin = i3;
        this.padding = i4;
        this.cells = new Cell[i][i2];
    }

    public final Cell getCell(int i, int i2) {
        if (i >= 0 && i < this.columns && i2 >= 0 && i2 < this.rows) {
            return this.cells[i2][i];
        }
        return null;
    }

    public final void setCell(int i, int i2, Cell cell) {
        if (i >= 0 && i < this.columns && i2 >= 0 && i2 < this.rows) {
            this.cells[i2][i] = cell;
        }
    }
}
