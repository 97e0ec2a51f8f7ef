/*
 * Top-level wrapper that Gson fills from a response body whose "result" key holds the Result
 * object. When the key is missing, getResult returns null until setResult is called.
 */
package air.com.soldelin.common.response.game.village.allvillages;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class VillagesGetResponse {

    @SerializedName("result")
    private Result result;

    public final Result getResult() {
        return result;
    }

    public final void setResult(final Result result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "VillagesGetResponse{" +
                "result=" + result +
                '}';
    }
}
