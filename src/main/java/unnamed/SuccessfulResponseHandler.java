/*
 * Updates each pending item by its id after a request succeeds. Only a response with no error and
 * a body whose "success" field is true triggers MaskCodePoint.update.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SuccessfulResponseHandler implements ApiRequest.ResponseHandler {
    public final List items;

    public SuccessfulResponseHandler(List list) {
        this.items = list;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        Iterable list = this.items;
        try {
            if (response.error == null) {
                JSONObject jSONObject = response.body;
                // A missing "success" field makes getBoolean throw JSONException. It is caught
                // below, so such a response updates nothing, and a null body is treated as not
                // successful.
                Boolean boolValueOf = jSONObject == null ? null : Boolean.valueOf(jSONObject.getBoolean("success"));
                if (CharMath.equal(boolValueOf, Boolean.TRUE)) {
                    for (PendingItem item : (Iterable<PendingItem>) list) {
                        MaskCodePoint.update(item.id);
                    }
                }
            }
        } catch (JSONException unused) {
        }
    }
}
