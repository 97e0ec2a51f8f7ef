package unnamed;

import air.com.soldelin.common.response.main.downgrades.DemolishBuildingsDeserializer;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of m/g/main_downgrades: the demolish options under "result", or the "error" text.
 */
public final class DowngradeOptions extends ErrorResponse {
    @SerializedName("result")
    @JsonAdapter(DemolishBuildingsDeserializer.class)
    private final Payload result = null;

    public final Payload getResult() {
        return this.result;
    }
}
