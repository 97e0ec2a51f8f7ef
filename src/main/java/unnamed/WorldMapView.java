/*
 * Draws a tile-based world map of villages and answers questions about where the camera is and
 * what lies under it. The constructor builds the grid-line list, loads the icon atlas, packs one
 * colour swatch per group colour into a texture and loads the day or night atlas. render() then
 * draws in fixed layers: grid lines, per-village highlight rings, optional attack circles, player
 * highlights, reserved rectangles and a centre dot. The update* methods place decorations,
 * markers, a note flag and reservation icons on a VillageEntry in pixel offsets within its tile;
 * they read group and reservation data from listener and the swatches that rebuildIconAtlas
 * caches.
 */
package unnamed;

import air.com.soldelin.common.response.map.SectorData;

import android.opengl.GLES20;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class WorldMapView extends TileLoaderBase {

    /**
     * Side in pixels of each colour swatch in the generated texture; the marker and reservation
     * layouts also use 35 as a slot width.
     */
    private static final int ICON_SIZE = 35;

    public final Grid sectorGrid;
    public final NavLookupFunction uiText;

    public final HashMap<String, VillageEntry>   villagesByKey;
    public final ArrayList<MapScreen.MapDataSource.Vector4> gridLines;

    public final ShapeRenderer         shapeBatch;
    public final TextureAtlas                iconAtlas;
    /**
     * Group colour to its swatch region within one shared texture, filled by rebuildIconAtlas and
     * read by updateMarkers; keys compare by Color value.
     */
    public final HashMap<Color, TextureRegion> iconRegionCache;
    /**
     * Reloaded only when the night or classic mode changes, so it starts null and is loaded by the
     * constructor.
     */
    public TextureAtlas dayNightAtlas;

    /**
     * Overlay toggles read on every render; all start false, so only the grid, rings and centre
     * dot are drawn until a caller sets them.
     */
    public boolean showAttackCircles;
    public boolean showOwnHighlights;
    public boolean showOtherHighlights;
    public boolean showSelectionHighlight;
    public boolean showReservedOverlay;

    public final String[] textureNames;

    public WorldMapView(MapScreen.MapDataSource.World world, MapScreen.MapDataSource.Option settings,
                        Grid sectorGrid, MapController controller, NavLookupFunction uiText) {
        super(world, controller, settings);
        this.sectorGrid = sectorGrid;
        this.uiText = uiText;

        textureNames = new String[] {
                "gras1", "gras2", "gras3", "gras4",
                "v1_left", "v1", "v2_left", "v2", "v3_left", "v3",
                "v4_left", "v4", "v5_left", "v5", "v6_left", "v6",
                "b1_left", "b1", "b2_left", "b2", "b3_left", "b3",
                "b4_left", "b4", "b5_left", "b5", "b6_left", "b6",
                "berg1", "berg2", "berg3", "berg4",
                "forest0000", "forest0001", "forest0010", "forest0011",
                "forest0100", "forest0101", "forest0110", "forest0111",
                "forest1000", "forest1001", "forest1010", "forest1011",
                "forest1100", "forest1101", "forest1110", "forest1111",
                "see", "xmas", "easter", "ghost", "merchant", "wizard",
                "royalty", "plunder", "rune_village", "citynw", "cityne",
                "citysw", "cityse", "cityn1", "cityn2", "citye1", "citye2",
                "citys1", "citys2", "cityw1", "cityw2", "citym1", "citym2",
                "citym3", "citym4", "citye3", "citye4", "cityw3", "cityw4",
                "citym5", "citym6", "citym7", "citym8", "citym9", "citym10",
                "stronghold0", "stronghold1", "stronghold2", "stronghold3", "stronghold4",
                "university", "castle_v1", "castle_v2", "castle_v3", "castle_v4", "castle_v5",
                "castle_v6", "castle_b1", "castle_b2", "castle_b3", "castle_b4", "castle_b5",
                "castle_b6", "civilian_v1", "civilian_v2", "civilian_v3", "civilian_v4", "civilian_v5",
                "civilian_v6", "civilian_b1", "civilian_b2", "civilian_b3", "civilian_b4", "civilian_b5",
                "civilian_b6", "forest_v1", "forest_v2", "forest_v3", "forest_v4", "forest_v5",
                "forest_v6", "forest_b1", "forest_b2", "forest_b3", "forest_b4", "forest_b5",
                "forest_b6", "fortress_v1", "fortress_v2", "fortress_v3", "fortress_v4", "fortress_v5",
                "fortress_v6", "fortress_b1", "fortress_b2", "fortress_b3", "fortress_b4", "fortress_b5",
                "fortress_b6", "market_v1", "market_v2", "market_v3", "market_v4", "market_v5",
                "market_v6", "market_b1", "market_b2", "market_b3", "market_b4", "market_b5",
                "market_b6", "military_v1", "military_v2", "military_v3", "military_v4", "military_v5",
                "military_v6", "military_b1", "military_b2", "military_b3", "military_b4", "military_b5",
                "military_b6", "mine_v1", "mine_v2", "mine_v3", "mine_v4", "mine_v5",
                "mine_v6", "mine_b1", "mine_b2", "mine_b3", "mine_b4", "mine_b5",
                "mine_b6", "banner_blue_v1", "banner_blue_v2", "banner_blue_v3", "banner_blue_v4", "banner_blue_v5",
                "banner_blue_v6", "banner_blue_b1", "banner_blue_b2", "banner_blue_b3", "banner_blue_b4", "banner_blue_b5",
                "banner_blue_b6", "banner_orange_v1", "banner_orange_v2", "banner_orange_v3", "banner_orange_v4", "banner_orange_v5",
                "banner_orange_v6", "banner_orange_b1", "banner_orange_b2", "banner_orange_b3", "banner_orange_b4", "banner_orange_b5",
                "banner_orange_b6", "banner_pink_v1", "banner_pink_v2", "banner_pink_v3", "banner_pink_v4", "banner_pink_v5",
                "banner_pink_v6", "banner_pink_b1", "banner_pink_b2", "banner_pink_b3", "banner_pink_b4", "banner_pink_b5",
                "banner_pink_b6", "banner_red_v1", "banner_red_v2", "banner_red_v3", "banner_red_v4", "banner_red_v5",
                "banner_red_v6", "banner_red_b1", "banner_red_b2", "banner_red_b3", "banner_red_b4", "banner_red_b5",
                "banner_red_b6", "banner_turquoise_v1", "banner_turquoise_v2", "banner_turquoise_v3", "banner_turquoise_v4", "banner_turquoise_v5",
                "banner_turquoise_v6", "banner_turquoise_b1", "banner_turquoise_b2", "banner_turquoise_b3", "banner_turquoise_b4", "banner_turquoise_b5",
                "banner_turquoise_b6", "banner_yellow_v1", "banner_yellow_v2", "banner_yellow_v3", "banner_yellow_v4", "banner_yellow_v5",
                "banner_yellow_v6", "banner_yellow_b1", "banner_yellow_b2", "banner_yellow_b3", "banner_yellow_b4", "banner_yellow_b5",
                "banner_yellow_b6"
        };

        iconAtlas = new TextureAtlas(Gdx.files.internal("map/icons/icons.atlas"));

        iconRegionCache = new HashMap<Color, TextureRegion>();
        shapeBatch = new ShapeRenderer();
        gridLines = new ArrayList<MapScreen.MapDataSource.Vector4>();
        villagesByKey = new HashMap<String, VillageEntry>();

        // one grid line every 5 fields in each direction
        {
            // One line every five fields, so a world size of 100 gives n = 20 lines each way (40
            // in all); a size below 5 gives none.
            int n = world.getSize() / 5;
            gridLines.ensureCapacity(2 * n);
            // Vertical lines sit at x = p * tileWidth * 5 + 0.5 and run from y 0 to tileHeight *
            // size * 5.
            for (int p = 0; p < n; p++)
                gridLines.add(new MapScreen.MapDataSource.Vector4(
                        (float) p * settings.getTileSize().getWidth() * 5.0f + 0.5f,
                        0.0f,
                        (float) p * settings.getTileSize().getWidth() * 5.0f + 0.5f,
                        settings.getTileSize().getHeight() * (float) world.getSize() * 5.0f));
            // Horizontal lines are the mirror case: y = q * tileHeight * 5 + 0.5, running from x 0
            // to size * tileWidth * 5.
            for (int q = 0; q < n; q++)
                gridLines.add(new MapScreen.MapDataSource.Vector4(
                        0.0f,
                        (float) q * settings.getTileSize().getHeight() * 5.0f + 0.5f,
                        (float) world.getSize() * settings.getTileSize().getWidth() * 5.0f,
                        (float) q * settings.getTileSize().getHeight() * 5.0f + 0.5f));
        }

        // Must come after iconRegionCache is created, because it compares against and refills that
        // map.
        rebuildIconAtlas();
        // dayNightAtlas is still null here, so this call always loads an atlas.
        updateDayNightAtlas(world);
    }

    @Override
    public final Vector2 centerCoordinate() {
        // The centre of the visible world rectangle is truncated to a tile index, then shifted by
        // pageOffset into map coordinates; for example, with a 50-wide tile, cx = 1260 gives
        // column 25.
        final Rectangle rect = ReaderUtils.getVisibleArea(((MapController) tileCache).getCamera());
        float cx = rect.x + rect.width * 0.5f;
        float cy = rect.y + rect.height * 0.5f;
        float offset = pageOffset;
        int col = (int)(cx / settings.getTileSize().getWidth());
        int row = (int)(cy / settings.getTileSize().getHeight());
        float x = col + offset;
        float y = row + offset;
        return new Vector2(x, y);
    }

    /** Moves the map to the player's current village. */
    public final void focusOnHome() {
        MapScreen.MapDataSource.World.Village focus = listener.getCurrentVillage();
        moveTo(focus.getX(), focus.getY());
    }

    @Override
    public final MapScreen.MapDataSource.TileInfo tileInfo() {
        // Builds a label such as "523|487 K45" for the tile at the screen centre, plus owner and
        // extra text when that tile holds a village.
        StringBuilder nameBuilder = new StringBuilder();

        final Rectangle rect = ReaderUtils.getVisibleArea(((MapController) tileCache).getCamera());
        float cx = rect.x + rect.width * 0.5f;
        float cy = rect.y + rect.height * 0.5f;
        int offset = pageOffset;
        int col = (int)(cx / settings.getTileSize().getWidth());
        int row = (int)(cy / settings.getTileSize().getHeight());

        // Integer division by 100 on the row and then the column: row 487 and column 523 with
        // offset 0 give "K" + 4 + 5 = "K45".
        String submap = "K" + (row + offset) / 100 + (offset + col) / 100;
        nameBuilder.append(col + offset + "|" + (offset + row) + " " + submap);

        StringBuilder sectorBuilder = new StringBuilder();
        // The grid is looked up with the raw tile indices, without the offset; only the displayed
        // coordinates carry pageOffset.
        Grid.Cell cell = sectorGrid.getCell(col, row);
        VillageEntry village = (cell instanceof VillageEntry) ? (VillageEntry) cell : null;

        String extra = "";
        if (village != null) {
            SectorData.Data.Village2 vInfo = village.getVillage();
            String vname = vInfo.villageName;
            // A village name of "0" is replaced by a localized generic name, which depends on
            // whether a bonus id is present.
            String gStr = vname.equals("0")
                    ? (String) uiText.apply(vInfo.bonusId != null ? "Bonus Village" : "Barbarian Village")
                    : vname;
            nameBuilder.append(" " + gStr + " (" + vInfo.villagePoints + ")");

            // A player id of "0" marks an unowned village (the sector row's owner field).
            String alliance = vInfo.playerName.equals("0")
                    ? (String) uiText.apply("Barbarian")
                    : village.getName() + " (" + village.getAllyId() + ")";
            sectorBuilder.append(alliance);

            String comment = village.getComment();
            if (comment != null)
                sectorBuilder.append(" - ".concat(comment));

            // Bonus text takes priority; the protection message is used only when there is no
            // bonus text and the protection value is neither null nor "0".
            if (vInfo.villageDataBonus != null)
                extra = vInfo.villageDataBonus;
            else {
                String prot = village.getProtectionInfo();
                if (prot != null && !prot.equals("0"))
                    extra = ((String) uiText.apply("Beginner protection ends %@")).replace("%@", village.getProtectionInfo());
            }
        }

        return new MapScreen.MapDataSource.TileInfo(
                nameBuilder.toString(),
                sectorBuilder.toString(),
                extra,
                submap,
                col + offset,
                row + offset);
    }

    @Override
    public final SectorData.Data.FullVillage selectedVillage() {
        MapController camera = (MapController) tileCache;
        // The touch or pointer position in screen pixels is unprojected through the camera into
        // world coordinates, then divided by the tile size to get the cell.
        Vector3 tmpVec = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
        camera.cameraState.unproject(tmpVec);

        int col = (int)(tmpVec.x / settings.getTileSize().getWidth());
        int row = (int)(tmpVec.y / settings.getTileSize().getHeight());
        Grid.Cell cell = sectorGrid.getCell(col, row);

        if (cell instanceof VillageEntry) {
            // Centres the camera on the middle of the tapped tile before building the result, so a
            // tap on a village also recentres the map.
            camera.moveTo(new Vector2(
                    col * settings.getTileSize().getWidth() + settings.getTileSize().getWidth() / 2,
                    row * settings.getTileSize().getHeight() + settings.getTileSize().getHeight() / 2));
            VillageEntry village = (VillageEntry) cell;
            // Null owner fields fall back to "0", "" and "0", so the returned FullVillage never
            // carries null ids or names.
            String pid = village.getPlayerId() != null ? village.getPlayerId() : "0";
            String pname = village.getName() != null ? village.getName() : "";
            String ally = village.getAllyId() != null ? village.getAllyId() : "0";
            return new SectorData.Data.FullVillage(village.getVillage(), pid, pname, ally);
        } else {
            // Tapping an empty cell or a non-village cell returns null and leaves the camera where
            // it is.
            return null;
        }
    }

    @Override
    public final void resize(int screenW, int screenH) {
        // Chooses a zoom at which eight tiles fill the shorter screen side; for a 40-pixel tile on
        // a 1280x720 screen, 320 / 720 gives about 0.444.
        float fitZoom = (screenW > screenH)
                ? settings.getTileSize().getHeight() * 8.0f / screenH
                : settings.getTileSize().getWidth()  * 8.0f / screenW;

        MapController camera = (MapController) tileCache;
        Rectangle oldBounds = camera.getBounds();
        OrthographicCamera cs = camera.getCamera();

        Rectangle r = camera.getBounds();
        // The copy is taken before r's fields are written, so it keeps the previous bounds for the
        // comparison and the scale factors below.
        Rectangle oldRect = new Rectangle(oldBounds);
        r.x = 0.0f;
        r.y = 0.0f;
        float ts = listener.getSize();
        // Bounds cover the whole map in pixels (tile size times listener.getSize()), minus 12.
        r.width = settings.getTileSize().getWidth() * ts - 12.0f;
        r.height = ts * settings.getTileSize().getHeight() - 12.0f;

        // When the bounds change, the camera position is divided by the ratio of old to new
        // extent, so the view stays over the same part of the map.
        if (!oldRect.equals(r)) {
            float scaleX = ((oldRect.width - oldRect.x) + 6.0f) / (r.width - r.x + 12.0f);
            float scaleY = ((oldRect.height - oldRect.y) + 6.0f) / (r.height - r.y + 12.0f);
            float newX = cs.position.x / scaleX - oldRect.x / scaleX;
            float newY = cs.position.y / scaleY - oldRect.y / scaleY;
            camera.moveTo(new Vector2(newX, newY));
        }

        // Zoom may range from the fit zoom up to 2.5 times it; the current zoom is replaced only
        // if it is still exactly 1.0, so a zoom the user already chose survives a resize.
        camera.getZoomLimits().set(fitZoom, fitZoom * 2.5f);
        if (cs.zoom == 1.0f)
            cs.zoom = fitZoom;
    }

    @Override
    public final void moveTo(float worldX, float worldY) {
        float offset = pageOffset;
        // Inverse of centerCoordinate: map coordinates minus pageOffset give a tile index, and
        // half a tile is added to reach the tile centre; with a 50x40 tile, worldX 12 and offset 2
        // give px = 10 * 50 + 25 = 525.
        float px = ((worldX - offset) * settings.getTileSize().getWidth())  + settings.getTileSize().getWidth()  / 2;
        float py = ((worldY - offset) * settings.getTileSize().getHeight()) + settings.getTileSize().getHeight() / 2;
        ((MapController) tileCache).moveTo(new Vector2(px, py));
    }

    /** The map redraws with the cells as they are now. */
    @Override
    public final void refresh() {
        // Asks libgdx for a new frame; render() rebuilds everything from current state each time.
        Gdx.graphics.requestRendering();
    }

    @Override
    public final void render() {
        MapController camera = (MapController) tileCache;
        ShapeRenderer batch = shapeBatch;
        // Every shape below is drawn in world pixels through the camera's combined matrix.
        batch.setProjectionMatrix(camera.getCamera().combined);

        OrthographicCamera cs = camera.getCamera();
        Rectangle view = ReaderUtils.getVisibleArea(cs);

        // Dividing by zoom keeps grid lines a similar width on screen: at zoom 0.5 the GL line
        // width is 8.
        float lineW = 4.0f / cs.zoom;
        GLES20.glLineWidth(lineW);

        batch.begin(ShapeRenderer.ShapeType.Line);
        // c is the object returned by getColor; later layers change it in place with set instead
        // of calling setColor again.
        Color c = batch.getColor();
        float cr = 0.16f, cg = 0.29f, cb = 0.06f, ca = 1.0f;
        c.r = cr; c.g = cg; c.b = cb; c.a = ca;
        batch.setColor(c);

        for (MapScreen.MapDataSource.Vector4 line : gridLines) {
            float x1 = line.getX1(), y1 = line.getY1(), x2 = line.getX2(), y2 = line.getY2();
            // Each grid line is a quad of triangles around the segment (a filled batch) or a plain line.
            if (batch.getCurrentType() == ShapeRenderer.ShapeType.Filled) {
                batch.rectLine(x1, y1, x2, y2, lineW);
            } else {
                batch.line(x1, y1, x2, y2);
            }
        }
        batch.end();

        float vx = view.x;
        float vy = view.y;
        // The column and row ranges are inclusive, so tiles only partly inside the view are still
        // visited.
        int col0 = (int)(vx / settings.getTileSize().getWidth());
        int col1 = (int)((vx + view.width) / settings.getTileSize().getWidth());
        int row0 = (int)(vy / settings.getTileSize().getHeight());
        int row1 = (int)((vy + view.height) / settings.getTileSize().getHeight());

        batch.begin(ShapeRenderer.ShapeType.Filled);
        for (int col = col0; col <= col1; col++) {
            int wx = col * settings.getTileSize().getWidth();
            for (int row = row0; row <= row1; row++) {
                int wy = row * settings.getTileSize().getHeight();
                Grid.Cell cell = sectorGrid.getCell(col, row);
                VillageEntry village = (cell instanceof VillageEntry) ? (VillageEntry) cell : null;
                if (village == null) continue;
                Color hl = village.getHighlightColor();
                if (hl == null) continue;
                // A black circle of radius 10 under a coloured one of radius 8 leaves a 2-pixel
                // outline, centred at (14, 13) within the tile.
                c.set(Color.BLACK);
                batch.circle(wx + 14.0f, wy + 13.0f, 10.0f);
                c.set(hl);
                batch.circle(wx + 14.0f, wy + 13.0f, 8.0f);
            }
        }
        batch.end();

        // Attack markers are translucent filled circles in tile units, drawn with blending
        // switched on only for this pass.
        if (showAttackCircles) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(770, 771);
            batch.begin(ShapeRenderer.ShapeType.Filled);
            c.set(new Color(0, 0, 0.7f, 0.2f));
            for (VillageEntry v : villagesByKey.values()) {
                VillageEntry.Circle m = v.getAttackMarker();
                if (m != null)
                    fillCircle(m.getX(), m.getY(), m.getRadius(), settings.getTileSize().getWidth(), settings.getTileSize().getHeight());
            }
            batch.end();
            GLES20.glDisable(GLES20.GL_BLEND);
        }

        if (showOwnHighlights || showOtherHighlights || showSelectionHighlight) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(770, 771);
            batch.begin(ShapeRenderer.ShapeType.Filled);
            for (VillageEntry v : villagesByKey.values()) {
                VillageEntry.Circle hl = v.getPlayerHighlight();
                if (hl == null) continue;
                // When the relic state is New, own-team circles follow showOtherHighlights and the
                // rest follow showSelectionHighlight; otherwise showOwnHighlights alone decides.
                boolean selected = listener.getRelicSystem() instanceof MapScreen.MapDataSource.RelicState.New;
                if ((selected && (hl.getOwnTeam() ? showOtherHighlights : showSelectionHighlight))
                        || (!selected && showOwnHighlights)) {
                    Color mc = hl.getColor();
                    // The alpha is set to 0.4 on the Color object that the highlight returns,
                    // before it is copied into c.
                    mc.a = 0.4f;
                    c.set(mc);
                    fillCircle(hl.getX(), hl.getY(), hl.getRadius(), settings.getTileSize().getWidth(), settings.getTileSize().getHeight());
                }
            }
            batch.end();
            GLES20.glDisable(GLES20.GL_BLEND);
        }

        // Each reserved rectangle is drawn twice: a faint red fill, then an opaque brown outline
        // in a second Line pass.
        if (showReservedOverlay) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(770, 771);
            batch.begin(ShapeRenderer.ShapeType.Filled);
            c.set(new Color(0.92f, 0.149f, 0.149f, 0.1f));
            for (VillageEntry v : villagesByKey.values()) {
                Rectangle r = v.getReservedHighlight();
                if (r != null)
                    batch.rect(r.x, r.y, r.width, r.height);
            }
            batch.end();

            batch.begin(ShapeRenderer.ShapeType.Line);
            c.set(new Color(0.337f, 0.247f, 0.118f, 1.0f));
            for (VillageEntry v : villagesByKey.values()) {
                Rectangle r = v.getReservedHighlight();
                if (r != null)
                    batch.rect(r.x, r.y, r.width, r.height);
            }
            batch.end();
            GLES20.glDisable(GLES20.GL_BLEND);
        }

        batch.begin(ShapeRenderer.ShapeType.Filled);
        c.r = 1.0f; c.g = 0.0f; c.b = 0.0f; c.a = 1.0f;
        batch.setColor(c);
        // The radius grows with zoom, so the world-space circle keeps the same size on screen: 6 /
        // baseZoom pixels at any zoom.
        batch.circle(
                view.x + view.width * 0.5f,
                view.y + view.height * 0.5f,
                cs.zoom / camera.getZoomLimits().getBaseZoom() * 6.0f);
        batch.end();
    }

    /**
     * Adds atlas icons named in iconNames to the village's decoration map, placing them right to
     * left from the tile's right edge.
     */
    public final void updateIcons(VillageEntry village, List<String> iconNames) {
        Map<String, Pair<Vector2, TextureRegion>> icons =
                village.getDecorations() != null ? village.getDecorations() : new HashMap<String, Pair<Vector2, TextureRegion>>();
        // Icons already on the village count as slots, so new ones are placed further left than
        // the existing ones.
        int existing = icons.size();
        int idx = 0;
        for (String nameIcon : iconNames) {
            String name = nameIcon;
            // Names already present keep their old position, and names missing from the atlas are
            // skipped, but both still advance idx and so leave a gap.
            if (!icons.containsKey(name)) {
                TextureRegion region = iconAtlas.findRegion(name);
                if (region != null) {
                    // x = tileWidth - (idx + existing + 1) * regionWidth - 22; with a 64-wide
                    // tile, one existing icon, idx 0 and a 16-wide region, x = 64 - 32 - 22 = 10.
                    icons.put(name, new Pair<Vector2, TextureRegion>(
                            new Vector2(
                                    settings.getTileSize().getWidth() - (idx + existing + 1) * (float) region.getRegionWidth() - 22.0f, 0.0f),
                            region));
                }
            }
            idx++;
        }
        village.setDecorations(icons);
    }

    /**
     * Builds the group markers for a village, with slots numbered after its reservation icons; the
     * list is created only once, while the village's markers are still null.
     */
    public final void updateMarkers(VillageEntry village) {
        int existing = village.getIcons() != null ? village.getIcons().size() : 0;
        ArrayList<VillageEntry.Marker> list = null;
        Iterable<RegionDef> defs = listener.getGroups();
        for (RegionDef def : defs) {
            if (def.getTypes().contains(village.getVillage().villageId)) {
                if (list == null) list = new ArrayList<VillageEntry.Marker>();
                Color rc = new Color(def.getRed(), def.getGreen(), def.getBlue(), def.getAlpha());
                TextureRegion kept = iconRegionCache.get(rc);
                // The icon name is the last dot-separated part of the path before the first slash:
                // "a.b/c" gives "b".
                String[] nameParts = def.getPath().split("/", -1)[0].split("\\.", -1);
                String iconName = nameParts[nameParts.length - 1];
                TextureAtlas.AtlasRegion found = iconAtlas.findRegion(iconName);
                // An empty or blank path is accepted even without an atlas region, so such a
                // marker carries only its colour swatch.
                if (found != null || def.getPath().trim().isEmpty()) {
                    if (village.getMarkers() == null) {
                        float slot = existing;
                        // Slots are 40 pixels apart (35 wide plus a 5 gap), along a row 45 pixels
                        // below the tile's top height; kept is null if the colour has no cached
                        // swatch.
                        list.add(new VillageEntry.Marker(
                                new Vector2(slot * 5.0f + slot * 35.0f, settings.getTileSize().getHeight() - 35.0f - 10.0f), kept, found));
                    }
                    // The counter advances even when markers already exist, so the slot numbers
                    // stay the same as on the first build.
                    existing++;
                }
            }
        }
        // When no group matches, list stays null and the markers stay null, so a later call will
        // try again.
        if (village.getMarkers() == null)
            village.setMarkers(list);
    }

    public final void updateNoteMarker(VillageEntry village, int noteIdx) {
        // The flag is placed after every marker and reservation icon, 40 pixels per slot; an index
        // with no matching atlas region leaves the current flag unchanged.
        String iconName = "village_notes" + noteIdx;
        TextureRegion region = iconAtlas.findRegion(iconName);
        if (region != null) {
            float cnt = (village.getMarkers() != null ? village.getMarkers().size() : 0)
                    + (village.getIcons() != null ? village.getIcons().size() : 0);
            village.setFlag(new Pair<Vector2, TextureRegion>(
                    new Vector2(cnt * 5.0f + 35.0f * cnt,
                                (float) settings.getTileSize().getHeight() - region.getRegionHeight() - 10.0f),
                    region));
        }
    }

    /**
     * Rebuilds the reservation icons on every call, replacing the previous list, which is empty
     * when no reservation includes this village.
     */
    public final void updateReservedMarkers(VillageEntry village) {
        ArrayList<Pair<Vector2, TextureRegion>> list =
                new ArrayList<Pair<Vector2, TextureRegion>>();
        int idx = 0;
        for (Map.Entry<String, List<String>> e : listener.getReservation().entrySet()) {
            if (e.getValue().contains(village.getVillage().villageId)) {
                String key = e.getKey();
                String iconName = null;
                // Only these three keys map to an icon; any other key is skipped before idx
                // advances, so it takes no slot.
                switch (key) {
                    case "own":       iconName = "reserved_player";    break;
                    case "other_ally":iconName = "reserved_team";      break;
                    case "own_ally":  iconName = "reserved_own_team";  break;
                }
                // Slot x is idx * 40: the second matching reservation sits at x 40, on the same
                // row as the group markers.
                Vector2 pos = new Vector2(
                        idx * 5.0f + idx * 35.0f,
                        settings.getTileSize().getHeight() - 35.0f - 10.0f);
                if (iconName == null) {
                    continue;
                }
                TextureAtlas.AtlasRegion ar = iconAtlas.findRegion(iconName);
                list.add(new Pair<Vector2, TextureRegion>(pos, ar));
                idx++;
            }
        }
        village.setIcons(list);
    }

    /**
     * Fills every cell whose integer offset lies within radius of (cx, cy), drawn as one
     * tile-sized rectangle each; radius 1 covers 5 cells, radius 2 covers 13, radius 0 covers only
     * the centre, and a negative radius draws nothing.
     */
    public final void fillCircle(int cx, int cy, int radius, float cellW, float cellH) {
        // Squared distances are compared, so no square root is needed; the boundary is inclusive.
        int rr = radius * radius;
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                if (x * x + y * y <= rr)
                    shapeBatch.rect((cx + x) * cellW, (cy + y) * cellH, cellW, cellH);
            }
        }
    }

    /**
     * Packs one 35x35 swatch per distinct group colour into a single texture and caches a region
     * for each colour, skipping all work when the set of colours is unchanged.
     */
    public final void rebuildIconAtlas() {
        HashSet<Color> colorSet = new HashSet<Color>();
        for (RegionDef def : listener.getGroups()) {
            colorSet.add(new Color(def.getRed(), def.getGreen(), def.getBlue(), def.getAlpha()));
        }
        HashMap<Color, TextureRegion> cache = iconRegionCache;
        if (colorSet.equals(cache.keySet())) return;

        // All cached regions share one texture, so disposing the texture of any one of them frees
        // it before the map is cleared.
        TextureRegion old = cache.isEmpty() ? null : cache.values().iterator().next();
        if (old != null && old.getTexture() != null) old.getTexture().dispose();
        cache.values().clear();

        // The pixmap is one swatch wide per colour plus one pixel; with 3 colours it is 106x35,
        // and the swatches start at x 0, 35 and 70.
        Pixmap pm = new Pixmap(colorSet.size() * ICON_SIZE + 1, ICON_SIZE, Pixmap.Format.RGBA4444);

        int col = 0;
        for (Color mc : colorSet) {
            Color copy = new Color(mc.r, mc.g, mc.b, mc.a);
            // The float colour is packed to RGBA8888 for setColor, while the pixmap itself stores
            // RGBA4444.
            int packed = Color.rgba8888(
                    copy.r, copy.g, copy.b, copy.a);
            pm.setColor(packed);
            pm.fillRectangle(col * ICON_SIZE, 0, ICON_SIZE, ICON_SIZE);
            col++;
        }

        Texture tex = new Texture(pm);
        int idx = 0;
        // The set is not changed between the two loops, so it iterates in the same order and each
        // region covers the swatch painted for its colour.
        for (Color mc : colorSet) {
            cache.put(mc, new TextureRegion(tex, idx * ICON_SIZE, 0, ICON_SIZE, ICON_SIZE));
            idx++;
        }
        // The pixmap is freed only after the texture has been created from it; the texture stays
        // alive in the cache.
        pm.dispose();
    }

    public final void updateDayNightAtlas(MapScreen.MapDataSource.World world) {
        boolean night = world.isNight();
        MapScreen.MapDataSource.World listenerRef = listener;
        boolean listenerNight = listenerRef.isNight();
        // Reloads only when the night or classic flag differs between world and listener, or when
        // no atlas is loaded yet; the file chosen depends on the night flag alone.
        if (night == listenerNight && world.isClassic() == listenerRef.isClassic() && dayNightAtlas != null)
            return;

        // The old atlas is disposed before it is replaced, so its textures are freed rather than
        // left behind.
        if (dayNightAtlas != null) dayNightAtlas.dispose();
        dayNightAtlas = night
                ? new TextureAtlas("map/night/map.atlas")
                : new TextureAtlas("map/day/map.atlas");
    }
}
