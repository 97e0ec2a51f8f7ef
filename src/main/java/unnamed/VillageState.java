/*
 * Holds web view game state passed to the constructor or to of, along with nine nullable resource
 * values under serialized names that the constructor and of leave null. Equality, hashing and the
 * text form read only those nine resource fields. Two states that differ only in login, screen,
 * locale, village, market or resources therefore compare equal and print the same.
 */
package unnamed;

import air.com.soldelin.common.response.game.village.allvillages.Village;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * The game data of the page in the village web view (read from the page's script after each load): login,
 * premium flag, locale, current village, screen, market and resources. The nine nullable resource fields are read
 * from their annotated keys; equals, hashCode and toString cover those nine, in declaration order.
 */
public final class VillageState {
    // True on the overview screen (app_screen and screen both "overview")
    public final boolean loggedIn;
    public final boolean premiumAccount;
    public final String locale;
    public final Village currentVillage;
    public final String screen;
    public final String market;
    public final VillageResources resources;
    // Whether the village overview is the graphic one; the page's game data has no such flag, so the web view shows
    // the village (visible)
    public final Boolean isGraphical = Boolean.FALSE;
    public final Boolean visible = Boolean.TRUE;
    // Whether the reports screen may offer the "All reports" folder; the page's game data does not say, so false
    public final boolean canShowAll = false;

    /**
     * Stores the seven values as given, with no null checks; isGraphical, visible and canShowAll
     * keep their fixed defaults.
     */
    public VillageState(boolean loggedIn, boolean premiumAccount, String locale, Village currentVillage, String screen,
                        String market, VillageResources resources) {
        this.loggedIn = loggedIn;
        this.premiumAccount = premiumAccount;
        this.locale = locale;
        this.currentVillage = currentVillage;
        this.screen = screen;
        this.market = market;
        this.resources = resources;
    }

    /**
     * Static factory that only forwards its arguments to the constructor.
     */
    public static VillageState of(boolean loggedIn, boolean premiumAccount, String locale, Village currentVillage, String screen,
                                  String market, VillageResources resources) {
        return new VillageState(loggedIn, premiumAccount, locale, currentVillage, screen, market, resources);
    }

    /**
     * Initialized to null and never assigned elsewhere in this class, like the eight resource
     * fields below it.
     */
    @SerializedName("pop")
    private final Integer pop = null;

    @SerializedName("wood_prod")
    private final Double woodProd = null;

    @SerializedName("iron_prod")
    private final Double ironProd = null;

    @SerializedName("max_pop")
    private final Integer maxPop = null;

    @SerializedName("iron")
    private final Integer iron = null;

    @SerializedName("stone_prod")
    private final Double stoneProd = null;

    @SerializedName("wood")
    private final Integer wood = null;

    @SerializedName("storage")
    private final Integer storage = null;

    @SerializedName("stone")
    private final Integer stone = null;

    @Override
    public boolean equals(Object that) {
        // The same instance returns true at once; otherwise only the nine resource fields are
        // compared, in declaration order, stopping at the first mismatch. Intrinsics.areEqual
        // treats two nulls as equal and null against a value as different.
        if (this == that) {
            return true;
        } else if (!(that instanceof VillageState)) {
            return false;
        } else {
            VillageState other = (VillageState)that;
            if (!Intrinsics.areEqual(this.pop, other.pop)) {
                return false;

            } else if (!Intrinsics.areEqual(this.woodProd, other.woodProd)) {
                return false;
            } else if (!Intrinsics.areEqual(this.ironProd, other.ironProd)) {
                return false;
            } else if (!Intrinsics.areEqual(this.maxPop, other.maxPop)) {
                return false;
            } else if (!Intrinsics.areEqual(this.iron, other.iron)) {
                return false;
            } else if (!Intrinsics.areEqual(this.stoneProd, other.stoneProd)) {
                return false;
            } else if (!Intrinsics.areEqual(this.wood, other.wood)) {
                return false;
            } else if (!Intrinsics.areEqual(this.storage, other.storage)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.stone, other.stone);
            }
        }
    }

    @Override
    public int hashCode() {
        Integer pop = this.pop;

        // Folds the nine fields with a multiplier of 31, with null counting as 0 and int overflow
        // wrapping silently. With every field null the hash is 0. With only storage set to 2 it is
        // 2 × 31 = 62, because stone, the last field, adds nothing after that multiplication.
        int result = pop == null ? 0 : pop.hashCode();
        result *= 31;
        Double woodProd = this.woodProd;
        result += woodProd == null ? 0 : woodProd.hashCode();
        result *= 31;
        Double ironProd = this.ironProd;
        result += ironProd == null ? 0 : ironProd.hashCode();
        result *= 31;
        Integer maxPop = this.maxPop;
        result += maxPop == null ? 0 : maxPop.hashCode();
        result *= 31;
        Integer iron = this.iron;
        result += iron == null ? 0 : iron.hashCode();
        result *= 31;
        Double stoneProd = this.stoneProd;
        result += stoneProd == null ? 0 : stoneProd.hashCode();
        result *= 31;
        Integer wood = this.wood;
        result += wood == null ? 0 : wood.hashCode();
        result *= 31;
        Integer storage = this.storage;
        result += storage == null ? 0 : storage.hashCode();
        result *= 31;
        Integer stone = this.stone;
        result += stone == null ? 0 : stone.hashCode();
        return result;
    }

    @Override
    public String toString() {
        Integer pt0 = this.pop;
        Double pt1 = this.woodProd;
        Double pt2 = this.ironProd;
        Integer pt3 = this.maxPop;
        Integer pt4 = this.iron;
        Double pt5 = this.stoneProd;
        Integer pt6 = this.wood;
        Integer pt7 = this.storage;
        Integer c = this.stone;
        StringBuilder str = new StringBuilder();
        // Prints the nine fields after a Village prefix, so an all-null instance reads
        // Village(pop=null, woodProd=null, … stone=null), and none of the other fields appear.
        str.append("Village(pop=");
        str.append(pt0);
        str.append(", woodProd=");
        str.append(pt1);
        str.append(", ironProd=");
        str.append(pt2);
        str.append(", maxPop=");
        str.append(pt3);
        str.append(", iron=");
        str.append(pt4);
        str.append(", stoneProd=");
        str.append(pt5);
        str.append(", wood=");
        str.append(pt6).append(", storage=").append(pt7).append(", stone=");
        str.append(c).append(")");
        return str.toString();
    }

}
