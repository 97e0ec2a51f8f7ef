/*
 * Models a map response that Gson reads into a wrapper around one Result, which holds the map
 * settings: ally id, map size, display colours, relations, commands, assorted lists and sets, and
 * relic placements. Most fields are filled by Gson's reflection from their serialized names. The
 * colours and the three relic fields go through the nested deserializers named in @JsonAdapter.
 * The relic deserializers share one compact shape: an array of x, y, range, an [r, g, b] array and
 * a village id, with the colour packed into a single RGB int. Each model type defines equals,
 * hashCode and toString over all its fields.
 */
package air.com.soldelin.common.response.map;

import unnamed.CharMath;
import androidx.annotation.Keep;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import unnamed.ArgumentChecks;
import unnamed.BoolHashUtil;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import unnamed.MessageBuilder;
import unnamed.RangeMessages;
import unnamed.RegionDef;
import unnamed.RolloutsSubscriberRegistrar;
import com.google.gson.annotations.SerializedName;
import unnamed.ThrowingHelpers;

public final class MapData {

    /**
     * Gson leaves this null when the JSON has no "result" entry, and getResult then returns null.
     */
    @SerializedName("result")
    private Result result;

    public final Result getResult() {
        return this.result;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MapData)) {
            return false;
        }
        MapData mapData = (MapData) other;
        if (!CharMath.equal(this.result, mapData.result)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Result result = this.result;
        // A null result hashes to 0.
        if (result == null) {
            return 0;
        }
        return result.hashCode();
    }

    public final String toString() {
        return "MapData(result=" + this.result + ")";
    }

    /**
     * Colour components read from the JSON keys r, g and b. Gson builds it through the implicit
     * no-argument constructor, so a missing component stays 0.0f.
     */
    public static final class Color {
        @SerializedName("b")
        private float blue;
        @SerializedName("g")
        private float green;
        @SerializedName("r")
        private float red;

        public final float getBlue() {
            return this.blue;
        }

        public final float getGreen() {
            return this.green;
        }

        public final float getRed() {
            return this.red;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Color)) {
                return false;
            }
            Color color = (Color) other;
            // Float.compare is used instead of ==, so two NaN components count as equal and 0.0f
            // differs from -0.0f, which keeps equals consistent with Float.hashCode.
            if (Float.compare(this.red, color.red) != 0) {
                return false;
            }
            if (Float.compare(this.green, color.green) != 0) {
                return false;
            }
            if (Float.compare(this.blue, color.blue) != 0) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Expands to (hash(r) * 31 + hash(g)) * 31 + hash(b), the same component order that
            // equals checks.
            return Float.hashCode(this.blue) + ((Float.hashCode(this.green) + (Float.hashCode(this.red) * 31)) * 31);
        }

        public final String toString() {
            return "Color(r=" + this.red + ", g=" + this.green + ", b=" + this.blue + ")";
        }
    }

    /**
     * Builds Result.Colors from an object with optional "villages", "players" and "allies"
     * entries. An entry that is missing or is not an object leaves its map empty, so the three
     * maps handed to Colors are never null. A json argument that is not an object makes
     * getAsJsonObject throw.
     */
    public static final class ColorsDeserializer implements JsonDeserializer {
        @Override
        public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            HashMap villages = new HashMap();
            JsonElement villagesElement = object.get("villages");
            if (villagesElement instanceof JsonObject) {
                for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("villages").entrySet()) {
                    Object key = entry.getKey();
                    JsonElement value = entry.getValue();
                    // Each value goes through the context, so Color's serialized names and any
                    // adapter registered for Color apply; the JSON keys are kept as strings.
                    villages.put(key, context.deserialize(value, Color.class));
                }
            }
            HashMap players = new HashMap();
            JsonElement playersElement = object.get("players");
            if (playersElement instanceof JsonObject) {
                for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("players").entrySet()) {
                    Object key = entry.getKey();
                    JsonElement value = entry.getValue();
                    players.put(key, context.deserialize(value, Color.class));
                }
            }
            HashMap allies = new HashMap();
            JsonElement alliesElement = object.get("allies");
            if (alliesElement instanceof JsonObject) {
                for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("allies").entrySet()) {
                    Object key = entry.getKey();
                    JsonElement value = entry.getValue();
                    allies.put(key, context.deserialize(value, Color.class));
                }
            }
            // The argument order villages, players, allies matches the Colors constructor. All
            // three maps share one type, so swapping them would compile and silently mix them up.
            return new Result.Colors(villages, players, allies);
        }
    }

    /**
     * A relic placement. colorRgb holds red in bits 16 to 23, green in 8 to 15 and blue in 0 to 7,
     * as packed by the deserializers. equals and hashCode call methods on villageId directly, so
     * it must not be null.
     */
    public static final class Relic {
        public final int colorRgb;
        public final int range;
        public final String villageId;
        public final int x;
        public final int y;

        public Relic(int x, int y, int range, int colorRgb, String villageId) {
            super();
            this.x = x;
            this.y = y;
            this.range = range;
            this.colorRgb = colorRgb;
            this.villageId = villageId;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Relic)) {
                return false;
            }
            Relic relic = (Relic) other;
            if (this.x != relic.x) {
                return false;
            }
            if (this.y != relic.y) {
                return false;
            }
            if (this.range != relic.range) {
                return false;
            }
            if (this.colorRgb != relic.colorRgb) {
                return false;
            }
            if (!this.villageId.equals(relic.villageId)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Folds x, y, range and colorRgb through combineHash with multiplier 31, in the order
            // equals checks them, and adds the village id's hash last.
            return this.villageId.hashCode()
                    + RolloutsSubscriberRegistrar.combineHash(this.colorRgb,
                    RolloutsSubscriberRegistrar.combineHash(this.range,
                            RolloutsSubscriberRegistrar.combineHash(this.y, Integer.hashCode(this.x) * 31, 31), 31),
                    31);
        }

        public final String toString() {
            return MessageBuilder.build(RangeMessages.format(this.x, this.y, "Relic(x=", ", y=", ", range=").append(this.range).append(", colorRgb=").append(this.colorRgb).append(", villageId="), this.villageId, ")");
        }
    }

    /**
     * Decodes one relic from an array of at least five elements: x, y and range as ints, an array
     * of at least three colour ints, and the village id as a string. Elements after the fifth are
     * ignored.
     */
    @Keep
    public static final class RelicDeserializer implements JsonDeserializer<Relic> {

        @Override
        public Relic deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            if (json instanceof JsonArray) {
                JsonArray array = json.getAsJsonArray();
                if (array.size() >= 5) {
                    int x = array.get(0).getAsInt();
                    int y = array.get(1).getAsInt();
                    int range = array.get(2).getAsInt();
                    JsonArray color = array.get(3).getAsJsonArray();
                    // packs the r, g and b components into one RGB int
                    int colorRgb = color.get(0).getAsInt() << 16 | color.get(1).getAsInt() << 8 | color.get(2).getAsInt();
                    String villageId = array.get(4).getAsString();
                    // requireNonNull guards villageId because Relic's equals and hashCode
                    // dereference it.
                    return new Relic(x, y, range, colorRgb, Objects.requireNonNull(villageId));
                }
            }
            // Input that is not an array, or an array with fewer than five elements, yields null,
            // which leaves the annotated field null.
            return null;
        }
    }

    /**
     * Decodes an array of relic arrays, each with the same element layout as RelicDeserializer
     * expects.
     */
    @Keep
    public static final class RelicListDeserializer implements JsonDeserializer<List<? extends Relic>> {
        @Override
        public List<Relic> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            if (json instanceof JsonArray) {
                JsonArray array = json.getAsJsonArray();
                ArrayList<Relic> relics = new ArrayList<>();
                for (JsonElement element : array) {
                    // Entries that are not arrays or have fewer than five elements are skipped
                    // rather than stored as null, so the list can be shorter than the input.
                    if (element instanceof JsonArray) {
                        JsonArray relicArray = element.getAsJsonArray();
                        if (relicArray.size() >= 5) {
                            int x = relicArray.get(0).getAsInt();
                            int y = relicArray.get(1).getAsInt();
                            int range = relicArray.get(2).getAsInt();
                            JsonArray color = relicArray.get(3).getAsJsonArray();
                            int colorRgb = color.get(0).getAsInt() << 16 | color.get(1).getAsInt() << 8 | color.get(2).getAsInt();
                            String villageId = relicArray.get(4).getAsString();
                            relics.add(new Relic(x, y, range, colorRgb, Objects.requireNonNull(villageId)));
                        }
                    }
                }
                return relics;
            }
            // Non-array input gives an empty list instead of null.
            return CollectionsKt.emptyList();
        }
    }

    /**
     * Decodes an object whose keys are village ids and whose values are relic arrays of x, y,
     * range and [r, g, b].
     */
    @Keep
    public static final class RelicsDeserializer implements JsonDeserializer<Map<String, ? extends Relic>> {
        @Override
        public Map<String, Relic> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            if (json instanceof JsonObject) {
                JsonObject object = json.getAsJsonObject();
                // A LinkedHashMap keeps the JSON key order; the capacity of 8 is only a sizing
                // hint.
                LinkedHashMap<String, Relic> relics = new LinkedHashMap<>(8);
                for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                    String key = entry.getKey();
                    // Unlike the other two relic deserializers, this one has no shape check. A
                    // value that is not an array throws IllegalStateException, and an array
                    // shorter than four elements throws IndexOutOfBoundsException when the missing
                    // index is read.
                    JsonArray array = entry.getValue().getAsJsonArray();
                    int x = array.get(0).getAsInt();
                    int y = array.get(1).getAsInt();
                    int range = array.get(2).getAsInt();
                    JsonArray color = array.get(3).getAsJsonArray();
                    // Same packing as in RelicDeserializer; for example, [0, 0, 255] becomes 255.
                    int colorRgb = color.get(0).getAsInt() << 16 | color.get(1).getAsInt() << 8 | color.get(2).getAsInt();
                    // the key is the village id
                    relics.put(key, new Relic(x, y, range, colorRgb, key));
                }
                // toMap returns a map with the same entries in the same insertion order.
                return MapsKt.toMap(relics);
            }
            // Non-object input gives an empty map instead of null.
            return MapsKt.emptyMap();
        }
    }

    /**
     * The map payload itself. Gson fills it through the implicit no-argument constructor, so keys
     * absent from the JSON leave references null, ints 0 and booleans false.
     */
    public static final class Result {

        @SerializedName("allyid")
        private String allyId;
        @SerializedName("api")
        private String api;
        @SerializedName("apiv2")
        private String apiV2;
        @SerializedName("assetversion")
        private int assetVersion;
        @SerializedName("classic_map_graphics")
        private boolean classicMapGraphics;
        /**
         * The adapter replaces Gson's reflective handling for this field only.
         */
        @SerializedName("colors")
        @JsonAdapter(ColorsDeserializer.class)
        private Colors colors;
        @SerializedName("church")
        private Map<String, Integer> church;
        @SerializedName("commands")
        private HashMap<String, List<String>> commands;
        /**
         * Read from a single relic array; any other shape leaves this null.
         */
        @SerializedName("equipped_relic_current_village")
        @JsonAdapter(RelicDeserializer.class)
        private Relic equippedRelicCurrentVillage;
        /**
         * Read from an array of relic arrays, with malformed entries dropped.
         */
        @SerializedName("equipped_relics_other")
        @JsonAdapter(RelicListDeserializer.class)
        private List<Relic> equippedRelicsOther;
        @SerializedName("farmassistant")
        private List<String> farmAssistant;
        @SerializedName("favourites")
        private List<String> favourites;
        /**
         * Decoded as a set, so duplicate ids in the JSON array collapse to one.
         */
        @SerializedName("friends")
        private Set<Integer> friends;
        @SerializedName("groups")
        private List<RegionDef> groups;
        @SerializedName("hide_villages")
        private List<Object> hideVillages;
        @SerializedName("mapsize")
        private int mapSize;
        @SerializedName("non_attackable_players")
        private Set<String> nonAttackablePlayers;
        @SerializedName("non_attackable_villages")
        private Set<String> nonAttackableVillages;
        @SerializedName("note_flags")
        private Map<String, Integer> noteFlags;
        @SerializedName("notes")
        private List<String> notes;
        @SerializedName("relations")
        private Map<String, String> relations;
        /**
         * The field is named relics but maps the "equipped_relics" key.
         */
        @SerializedName("equipped_relics")
        @JsonAdapter(RelicsDeserializer.class)
        private Map<String, Relic> relics;
        @SerializedName("reservation_enabled")
        private boolean reservationEnabled;
        @SerializedName("reservations")
        private HashMap<String, List<String>> reservations;
        @SerializedName("topo")
        private String topo;
        @SerializedName("topo2")
        private String topo2;
        @SerializedName("watchtower")
        private Map<String, Float> watchtower;

        public final String getAllyId() {
            return this.allyId;
        }

        public final String getApiV2() {
            return this.apiV2;
        }

        public final Map<String, Integer> getChurch() {
            return this.church;
        }

        public final boolean getClassicMapGraphics() {
            return this.classicMapGraphics;
        }

        public final Colors getColors() {
            return this.colors;
        }

        /**
         * Compares all 27 fields, primitives with == and the rest with CharMath.equal, and returns
         * false at the first difference. The order is the same as in toString.
         */
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Result)) {
                return false;
            }
            Result result = (Result) other;
            if (this.assetVersion != result.assetVersion) {
                return false;
            }
            if (!CharMath.equal((Object) this.allyId, (Object) result.allyId)) {
                return false;
            }
            if (this.mapSize != result.mapSize) {
                return false;
            }
            if (!CharMath.equal((Object) this.colors, (Object) result.colors)) {
                return false;
            }
            if (!CharMath.equal((Object) this.relations, (Object) result.relations)) {
                return false;
            }
            if (!CharMath.equal((Object) this.commands, (Object) result.commands)) {
                return false;
            }
            if (!CharMath.equal((Object) this.groups, (Object) result.groups)) {
                return false;
            }
            if (!CharMath.equal((Object) this.reservations, (Object) result.reservations)) {
                return false;
            }
            if (!CharMath.equal((Object) this.favourites, (Object) result.favourites)) {
                return false;
            }
            if (!CharMath.equal((Object) this.friends, (Object) result.friends)) {
                return false;
            }
            if (!CharMath.equal((Object) this.farmAssistant, (Object) result.farmAssistant)) {
                return false;
            }
            if (!CharMath.equal((Object) this.api, (Object) result.api)) {
                return false;
            }
            if (!CharMath.equal((Object) this.apiV2, (Object) result.apiV2)) {
                return false;
            }
            if (!CharMath.equal((Object) this.topo, (Object) result.topo)) {
                return false;
            }
            if (!CharMath.equal((Object) this.topo2, (Object) result.topo2)) {
                return false;
            }
            if (!CharMath.equal((Object) this.notes, (Object) result.notes)) {
                return false;
            }
            if (!CharMath.equal((Object) this.noteFlags, (Object) result.noteFlags)) {
                return false;
            }
            if (!CharMath.equal((Object) this.hideVillages, (Object) result.hideVillages)) {
                return false;
            }
            if (this.reservationEnabled != result.reservationEnabled) {
                return false;
            }
            if (!CharMath.equal((Object) this.church, (Object) result.church)) {
                return false;
            }
            if (this.classicMapGraphics != result.classicMapGraphics) {
                return false;
            }
            if (!CharMath.equal((Object) this.nonAttackablePlayers, (Object) result.nonAttackablePlayers)) {
                return false;
            }
            if (!CharMath.equal((Object) this.nonAttackableVillages, (Object) result.nonAttackableVillages)) {
                return false;
            }
            if (!CharMath.equal((Object) this.relics, (Object) result.relics)) {
                return false;
            }
            if (!CharMath.equal((Object) this.equippedRelicCurrentVillage, (Object) result.equippedRelicCurrentVillage)) {
                return false;
            }
            if (!CharMath.equal((Object) this.equippedRelicsOther, (Object) result.equippedRelicsOther)) {
                return false;
            }
            if (!CharMath.equal((Object) this.watchtower, (Object) result.watchtower)) {
                return false;
            }
            return true;
        }

        public final HashMap<String, List<String>> getCommands() {
            return this.commands;
        }

        public final Relic getEquippedRelicCurrentVillage() {
            return this.equippedRelicCurrentVillage;
        }

        public final List<Relic> getEquippedRelicsOther() {
            return this.equippedRelicsOther;
        }

        /**
         * The fields are folded in the same order as equals. Reference fields that are null
         * count as 0.
         */
        public final int hashCode() {
            // Worked start: with assetVersion 3, hash begins at 3 * 31 = 93 before allyId is
            // folded in. Int overflow in later steps simply wraps.
            int hash = Integer.hashCode(this.assetVersion) * 31;
            hash = ThrowingHelpers.hashCombine(this.allyId, hash, 31);
            hash = RolloutsSubscriberRegistrar.combineHash(this.mapSize, hash, 31);
            hash = (Objects.hashCode(this.colors) + hash) * 31;
            hash = (Objects.hashCode(this.relations) + hash) * 31;
            hash = (Objects.hashCode(this.commands) + hash) * 31;
            hash = (Objects.hashCode(this.groups) + hash) * 31;
            hash = (Objects.hashCode(this.reservations) + hash) * 31;
            hash = (Objects.hashCode(this.favourites) + hash) * 31;
            hash = (Objects.hashCode(this.friends) + hash) * 31;
            hash = (hash + (this.farmAssistant == null ? 0 : this.farmAssistant.hashCode())) * 31;
            hash = ThrowingHelpers.hashCombine(this.api, hash, 31);
            hash = ThrowingHelpers.hashCombine(this.apiV2, hash, 31);
            hash = ThrowingHelpers.hashCombine(this.topo, hash, 31);
            hash = ThrowingHelpers.hashCombine(this.topo2, hash, 31);
            hash = (Objects.hashCode(this.notes) + hash) * 31;
            hash = (Objects.hashCode(this.noteFlags) + hash) * 31;
            hash = BoolHashUtil.combineBoolean((Objects.hashCode(this.hideVillages) + hash) * 31, 31, this.reservationEnabled);
            hash = BoolHashUtil.combineBoolean((hash + (this.church == null ? 0 : this.church.hashCode())) * 31, 31, this.classicMapGraphics);
            hash = (hash + (this.nonAttackablePlayers == null ? 0 : this.nonAttackablePlayers.hashCode())) * 31;
            hash = (hash + (this.nonAttackableVillages == null ? 0 : this.nonAttackableVillages.hashCode())) * 31;
            hash = (hash + (this.relics == null ? 0 : this.relics.hashCode())) * 31;
            hash = (hash + (this.equippedRelicCurrentVillage == null ? 0 : this.equippedRelicCurrentVillage.hashCode())) * 31;
            hash = (hash + (this.equippedRelicsOther == null ? 0 : this.equippedRelicsOther.hashCode())) * 31;
            // The last field, watchtower, is added without the trailing * 31.
            return hash + (this.watchtower == null ? 0 : this.watchtower.hashCode());
        }

        public final List<String> getFarmAssistant() {
            return this.farmAssistant;
        }

        public final List<String> getFavourites() {
            return this.favourites;
        }

        public final Set<Integer> getFriends() {
            return this.friends;
        }

        public final List<RegionDef> getGroups() {
            return this.groups;
        }

        public final int getMapSize() {
            return this.mapSize;
        }

        public final Set<String> getNonAttackablePlayers() {
            return this.nonAttackablePlayers;
        }

        public final Set<String> getNonAttackableVillages() {
            return this.nonAttackableVillages;
        }

        public final Map<String, Integer> getNoteFlags() {
            return this.noteFlags;
        }

        public final Map<String, String> getRelations() {
            return this.relations;
        }

        public final Map<String, Relic> getRelics() {
            return this.relics;
        }

        public final boolean getReservationEnabled() {
            return this.reservationEnabled;
        }

        public final HashMap<String, List<String>> getReservations() {
            return this.reservations;
        }

        /**
         * Reads every field into a local and appends them in the order equals compares them. The
         * early labels use JSON spellings such as allyid and mapsize; the later ones use Java
         * field names such as noteFlags.
         */
        public final String toString() {
            String allyId = this.allyId;
            int assetVersion = this.assetVersion;
            int mapSize = this.mapSize;
            Colors colors = this.colors;
            Map<String, String> relations = this.relations;
            HashMap<String, List<String>> commands = this.commands;
            List<RegionDef> groups = this.groups;
            HashMap<String, List<String>> reservations = this.reservations;
            List<String> favourites = this.favourites;
            Set<Integer> friends = this.friends;
            List<String> farmAssistant = this.farmAssistant;
            String api = this.api;
            String apiV2 = this.apiV2;
            String topo = this.topo;
            String topo2 = this.topo2;
            List<String> notes = this.notes;
            Map<String, Integer> noteFlags = this.noteFlags;
            List<Object> hideVillages = this.hideVillages;
            boolean reservationEnabled = this.reservationEnabled;
            Map<String, Integer> church = this.church;
            boolean classicMapGraphics = this.classicMapGraphics;
            Set<String> nonAttackablePlayers = this.nonAttackablePlayers;
            Set<String> nonAttackableVillages = this.nonAttackableVillages;
            Map<String, Relic> relics = this.relics;
            Relic equippedRelicCurrentVillage = this.equippedRelicCurrentVillage;
            List<Relic> equippedRelicsOther = this.equippedRelicsOther;
            Map<String, Float> watchtower = this.watchtower;
            StringBuilder sb = new StringBuilder("Result(assetversion=");
            sb.append(assetVersion);
            sb.append(", allyid=");
            sb.append(allyId);
            sb.append(", mapsize=");
            sb.append(mapSize);
            sb.append(", colors=");
            sb.append(colors);
            sb.append(", relations=");
            sb.append(relations);
            sb.append(", commands=");
            sb.append(commands);
            sb.append(", groups=");
            sb.append(groups);
            sb.append(", reservations=");
            sb.append(reservations);
            sb.append(", favourites=");
            sb.append(favourites);
            sb.append(", friends=");
            sb.append(friends);
            sb.append(", farmassistant=");
            sb.append(farmAssistant);
            sb.append(", api=");
            sb.append(api);
            sb.append(", apiv2=");
            ArgumentChecks.appendFields(sb, apiV2, ", topo=", topo, ", topo2=");
            sb.append(topo2);
            sb.append(", notes=");
            sb.append(notes);
            sb.append(", noteFlags=");
            sb.append(noteFlags);
            sb.append(", hideVillages=");
            sb.append(hideVillages);
            sb.append(", reservationEnabled=");
            sb.append(reservationEnabled);
            sb.append(", church=");
            sb.append(church);
            sb.append(", classicMapGraphics=");
            sb.append(classicMapGraphics);
            sb.append(", nonAttackablePlayers=");
            sb.append(nonAttackablePlayers);
            sb.append(", nonAttackableVillages=");
            sb.append(nonAttackableVillages);
            sb.append(", relics=");
            sb.append(relics);
            sb.append(", equippedRelicCurrentVillage=");
            sb.append(equippedRelicCurrentVillage);
            sb.append(", equippedRelicsOther=");
            sb.append(equippedRelicsOther);
            sb.append(", watchtower=");
            sb.append(watchtower);
            sb.append(")");
            return sb.toString();
        }

        public final String getTopo2() {
            return this.topo2;
        }

        public final Map<String, Float> getWatchtower() {
            return this.watchtower;
        }

        /**
         * The three colour maps built by ColorsDeserializer, keyed by the JSON object keys. equals
         * and hashCode call methods on each map directly, so none may be null; ColorsDeserializer
         * always passes non-null maps.
         */
        public static final class Colors {
            public final HashMap<String, Color> allies;
            public final HashMap<String, Color> players;
            public final HashMap<String, Color> villages;

            public Colors(HashMap<String, Color> villages, HashMap<String, Color> players, HashMap<String, Color> allies) {
                super();
                this.villages = villages;
                this.players = players;
                this.allies = allies;
            }

            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Colors)) {
                    return false;
                }
                Colors colors = (Colors) other;
                if (!this.villages.equals(colors.villages)) {
                    return false;
                }
                if (!this.players.equals(colors.players)) {
                    return false;
                }
                if (!this.allies.equals(colors.allies)) {
                    return false;
                }
                return true;
            }

            public final int hashCode() {
                // Expands to (villages.hashCode() * 31 + players.hashCode()) * 31 +
                // allies.hashCode(), following the order of equals.
                return this.allies.hashCode() + ((this.players.hashCode() + (this.villages.hashCode() * 31)) * 31);
            }

            public final String toString() {
                return "Colors(villages=" + this.villages + ", players=" + this.players + ", allies=" + this.allies + ")";
            }
        }
    }
}
