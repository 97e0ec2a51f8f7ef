/*
 * Handles the Graph API reply to a crash-report upload. Only a reply with no error and a JSON body
 * whose success is true clears the records that were sent.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.List;

import org.json.JSONObject;

/** After the crash reports were sent: a successful answer deletes the sent records' files. */
public final class CrashReportUploadCallback implements GraphRequest.Callback {
    public final List records;

    public CrashReportUploadCallback(List records) {
        this.records = records;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        try {
            JSONObject answer = response.getJSONObject();
            // The error and null checks run before getBoolean. A missing or non-boolean success
            // throws JSONException, which is caught below, so the records stay.
            if (response.getError() == null && answer != null && answer.getBoolean("success")) {
                for (Object record : records) {
                    ((CrashRecord) record).clear();
                }
            }
        } catch (org.json.JSONException ignored) {
        }
    }
}
