/*
 * Builds vertex data for a nine-patch. The constructor cuts the texture's region into a 3x3 grid
 * with 10-pixel borders, writes each piece's texture coordinates through addRegion and keeps its
 * float offset, or -1 if absent. A caller later passes an offset and a rectangle to setQuad to
 * fill positions; each quad is 20 floats, four corners of x, y, z, u, v.
 */
package unnamed;

public final class NinePatchMesh {
    public static final Matrix2 IDENTITY = new Matrix2();
    public final Matrix2 transform;
    /**
     * Starts with room for nine quads of 20 floats and is cut to the written length at the end of
     * the constructor.
     */
    public float[] vertices;
    public int vertexCount;
    public Texture texture;
    /**
     * Column widths and row heights start at 0 and become the largest piece in that column or row.
     */
    public float leftWidth, middleWidth, rightWidth;
    public float topHeight, middleHeight, bottomHeight;
    public final float paddingLeft = -1F, paddingTop = -1F, paddingRight = -1F, paddingBottom = -1F;
    /**
     * Float offset of each piece's quad in vertices, or -1 for a piece that was not created.
     */
    public final int bottomLeftOffset, bottomOffset, bottomRightOffset, leftOffset, centerOffset, rightOffset, topLeftOffset, topOffset, topRightOffset;

    public NinePatchMesh(Texture texture) {
        this.vertices = new float[180];
        this.transform = new Matrix2(Matrix2.DEFAULT);
        SpriteRegion region = new SpriteRegion(texture);
        // Borders are 10 pixels on every side; a 64x32 region leaves a middle 44 wide and 12 tall.
        int patchLeft = 10, patchRight = 10, patchTop = 10;
        int patchBottom = 10;
        // Splits the region into nine sub-regions.
        SpriteRegion[] patches = new SpriteRegion[9];
        // At 20 pixels wide or less this is not positive and the three middle-column pieces are
        // skipped; the four corners are always created.
        int middleWidth = region.regionWidth - patchLeft - patchRight;
        int middleHeight = region.regionHeight - patchTop - patchBottom;
        patches[0] = new SpriteRegion(region, 0, 0, patchLeft, patchTop);
        if (middleWidth > 0) patches[1] = new SpriteRegion(region, patchLeft, 0, middleWidth, patchTop);
        patches[2] = new SpriteRegion(region, region.regionWidth - patchRight, 0, patchRight, patchTop);

        if (middleHeight > 0) {
            patches[3] = new SpriteRegion(region, 0, patchTop, patchLeft, middleHeight);
            if (middleWidth > 0) patches[4] = new SpriteRegion(region, patchLeft, patchTop, middleWidth, middleHeight);
            patches[5] = new SpriteRegion(region, region.regionWidth - patchRight, patchTop, patchRight, middleHeight);
        }
        patches[6] = new SpriteRegion(region, 0, region.regionHeight - patchBottom, patchLeft, patchBottom);
        if (middleWidth > 0) patches[7] = new SpriteRegion(region, patchLeft, region.regionHeight - patchBottom, middleWidth, patchBottom);
        patches[8] = new SpriteRegion(region, region.regionWidth - patchRight, region.regionHeight - patchBottom, patchRight, patchBottom);

        // Pieces are added bottom row, middle row, then top row, so with all nine present the
        // offsets are 0, 20, 40, then 60, 80, 100, then 120, 140, 160.
        if (patches[6] != null) {
            bottomLeftOffset = addRegion(patches[6], false, false);
            leftWidth = patches[6].regionWidth;
            bottomHeight = patches[6].regionHeight;
        } else
            bottomLeftOffset = -1;
        if (patches[7] != null) {
            // Edge pieces get a half-texel inset along their length when a neighbouring corner
            // exists, which always holds since corners are always created; corners get none.
            bottomOffset = addRegion(patches[7], patches[6] != null || patches[8] != null, false);
            // this. is needed because the local middleWidth shadows the field.
            this.middleWidth = Math.max(this.middleWidth, patches[7].regionWidth);
            bottomHeight = Math.max(bottomHeight, patches[7].regionHeight);
        } else
            bottomOffset = -1;
        if (patches[8] != null) {
            bottomRightOffset = addRegion(patches[8], false, false);
            rightWidth = Math.max(rightWidth, patches[8].regionWidth);
            bottomHeight = Math.max(bottomHeight, patches[8].regionHeight);
        } else
            bottomRightOffset = -1;
        if (patches[3] != null) {
            leftOffset = addRegion(patches[3], false, patches[0] != null || patches[6] != null);
            leftWidth = Math.max(leftWidth, patches[3].regionWidth);
            this.middleHeight = Math.max(this.middleHeight, patches[3].regionHeight);
        } else
            leftOffset = -1;
        if (patches[4] != null) {
            // Whenever the centre exists all four edge pieces exist too, so it is always inset on
            // both axes.
            centerOffset = addRegion(patches[4], patches[3] != null || patches[5] != null, patches[1] != null || patches[7] != null);
            this.middleWidth = Math.max(this.middleWidth, patches[4].regionWidth);
            this.middleHeight = Math.max(this.middleHeight, patches[4].regionHeight);
        } else
            centerOffset = -1;
        if (patches[5] != null) {
            rightOffset = addRegion(patches[5], false, patches[2] != null || patches[8] != null);
            rightWidth = Math.max(rightWidth, patches[5].regionWidth);
            this.middleHeight = Math.max(this.middleHeight, patches[5].regionHeight);
        } else
            rightOffset = -1;
        if (patches[0] != null) {
            topLeftOffset = addRegion(patches[0], false, false);
            leftWidth = Math.max(leftWidth, patches[0].regionWidth);
            topHeight = Math.max(topHeight, patches[0].regionHeight);
        } else
            topLeftOffset = -1;
        if (patches[1] != null) {
            topOffset = addRegion(patches[1], patches[0] != null || patches[2] != null, false);
            this.middleWidth = Math.max(this.middleWidth, patches[1].regionWidth);
            topHeight = Math.max(topHeight, patches[1].regionHeight);
        } else
            topOffset = -1;
        if (patches[2] != null) {
            topRightOffset = addRegion(patches[2], false, false);
            rightWidth = Math.max(rightWidth, patches[2].regionWidth);
            topHeight = Math.max(topHeight, patches[2].regionHeight);
        } else
            topRightOffset = -1;
        // With all nine pieces 180 floats are used and no copy is made; a 20x20 region keeps only
        // the corners, 80 floats.
        if (vertexCount < vertices.length) {
            float[] newVertices = new float[vertexCount];
            System.arraycopy(vertices, 0, newVertices, 0, vertexCount);
            this.vertices = newVertices;
        }
    }

