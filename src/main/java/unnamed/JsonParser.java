package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a module from a JSON object with the given codec. JSON errors propagate as JSONException.
 */
public interface JsonParser {
    JacksonModule parse(NodeTreeCodec source, JSONObject json) throws JSONException;
}
