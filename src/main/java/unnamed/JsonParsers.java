// Stands for firebase-crashlytics' CrashlyticsReportJsonTransform (Parser = its package-private ObjectParser).
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

public final class JsonParsers {
    /** Reads one JSON value into an object (ObjectParser.parse). */
    public interface Parser {
        Object readFromJson(JsonReader jsonReader) throws IOException;
    }
}
