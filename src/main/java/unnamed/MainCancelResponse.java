/*
 * Gson model of a reply holding a construction result and a village, plus the error text inherited
 * from ErrorResponse.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import air.com.soldelin.common.response.game.village.allvillages.Village;

public final class MainCancelResponse extends ErrorResponse {
    /**
     * Both fields stay null unless Gson finds the result or village key.
     */
    @SerializedName("result")
    private final ConstructionResult result = null;
    @SerializedName("village")
    private final Village village = null;

    public final ConstructionResult getResult() {
        return this.result;
    }

    /**
     * Compares only result and village; the inherited errorMessage takes no part in equality,
     * hashing or toString.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof MainCancelResponse)) {
                return false;
            }
            MainCancelResponse mainCancelResponse = (MainCancelResponse) obj;
            if (!Intrinsics.areEqual(this.result, mainCancelResponse.result) || !Intrinsics.areEqual(this.village, mainCancelResponse.village)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null fields count as 0: with result null and village hashing to 9, the result is 0 * 31 + 9
     * = 9.
     */
    @Override
    public final int hashCode() {
        ConstructionResult constructionResult = this.result;
        int hashCode = (constructionResult == null ? 0 : constructionResult.hashCode()) * 31;
        Village village = this.village;
        return hashCode + (village != null ? village.hashCode() : 0);
    }

    /**
     * Prints as MainCancelResponse(result=..., village=...), with null fields shown as null.
     */
    @Override
    public final String toString() {
        ConstructionResult constructionResult = this.result;
        Village village = this.village;
        StringBuilder sb = new StringBuilder();
        sb.append("MainCancelResponse(result=");
        sb.append(constructionResult);
        sb.append(", village=");
        sb.append(village);
        sb.append(")");
        return sb.toString();
    }
}
