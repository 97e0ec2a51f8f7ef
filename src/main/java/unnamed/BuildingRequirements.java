/*
 * Gson model for a building requirements block, with one nullable entry per building key.
 * Equality, hashing and toString all walk the six fields in the same fixed order, so two instances
 * parsed from the same JSON compare equal.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BuildingRequirements {
    /**
     * Gson fills these final fields by reflection; any key missing from the JSON leaves its field
     * null, which every method below tolerates.
     */
    @SerializedName("barracks")
    private final BuildingRequirement barracks = null;

    @SerializedName("market")
    private final Market market = null;

    @SerializedName("smith")
    private final BuildingRequirement smith = null;

    /**
     * Unlike the other four keys, main is mapped to BuildingInfo and market to Market rather than
     * to BuildingRequirement.
     */
    @SerializedName("main")
    private final BuildingInfo main = null;

    @SerializedName("storage")
    private final BuildingRequirement storage = null;

    @SerializedName("farm")
    private final BuildingRequirement farm = null;

    /**
     * The same reference is equal at once; otherwise every field must match, with
     * Intrinsics.areEqual treating two nulls as equal and null against non-null as unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof BuildingRequirements)) {
                return false;
            }
            BuildingRequirements buildingRequirements = (BuildingRequirements) obj;
            if (!Intrinsics.areEqual(this.barracks, buildingRequirements.barracks) || !Intrinsics.areEqual(this.market, buildingRequirements.market) || !Intrinsics.areEqual(this.smith, buildingRequirements.smith) || !Intrinsics.areEqual(this.main, buildingRequirements.main) || !Intrinsics.areEqual(this.storage, buildingRequirements.storage) || !Intrinsics.areEqual(this.farm, buildingRequirements.farm)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Standard fold with multiplier 31 and null counted as 0: if only farm is set and it hashes to
     * 7, the five zeros fold to 0 and the result is 7.
     */
    @Override
    public final int hashCode() {
        BuildingRequirement barracks = this.barracks;
        int hashCode = (barracks == null ? 0 : barracks.hashCode()) * 31;
        Market market = this.market;
        int hashCode2 = (hashCode + (market == null ? 0 : market.hashCode())) * 31;
        BuildingRequirement smith = this.smith;
        int hashCode3 = (hashCode2 + (smith == null ? 0 : smith.hashCode())) * 31;
        BuildingInfo main = this.main;
        int hashCode4 = (hashCode3 + (main == null ? 0 : main.hashCode())) * 31;
        BuildingRequirement storage = this.storage;
        int hashCode5 = (hashCode4 + (storage == null ? 0 : storage.hashCode())) * 31;
        BuildingRequirement farm = this.farm;
        return hashCode5 + (farm != null ? farm.hashCode() : 0);
    }

    /**
     * Output starts with Require( rather than the class name, e.g. Require(barracks=null,
     * market=null, ...).
     */
    @Override
    public final String toString() {
        BuildingRequirement barracks = this.barracks;
        Market market = this.market;
        BuildingRequirement smith = this.smith;
        BuildingInfo main = this.main;
        BuildingRequirement storage = this.storage;
        BuildingRequirement farm = this.farm;
        StringBuilder sb = new StringBuilder();
        sb.append("Require(barracks=");
        sb.append(barracks);
        sb.append(", market=");
        sb.append(market);
        sb.append(", smith=");
        sb.append(smith);
        sb.append(", main=");
        sb.append(main);
        sb.append(", storage=");
        sb.append(storage);
        sb.append(", farm=");
        sb.append(farm);
        sb.append(")");
        return sb.toString();
    }
}
