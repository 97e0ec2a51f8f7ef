/*
 * Gson base for server replies that reads the optional "error" key into errorMessage, which stays
 * null when the key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
    @SerializedName("error")
    protected String errorMessage;

    public final String getErrorMessage() {
        return this.errorMessage;
    }
}
