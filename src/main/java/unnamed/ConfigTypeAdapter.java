/*
 * Gathers several small, unrelated callbacks in one class. It has a JSON parser that builds a
 * rollout entry, a device-type probe that reads package-manager features, and an array factory for
 * SpriteNode. It also has static helpers that return the hardware bitmap config and throw a
 * ResponseCodeException. The parser reads field names one at a time and skips unknown ones, so
 * extra JSON fields are tolerated. When a required string field comes back null, parsing reports
 * it and returns null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.JsonReader;

import java.io.IOException;

public final class ConfigTypeAdapter implements JsonParsers.Parser, PlatformInfo.ValueExtractor, ArrayFactory {

    /**
     * Bitmap.Config.HARDWARE exists only from API 26, so callers must check the SDK level before
     * reaching this.
     */
    public static Bitmap.Config getHardwareConfig() {
        return Bitmap.Config.HARDWARE;
    }

    @Override
    public Object get(int i) {
        return new SpriteNode[i];
    }

    public static void throwWithCode(int i, String responseCodeName) {
        // The code is appended straight after the name with no separator, e.g. "BAD" and 5 give
        // "BAD5".
        String message = new StringBuilder(responseCodeName).append(i).toString();
        throw new ResponseCodeException(message);
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        RolloutEntry.Builder builder = new RolloutEntry.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "parameterKey": {
                    String nextString = jsonReader.nextString();
                    if (nextString != null) {
                        builder.parameterKey = nextString;
                        break;
                    }
                    ErrorLog.reportNull("Null parameterKey");
                    return null;
                }
                case "templateVersion":
                    builder.templateVersion = jsonReader.nextLong();
                    // Bit 0 of setFlags marks templateVersion as read; unlike the string fields, a
                    // long has no null that could show it is missing.
                    builder.setFlags |= 1;
                    break;
                case "rolloutVariant": {
                    // The nested object is read to its end, with its own skipping of unknown
                    // names, before both ids are checked together.
                    jsonReader.beginObject();
                    String rolloutId = null;
                    String variantId = null;
                    while (jsonReader.hasNext()) {
                        String nextName2 = jsonReader.nextName();
                        nextName2.getClass();
                        if (nextName2.equals("variantId")) {
                            variantId = jsonReader.nextString();
                            if (variantId == null) {
                                ErrorLog.reportNull("Null variantId");
                                return null;
                            }
                        } else if (nextName2.equals("rolloutId")) {
                            rolloutId = jsonReader.nextString();
                            if (rolloutId == null) {
                                ErrorLog.reportNull("Null rolloutId");
                                return null;
                            }
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                    // Each missing id adds its name to the message, so when only variantId is
                    // present the message names rolloutId alone.
                    if (rolloutId == null || variantId == null) {
                        StringBuilder sb = new StringBuilder();
                        if (rolloutId == null) {
                            sb.append(" rolloutId");
                        }
                        if (variantId == null) {
                            sb.append(" variantId");
                        }
                        ErrorReporter.reportIllegalState(Strings.join("Missing required properties:", sb));
                        return null;
                    }
                    builder.variant = new VariantInfo(rolloutId, variantId);
                    break;
                }
                case "parameterValue": {
                    String nextString2 = jsonReader.nextString();
                    if (nextString2 != null) {
                        builder.parameterValue = nextString2;
                        break;
                    }
                    ErrorLog.reportNull("Null parameterValue");
                    return null;
                }
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Reached only when every field that was present was valid; fields never seen keep the
        // builder's defaults.
        return builder.build();
    }

    @Override
    public String getDeviceType(Context context) {
        // The checks run in order, so a device that reports several features gets the first match,
        // e.g. television wins over watch.
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        // The embedded feature is checked only on API 26 and newer; a device matching none of the
        // features gets an empty string.
        if (Build.VERSION.SDK_INT >= 26
                && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        return "";
    }
}
