/*
 * Models one map sector response read with Gson: a grid of tile ids, the sector origin, and a data
 * block whose villages, players and allies arrive as compact positional JSON arrays. Gson binds
 * the top-level fields by name, but routes the data object through DataDeserializer.
 * DataDeserializer walks the villages structure in either object or array form and turns each
 * village array into a Village2 with absolute coordinates (origin plus offset). It then hands the
 * players and allies objects to PlayersDeserializer and AlliesDeserializer. Each nested type is an
 * immutable value with field-by-field equals, hashCode and toString.
 */
package air.com.soldelin.common.response.map;

import unnamed.CollectionUtils;
import unnamed.CrashReportEnqueueCallback;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ThrowingHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import unnamed.Logs;
import unnamed.RangeMessages;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import unnamed.MessageBuilder;
import unnamed.RolloutsSubscriberRegistrar;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AssetPaths;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.JsonArray;

public final class SectorData {
    /**
     * The data object goes through DataDeserializer instead of reflective binding, because its
     * villages are keyed by offsets and stored as positional arrays.
     */
    @SerializedName("data")
    @JsonAdapter(value = DataDeserializer.class)
    private Data data;
    /**
     * Nested lists of tile ids, bound by Gson exactly as they appear in the "tiles" array.
     */
    @SerializedName("tiles")
    private List<List<Integer>> tiles;
    /**
     * Read from the top-level "x" key; it is separate from Data.originX, which DataDeserializer
     * reads from the "x" key inside the data object.
     */
    @SerializedName("x")
    private int originX;
    @SerializedName("y")
    private int originY;

    /**
     * Decoded contents of the data object: villages with absolute coordinates, plus player and
     * ally maps keyed by the keys of the matching JSON objects.
     */
    public static final class Data {
        /**
         * One ally decoded by AlliesDeserializer from fields 0 to 2 of its array; points is kept
         * as a string, not a number.
         */
        public static final class Ally {
            public final String name;
            public final String points;
            public final String tag;

            public Ally(String str, String str2, String str3) {
                this.name = str;
                this.points = str2;
                this.tag = str3;
            }

            @Override
            public boolean equals(Object obj) {
                // Value equality over name, points and tag; hashCode folds the same three fields,
                // so equal allies hash alike.
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Ally)) {
                    return false;
                }
                Ally ally = (Ally) obj;
                if (this.name.equals(ally.name) && this.points.equals(ally.points) && this.tag.equals(ally.tag)) {
                    return true;
                }
                return false;
            }

            @Override
            public int hashCode() {
                // Name seeds the hash times 31, points is folded in through
                // ThrowingHelpers.hashCombine, and tag is added last with no final multiply.
                int hashCode = this.name.hashCode() * 31;
                int hashCode2 = ThrowingHelpers.hashCombine(this.points, hashCode, 31);
                return this.tag.hashCode() + hashCode2;
            }

