package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value class over nine nullable fields, each read from its annotated key. equals, hashCode and
 * toString must cover all nine, in declaration order.
 */
public final class VillageState {

    @FieldName("pop")
    private final Integer pop = null;

    @FieldName("wood_prod")
    private final Double woodProd = null;

    @FieldName("iron_prod")
    private final Double ironProd = null;

    @FieldName("max_pop")
    private final Integer maxPop = null;

    @FieldName("iron")
    private final Integer iron = null;

    @FieldName("stone_prod")
    private final Double stoneProd = null;

    @FieldName("wood")
    private final Integer wood = null;

    @FieldName("storage")
    private final Integer storage = null;

    @FieldName("stone")
    private final Integer stone = null;

    /**
     * Compares fields in declaration order and returns false at the first mismatch.
     */
    @Override
    public boolean equals(Object that) {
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

        // Standard multiply-by-31 scheme with null counted as 0. With only storage=1 and stone=2
        // set, the result is 1*31+2 = 33. Overflow wraps silently, which is fine for a hash.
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
        // The output looks like Village(pop=..., stone=...), with null fields shown as null.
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
        ErrorLogger.appendFields(str, pt6, ", storage=", pt7, ", stone=");
        str.append(c).append(")");
        return str.toString();
    }

}
