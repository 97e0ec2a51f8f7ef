/*
 * Reads one view description from a JSON object into final fields; only class_name is required.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewMatcherInfo {
    public final String className;
    public final int index;
    public final int id;
    public final String text;
    public final String tag;
    public final String description;
    public final String hint;
    public final int matchBitmask;

    public ViewMatcherInfo(JSONObject viewObject) throws JSONException {
        // getString throws JSONException when class_name is absent; an absent index gives -1, id
        // and match_bitmask give 0, and the text fields give empty strings.
        this.className = viewObject.getString("class_name");
        this.index = viewObject.optInt("index", -1);
        this.id = viewObject.optInt("id");
        this.text = viewObject.optString("text");
        this.tag = viewObject.optString("tag");
        this.description = viewObject.optString("description");
        this.hint = viewObject.optString("hint");
        this.matchBitmask = viewObject.optInt("match_bitmask");
    }
}