    /**
     * Appends one quad's texture coordinates at vertexCount and returns that offset; seamLeft and
     * seamTop request a half-texel inset on the u or v axis.
     */
    public final int addRegion(SpriteRegion region, boolean seamLeft, boolean seamTop) {
        if (texture == null)
            texture = region.texture;
        else if (texture != region.texture) {
            // A region from a different texture is reported and returns 0 without writing or
            // advancing vertexCount.
            ArgumentChecks.reportError("All regions must be from the same texture.");
            return 0;
        }
        // v takes region.v2 and v2 takes region.v, so the corner at (x, y) samples region.v2 and
        // the corner at y2 samples region.v.
        float u = region.u;
        float v = region.v2;
        float u2 = region.u2;
        float v2 = region.v;
        // The inset applies only when either filter equals 2; for a texture 256 texels wide it is
        // 0.5 / 256 = 0.00195 in u.
        if (texture.magFilter == 2 || texture.minFilter == 2) {
            // Inset by half a texel on each side.
            if (seamLeft) {
                float halfTexelWidth = 0.5f / texture.data.getWidth();
                u += halfTexelWidth;
                u2 -= halfTexelWidth;
            }
            if (seamTop) {
                float halfTexelHeight = 0.5f / texture.data.getHeight();
                v -= halfTexelHeight;
                v2 += halfTexelHeight;
            }
        }
        // Writes the texture coordinates of the four corners.
        int offset = vertexCount;
        // Each corner is 5 floats starting at +0, +5, +10, +15; slots 3 and 4 hold u and v, slots
        // 0 to 2 are left for setQuad.
        vertices[offset + 3] = u;
        vertices[offset + 4] = v;
        vertices[offset + 8] = u;
        vertices[offset + 9] = v2;
        vertices[offset + 13] = u2;
        vertices[offset + 14] = v2;
        vertices[offset + 18] = u2;
        vertices[offset + 19] = v;
        vertexCount = offset + 20;
        return offset;
    }

    /**
     * Fills x, y, z in the corner order addRegion uses: (x, y), (x, y2), (x2, y2), (x2, y); x=5,
     * y=0, width=10, height=4 gives (5,0), (5,4), (15,4), (15,0). Passing -1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void setQuad(int offset, float x, float y, float width, float height, float z) {
        float[] vtx = vertices;
        float x2 = x + width;
        float y2 = y + height;
        vtx[offset] = x;
        vtx[offset + 1] = y;
        vtx[offset + 2] = z;

        vtx[offset + 5] = x;
        vtx[offset + 6] = y2;
        vtx[offset + 7] = z;

        vtx[offset + 10] = x2;
        vtx[offset + 11] = y2;
        vtx[offset + 12] = z;

        vtx[offset + 15] = x2;
        vtx[offset + 16] = y;
        vtx[offset + 17] = z;
    }
}
