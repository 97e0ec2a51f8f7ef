package unnamed;

/**
 * Row-major storage, cells[y][x]: height rows of width bytes each.
 */
public final class ByteGrid {
    public final byte[][] cells;
    public final int width;
    public final int height;

    public ByteGrid(int width, int height) {
        cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    /**
     * Returns the value at the given point.
     *
     * @param x The horizontal component (i.e. which column)
     * @param y The vertical component (i.e. which row)
     * @return the byte at the given point
     * @throws ArrayIndexOutOfBoundsException if the location is outside the bounds of the matrix
     */
    public byte get(int x, int y) {
		return cells[y][x];
    }

    public void set(int x, int y, int value){
        cells[y][x] = (byte) value;
    }

    public void setFlag(int x, int y, boolean flag){
        // Stores true as 1 and false as 0.
        cells[y][x] = (byte) (flag?1:0);
    }

    @Override
    public String toString() {
        // Two characters per cell plus the +2, e.g. 3x2 gives 12 + 2 = 14.
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        byte[][] cells = this.cells;
        for (int y = 0; y < height; y++) {
            byte[] cell = cells[y];
            for (int x = 0; x < width; x++) {
                switch (cell[x]) {
                    case 1:
                        result.append(" 1");
                        break;
                    case 0:
                        result.append(" 0");
                        break;
                    // Any value other than 0 or 1 prints as two spaces.
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