            @Override
            public String toString() {
                return MessageBuilder.appendAndBuild(
                        new StringBuilder("Ally(name=").append(this.name).append(", points=").append(this.points).append(", tag="),
                        this.tag, ")");
            }
        }

        /**
         * Bundles a Village2 with its owner's player id, player name and ally tag; Village2 is
         * also Serializable, so the whole pair can go through Java serialization.
         */
        public static final class FullVillage implements Serializable {
            public final String allyTag;

            public final String playerId;
            public final String playerName;
            public final Village2 village;

            public FullVillage(Village2 village2, String str, String str2, String str3) {
                this.village = village2;
                this.playerId = str;
                this.playerName = str2;
                this.allyTag = str3;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof FullVillage)) {
                    return false;
                }
                FullVillage fullVillage = (FullVillage) obj;
                // The village is compared with Intrinsics.areEqual, which accepts null on either
                // side, while the three strings use String.equals.
                if (Intrinsics.areEqual(this.village, fullVillage.village) && this.playerId.equals(fullVillage.playerId) && this.playerName.equals(fullVillage.playerName) && this.allyTag.equals(fullVillage.allyTag)) {
                    return true;
                }
                return false;
            }

            @Override
            public int hashCode() {
                // Hash follows the order of equals: village, playerId, playerName, then allyTag
                // added last.
                int hashCode = this.village.hashCode() * 31;
                int hashCode2 = ThrowingHelpers.hashCombine(this.playerId, hashCode, 31);
                int hashCode3 = ThrowingHelpers.hashCombine(this.playerName, hashCode2, 31);
                return this.allyTag.hashCode() + hashCode3;
            }

            @Override
            public String toString() {
                return "FullVillage(village=" + this.village + ", playerId=" + this.playerId + ", playerName=" + this.playerName + ", allyTag=" + this.allyTag + ')';
            }
        }

        /**
         * One player decoded by PlayersDeserializer from fields 0 to 3 of its array; ally holds
         * whatever string sits at field 2, and bonusPoints the one at field 3.
         */
        public static final class Player {
            public final String ally;
            public final String bonusPoints;
            public final String name;
            public final String points;

            public Player(String str, String str2, String str3, String str4) {
                this.name = str;
                this.points = str2;
                this.ally = str3;
                this.bonusPoints = str4;
            }


            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Player)) {
                    return false;
                }
                Player player = (Player) obj;
                // All four strings are compared with String.equals in field order.
                if (this.name.equals(player.name) && this.points.equals(player.points) && this.ally.equals(player.ally) && this.bonusPoints.equals(player.bonusPoints)) {
                    return true;
                }
                return false;
            }

            @Override
            public int hashCode() {
                int hashCode = this.name.hashCode() * 31;
                int hashCode2 = ThrowingHelpers.hashCombine(this.points, hashCode, 31);
                int hashCode3 = ThrowingHelpers.hashCombine(this.ally, hashCode2, 31);
                return this.bonusPoints.hashCode() + hashCode3;
            }


            @Override
            public String toString() {
                // toString labels bonusPoints as "bp" instead of using the field name.
                return new StringBuilder("Player(name=").append(this.name).append(", points=").append(this.points).append(", ally=")
                        .append(this.ally).append(", bp=").append(this.bonusPoints).append(")").toString();
            }
        }

        /**
         * One village at absolute map coordinates, built by DataDeserializer.deserializeVillage;
         * bonusId and villageDataBonus are null when the source fields have the wrong JSON type.
         */
        public static final class Village2 implements Serializable {
            public final int skinTileId;
            public final String villageDataBonus;
            public final String villageId;
            public final String villageName;
            public final String villagePoints;
            public final int villageX;
            public final int villageY;

            public final String playerName;

            public final int tileId;

            public final Integer bonusId;

            /**
             * Parameter order differs from field declaration order: id, x, y, player name, points,
             * tile, name, bonus id, bonus data, skin tile. The call in deserializeVillage passes
             * arguments in this order.
             */
            public Village2(String str, int i, int i2, String str2, String str3, int i3, String str4, Integer num, String str5, int i4) {
                this.villageId = str;
                this.villageX = i;
                this.villageY = i2;
                this.playerName = str2;
                this.villagePoints = str3;
                this.tileId = i3;
                this.villageName = str4;
                this.bonusId = num;
                this.villageDataBonus = str5;
                this.skinTileId = i4;
            }


            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Village2)) {
                    return false;
                }
                Village2 village2 = (Village2) obj;
                // Only the two nullable fields, bonusId and villageDataBonus, use the
                // null-tolerant Intrinsics.areEqual; the other reference fields use equals.
                if (this.villageId.equals(village2.villageId) && this.villageX == village2.villageX && this.villageY == village2.villageY && this.playerName.equals(village2.playerName) && this.villagePoints.equals(village2.villagePoints) && this.tileId == village2.tileId && this.villageName.equals(village2.villageName) && Intrinsics.areEqual(this.bonusId, village2.bonusId) && Intrinsics.areEqual(this.villageDataBonus, village2.villageDataBonus) && this.skinTileId == village2.skinTileId) {
                    return true;
                }
                return false;
            }

            @Override
            public int hashCode() {
                int hashCode = this.villageId.hashCode() * 31;
                hashCode = RolloutsSubscriberRegistrar.combineHash(this.villageX, hashCode, 31);
                hashCode = RolloutsSubscriberRegistrar.combineHash(this.villageY, hashCode, 31);
                hashCode = ThrowingHelpers.hashCombine(this.playerName, hashCode, 31);
                hashCode = ThrowingHelpers.hashCombine(this.villagePoints, hashCode, 31);
                hashCode = RolloutsSubscriberRegistrar.combineHash(this.tileId, hashCode, 31);
                hashCode = ThrowingHelpers.hashCombine(this.villageName, hashCode, 31);
                // A null bonusId or villageDataBonus adds 0 before the next multiply by 31, which
                // matches equals treating two nulls as equal.
                Integer num = this.bonusId;
                int i = 0;
                int hashCode2 = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
                String str = this.villageDataBonus;
                if (str != null) {
                    i = str.hashCode();
                }
                return ((hashCode2 + i) * 31) + Integer.hashCode(this.skinTileId);
            }

            @Override
            public String toString() {
                // The label is "Village(", not the class name.
                StringBuilder builder = new StringBuilder("Village(id=").append(this.villageId).append(", x=").append(this.villageX).append(", y=").append(this.villageY).append(", player=").append(this.playerName).append(", points=").append(this.villagePoints).append(", tile=").append(this.tileId).append(", name=");
                Logs.appendPair(this.bonusId, this.villageName, ", bonusId=", ", villageDataBonus=", builder);
                return builder.append(this.villageDataBonus).append(", skinTileId=").append(this.skinTileId).append(")").toString();
            }
        }

        public final int originX;
        public final int originY;

        /**
         * Villages in the order DataDeserializer visits them: column by column, then by key or
         * index within each column.
         */
        public final ArrayList<Village2> villages;

        /**
         * Takes concrete ArrayList and HashMap types. DataDeserializer casts the maps from the two
         * deserializers to HashMap, and that cast holds because both of them build their results
         * as HashMap instances.
         */
        public Data(int i, int i2, ArrayList<Village2> arrayList,
                    HashMap<String, Player> hashMap,
                    HashMap<String, Ally> hashMap2
        ) {
            this.originX = i;
            this.originY = i2;
            this.villages = arrayList;
            this.players = hashMap;
            this.allies = hashMap2;
        }

        /**
         * Keyed by the keys of the "players" JSON object; filled through the constructor by
         * DataDeserializer.
         */
        @JsonAdapter(value = PlayersDeserializer.class)
        private final java.util.Map<String, Player> players;
        @JsonAdapter(value = AlliesDeserializer.class)
        private final java.util.Map<String, Ally> allies;


        /**
         * Returns the stored map itself, so changes made by a caller are visible through this
         * Data.
         */
        public java.util.Map<String, Ally> getAllies() {
            return this.allies;
        }

        public java.util.Map<String, Player> getPlayers() {
            return this.players;
        }


        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            Data data = (Data) obj;
            // Villages are compared as ordered lists, so the same villages in a different visiting
            // order are not equal.
            if (this.originX == data.originX && this.originY == data.originY && this.villages.equals(data.villages) && Intrinsics.areEqual(this.players, data.players) && Intrinsics.areEqual(this.allies, data.allies)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hash over originX, originY, villages, players and allies, in the same order as
            // equals.
            int hashCode = Integer.hashCode(this.originX) * 31;
            int hashCode2 = RolloutsSubscriberRegistrar.combineHash(this.originY, hashCode, 31);
            int hashCode3 = (this.villages.hashCode() + hashCode2) * 31;
            int hashCode4 = (this.players.hashCode() + hashCode3) * 31;
            return this.allies.hashCode() + hashCode4;
        }


        @Override
        public String toString() {
            return RangeMessages.startWithTwoInts(this.originX, this.originY, "Data(x=", ", y=", ", villages=")
                    .append(this.villages).append(", players=").append(this.players)
                    .append(", allies=").append(this.allies).append(")").toString();
        }
    }

    public static final class DataDeserializer implements JsonDeserializer {
        /**
         * Reads one positional village array at already absolute coordinates. Field 0 is the id, 1
         * the tile, 2 the name, 3 the points and 4 the player name. Field 6 holds the bonus data
         * array, field 8 the bonus id, and field 12 the skin tile when present. Fields 5, 7 and 9
         * to 11 are not read. The array needs at least 9 elements, otherwise get(8) throws
         * IndexOutOfBoundsException. A 13-element array takes its skin from field 12; a 10-element
         * one reuses field 1.
         */
        public static Data.Village2 deserializeVillage(int startX, int startY, JsonArray villageData) {
            String villageId = AssetPaths.deserializeElement(villageData, 0);
            String playerName = AssetPaths.deserializeElement(villageData, 4);
            String villagePoints = AssetPaths.deserializeElement(villageData, 3);
            // getAsInt throws if field 1 is not numeric, which aborts the whole sector.
            int tileId = villageData.get(1).getAsInt();
            String villageName = AssetPaths.deserializeElement(villageData, 2);
            JsonElement bonusElement = villageData.get(8);
            // bonusId stays null unless field 8 is an JsonPrimitive, so a village without a bonus has no id
            // rather than zero.
            Integer bonusId = bonusElement instanceof JsonPrimitive ? Integer.valueOf(villageData.get(8).getAsInt()) : null;
            // CollectionsKt.first throws NoSuchElementException on an empty array, so an empty
            // field 6 also aborts the sector.
            JsonElement bonusDataElement = villageData.get(6);
            // Only the first element of field 6 is kept. Anything other than a JsonArray there leaves
            // villageDataBonus null.
            String villageDataBonus = bonusDataElement instanceof JsonArray ? CollectionsKt.first(villageData.get(6).getAsJsonArray()).getAsString() : null;
            // Entries with fewer than 13 fields have no skin tile, so the tile id is used instead
            int skinTileId = villageData.get(villageData.size() >= 13 ? 12 : 1).getAsInt();
            return new Data.Village2(villageId, startX, startY, playerName, villagePoints, tileId, villageName, bonusId, villageDataBonus, skinTileId);
        }

        @Override
        public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            // The data element must be a JSON object with numeric "x" and "y". If "villages" is
            // absent or neither an object nor an array, villageList stays empty.
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            JsonElement villagesElement = jsonObject.get("villages");
            // This origin is added to every column and row offset below.
            int originX2 = jsonObject.getAsJsonPrimitive("x").getAsInt();
            int originY2 = jsonObject.getAsJsonPrimitive("y").getAsInt();
            ArrayList<Data.Village2> villageList = new ArrayList<>();
            // Both outer shapes accept both inner shapes, giving four layouts. Every key is parsed
            // as a decimal int, so a non-numeric key throws NumberFormatException.
            if (villagesElement instanceof JsonObject) {
                // Columns keyed by x offset, each holding villages keyed by y offset or listed by y index
                for (Map.Entry<String, JsonElement> column : villagesElement.getAsJsonObject().entrySet()) {
                    JsonElement columnValue = column.getValue();
                    if (columnValue instanceof JsonObject) {
                        for (Map.Entry<String, JsonElement> item : column.getValue().getAsJsonObject().entrySet()) {
                            // Example: origin (500, 400), column key "3" and item key "7" place
                            // the village at (503, 407).
                            int x = Integer.parseInt(column.getKey()) + originX2;
                            villageList.add(deserializeVillage(x, Integer.parseInt(item.getKey()) + originY2, item.getValue().getAsJsonArray()));
                        }
                        continue;
                    }
                    // A column that is not an JsonObject is read as a list, so y is the list index. With
                    // origin (500, 400), the third entry of column "3" lands at (503, 402).
                    int y = 0;
                    for (JsonElement element : column.getValue().getAsJsonArray()) {
                        // y turns negative only after int overflow past Integer.MAX_VALUE entries;
                        // the guard then throws instead of producing wrapped coordinates.
                        if (y < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        villageList.add(deserializeVillage(Integer.parseInt(column.getKey()) + originX2, y + originY2, element.getAsJsonArray()));
                        y++;
                    }
                }
            } else if (villagesElement instanceof JsonArray) {
                // Columns listed by x index, each holding villages keyed by y offset or listed by y index
                int x = 0;
                for (JsonElement column : villagesElement.getAsJsonArray()) {
                    // Same overflow guard, here for the column index x.
                    if (x < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // A column matches at most one of the two checks, and both use the same x, the
                    // column's position in the outer list.
                    if (column instanceof JsonObject) {
                        for (Map.Entry<String, JsonElement> item : column.getAsJsonObject().entrySet()) {
                            // Example: origin (500, 400), second column (x = 1), item key "5"
                            // gives (501, 405).
                            villageList.add(deserializeVillage(originX2 + x, Integer.parseInt(item.getKey()) + originY2, item.getValue().getAsJsonArray()));
                        }
                    }
                    if (column instanceof JsonArray) {
                        int y = 0;
                        for (JsonElement element : column.getAsJsonArray()) {
                            if (y < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            // Example: origin (500, 400), second column, first entry gives (501,
                            // 400).
                            villageList.add(deserializeVillage(originX2 + x, y + originY2, element.getAsJsonArray()));
                            y++;
                        }
                    }
                    // x advances for every column, even one that is neither an JsonObject nor a JsonArray and
                    // adds no village. Later columns therefore keep the x of their list index.
                    x++;
                }
            }
            // Re-reads the same "x" and "y" keys, so Data's origin equals the origin used for the
            // village offsets.
            int x3 = jsonObject.getAsJsonPrimitive("x").getAsInt();
            int y3 = jsonObject.getAsJsonPrimitive("y").getAsInt();
            // A missing "players" key makes get return null, which the deserializer turns into an
            // empty map; the Map.class type argument is not consulted by either deserializer.
            Map<String, Data.Player> players = new PlayersDeserializer().deserialize(jsonObject.get("players"), Map.class, jsonDeserializationContext);
            Map<String, Data.Ally> allies = new AlliesDeserializer().deserialize(jsonObject.get("allies"), Map.class, jsonDeserializationContext);

            // The casts rely on both deserializers returning HashMap instances.
            return new Data(
                    x3,
                    y3,
                    villageList,
                    (HashMap<String, Data.Player>) players,
                    (HashMap<String, Data.Ally>) allies
            );
        }
    }

    /**
     * Null when the response has no "data" key, since Gson then leaves the field unset.
     */
    public final Data getData() {
        return this.data;
    }

    public final List<List<Integer>> getTiles() {
        return this.tiles;
    }

    public final int getOriginX() {
        return this.originX;
    }


    public final int getOriginY() {
        return this.originY;
    }

    /**
     * Checks the cheap int origins first, then tiles and data with the null-tolerant
     * Intrinsics.areEqual.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SectorData)) {
            return false;
        }
        SectorData sectorData = (SectorData) obj;
        if (this.originX != sectorData.originX) {
            return false;
        }
        if (this.originY != sectorData.originY) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tiles, sectorData.tiles)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, sectorData.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds originX, originY, tiles and data in the same order as equals.
        int hashCode = Integer.hashCode(this.originX) * 31;
        int hashCode2 = RolloutsSubscriberRegistrar.combineHash(this.originY, hashCode, 31);
        int hashCode3 = (this.tiles.hashCode() + hashCode2) * 31;
        return this.data.hashCode() + hashCode3;
    }

    @Override
    public final String toString() {
        // Prints the outer origin, which may differ from the one inside data.
        return RangeMessages.startWithTwoInts(this.originX, this.originY, "SectorData(x=", ", y=", ", tiles=")
                .append(this.tiles).append(", data=").append(this.data).append(")").toString();
    }

    /**
     * Builds the ally map from the "allies" object. Any value that is not an array makes
     * getAsJsonArray throw IllegalStateException.
     */
    public static final class AlliesDeserializer implements JsonDeserializer<java.util.Map<String, ? extends Data.Ally>> {
        @Override
        public java.util.Map<String, Data.Ally> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            // Anything other than an JsonObject, including null, yields an empty map. Each value is read
            // as a JsonArray holding name, points and tag at fields 0 to 2.
            if (!(jsonElement instanceof JsonObject)) {
                return new HashMap<>();
            }
            HashMap<String, Data.Ally> hashMap = new HashMap<>();
            // JsonObject keys are unique, so each key yields exactly one entry; the HashMap does
            // not keep the JSON order.
            for (Map.Entry<String, JsonElement> entry : jsonElement.getAsJsonObject().entrySet()) {
                String str = entry.getKey();
                JsonArray fields = entry.getValue().getAsJsonArray();
                hashMap.put(
                        str,
                        new Data.Ally(
                                AssetPaths.deserializeElement(fields, 0),
                                AssetPaths.deserializeElement(fields, 1),
                                AssetPaths.deserializeElement(fields, 2)
                        )
                );
            }
            return hashMap;
        }
    }

    /**
     * Builds the player map from the "players" object. Any value that is not an array makes
     * getAsJsonArray throw IllegalStateException.
     */
    public static final class PlayersDeserializer implements JsonDeserializer<java.util.Map<String, ? extends Data.Player>> {
        @Override
        public java.util.Map<String, Data.Player> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            // Anything other than an JsonObject, including null, yields an empty map. Each value is read
            // as a JsonArray holding name, points, ally and bonus points at fields 0 to 3.
            if (!(jsonElement instanceof JsonObject)) {
                return new HashMap<>();
            }
            HashMap<String, Data.Player> hashMap = new HashMap<>();
            // JsonObject keys are unique, so each key yields exactly one entry; the HashMap does
            // not keep the JSON order.
            for (Map.Entry<String, JsonElement> entry : jsonElement.getAsJsonObject().entrySet()) {
                String str = entry.getKey();
                JsonArray fields = entry.getValue().getAsJsonArray();
                hashMap.put(
                        str,
                        new Data.Player(
                                AssetPaths.deserializeElement(fields, 0),
                                AssetPaths.deserializeElement(fields, 1),
                                AssetPaths.deserializeElement(fields, 2),
                                AssetPaths.deserializeElement(fields, 3)
                        )
                );
            }
            return hashMap;
        }
    }
}
