/*
 * Checks three parsing paths against hand-written server JSON with Gson: sector villages keyed or
 * listed by column, relic entries with packed colours, and search answers whose rows sit under
 * arbitrary keys. The first two tests use a plain Gson, while the search test registers
 * MapSearchItemDeserializer for MapSearchResult.
 */
package air.com.soldelin.common.response.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import air.com.soldelin.common.response.map.search.MapSearchItem;
import air.com.soldelin.common.response.map.search.MapSearchItemDeserializer;
import air.com.soldelin.common.response.map.search.MapSearchResult;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

/** Map data (M1) and search rows (M4) as the map's deserializers read the server's JSON. */
public class MapDataParsingTest {
    private final Gson gson = new Gson();

    @Test
    public void sectorVillagesGetAbsoluteCoordinatesFromKeyedAndListedColumns() {
        String json = "[{\"x\":500,\"y\":400,\"tiles\":[[1]],\"data\":{\"x\":500,\"y\":400,"
                + "\"villages\":{\"3\":{\"7\":[\"11\",5,\"Alpha\",\"120\",\"42\",0,[\"+10% wood\"],0,3]},"
                + "\"4\":[[\"12\",6,\"Beta\",\"80\",\"0\",0,0,0,null,0,0,0,9]]},"
                + "\"players\":{\"42\":[\"Ann\",\"900\",\"7\",\"0\"]},\"allies\":{\"7\":[\"Team\",\"5000\",\"TT\"]}}}]";
        SectorData sector = gson.fromJson(json, SectorData[].class)[0];
        SectorData.Data.Village2 alpha = sector.getData().villages.get(0);
        SectorData.Data.Village2 beta = sector.getData().villages.get(1);
        // The sector origin (500, 400) plus the keys: outer key 3 is added to x and inner key 7 to
        // y, giving 503 and 407.
        assertEquals(503, alpha.villageX);
        assertEquals(407, alpha.villageY);
        assertEquals("Alpha", alpha.villageName);
        // bonusId comes from Alpha's ninth field (3) and the bonus text from the array in its
        // seventh field.
        assertEquals(Integer.valueOf(3), alpha.bonusId);
        assertEquals("+10% wood", alpha.villageDataBonus);
        // With nine fields, Alpha's skin tile equals its second field (5). Beta's thirteen fields
        // yield 9, not its second field 6.
        assertEquals(5, alpha.skinTileId);
        // A listed column puts the village at its list index; the 13th field is the skin tile.
        assertEquals(504, beta.villageX);
        assertEquals(400, beta.villageY);
        // Beta's ninth field is null, so bonusId stays null rather than taking a default.
        assertNull(beta.bonusId);
        assertEquals(9, beta.skinTileId);
        // Player and ally rows are keyed by id. The name is a player row's first field, and the
        // tag is an ally row's third field.
        assertEquals("Ann", sector.getData().getPlayers().get("42").name);
        assertEquals("TT", sector.getData().getAllies().get("7").tag);
    }

    @Test
    public void relicsArePackedToRgbAndKeyedByVillage() {
        String json = "{\"result\":{\"mapsize\":1000,\"equipped_relic_current_village\":[10,20,3,[255,0,1],\"99\"],"
                + "\"equipped_relics\":{\"5\":[1,2,3,[0,0,255],\"x\"]},\"equipped_relics_other\":[[4,5,6,[0,1,0],\"8\"],7]}}";
        MapData.Result result = gson.fromJson(json, MapData.class).getResult();
        MapData.Relic current = result.getEquippedRelicCurrentVillage();
        // The triple [255, 0, 1] packs as red<<16 | green<<8 | blue, giving 0xFF0001. The fifth
        // field holds the village id.
        assertEquals(0xFF0001, current.colorRgb);
        assertEquals("99", current.villageId);
        // A relic in the keyed map takes its village id from the key "5", not from its fifth field
        // "x".
        assertEquals("5", result.getRelics().get("5").villageId);
        // Entries of the other villages' list that are not arrays are skipped.
        assertEquals(1, result.getEquippedRelicsOther().size());
        assertEquals(999, result.getMapSize() - 1);
    }

    @Test
    public void searchRowsFromEveryKeyEndUpInOneList() {
        Gson search = new GsonBuilder().registerTypeAdapter(MapSearchResult.class, new MapSearchItemDeserializer()).create();
        String json = "{\"a\":[[\"1\",\"Alpha\",\"500\",\"400\",\"120\",\"42\"]],\"b\":[[\"2\",\"Beta\",\"501\",\"401\",\"80\",\"0\",\"extra\"]]}";
        MapSearchResult result = search.fromJson(json, MapSearchResult.class);
        // Rows under "a" and "b" are merged into one list in the order the keys appear, so Beta is
        // the second item.
        assertEquals(2, result.items.size());
        MapSearchItem beta = (MapSearchItem) result.items.get(1);
        assertEquals("Beta", beta.second);
        // Fields are named by position: second is the name and sixth the sixth string, "0". Beta's
        // extra seventh string does not stop parsing.
        assertEquals("0", beta.sixth);
    }
}
