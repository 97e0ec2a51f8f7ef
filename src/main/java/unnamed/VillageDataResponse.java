/*
 * Holds one VillageData read from the JSON field named result, with a getter and a toString that
 * shows it.
 */
package unnamed;

public final class VillageDataResponse {

    @JsonName("result") private VillageData result;

    public final VillageData getResult() {
        return result;
    }

    @Override
    public final String toString() {
        return "VillageDataResponse{result=" + result + "}";
    }
}
