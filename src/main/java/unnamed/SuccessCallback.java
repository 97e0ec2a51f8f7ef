/*
 * Reports success on the stored target only when the response has no error and its JSON carries a
 * true success flag.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SuccessCallback implements ApiRequest.Callback {
    public final RequestContext state;

    public SuccessCallback(RequestContext state) {
        this.state = state;
    }

    @Override
    public final void onCompleted(ApiResponse response) {
        RequestContext state = this.state;

        try {
            if (response.error == null) {
                JSONObject json = response.jsonObject;
                // A missing or non-boolean success key throws JSONException, which is swallowed,
                // so such responses and null bodies do nothing.
                if (CharMath.areEqual(json != null ? json.getBoolean("success") : null, true)) {
                    NullValue.onSuccess(state.target);
                }
            }

        } catch (JSONException ignored) {
        }
    }
}
