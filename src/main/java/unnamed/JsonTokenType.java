package unnamed;

import com.google.gson.stream.JsonToken;

/** Name under which the code reads gson's JsonToken constants. */
public final class JsonTokenType {
    public static final JsonToken NAME = JsonToken.NAME;

    private JsonTokenType() {
    }
}
