/*
 * Parses one thread entry of a crash report from JSON into a ThreadRecord holding its name,
 * importance and stack frames. All three properties are required, and any that are missing are
 * reported through one failure call naming them. Through extract, it also reports the installer
 * package name. The remaining static helpers build a size sum and exception messages.
 */
package unnamed;

import android.content.Context;
import android.util.JsonReader;

import com.google.firebase.FirebaseCommonRegistrar;

import java.io.IOException;
import java.util.List;

public final class ThreadFrameParser implements JsonParsers.ObjectParser, LibraryVersions.VersionExtractor {
    public static int computeSize(int i, int i2, int i3) {
        return CodedWriter.varint32Size(i) + i2 + i3;
    }

    public static String concatMessage(String str, BaseFragment2 baseFragment2, String str2) {
        return new StringBuilder(str).append(baseFragment2).append(str2).toString();
    }

    public static void throwWithMessage(Object obj, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).toString());
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        // Bit 1 of b records that importance was read, since an int field has no null to test.
        byte b = (byte) 0;
        List frames = null;
        String name = null;
        int importance = 0;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "frames":
                    frames = JsonParsers.parseArray(jsonReader, new SessionEventHelper());
                    // A null frames list is reported through throwNullPointer, and parsing stops
                    // here without reading the rest of the object.
                    if (frames == null) {
                        CrashReportEnqueueCallback.throwNullPointer("Null frames");
                        return null;
                    }
                    break;
                case "name":
                    name = jsonReader.nextString();
                    if (name == null) {
                        CrashReportEnqueueCallback.throwNullPointer("Null name");
                        return null;
                    }
                    break;
                case "importance":
                    importance = jsonReader.nextInt();
                    b = (byte) (b | 1);
                    break;
                default:
                    // Unknown keys are skipped, so extra properties do not break parsing.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // b equals 1 only when importance was present, so this branch requires all three
        // properties.
        if (b == (byte) 1 && name != null && frames != null) {
            return new ThreadRecord(name, importance, frames);
        }
        // Collects every missing name; for example, with only a name present the builder ends up
        // holding " importance frames".
        StringBuilder stringBuilder = new StringBuilder();
        if (name == null) {
            stringBuilder.append(" name");
        }
        if ((b & 1) == 0) {
            stringBuilder.append(" importance");
        }
        if (frames == null) {
            stringBuilder.append(" frames");
        }
        CrashlyticsAnalyticsListener.fail(Strings.append("Missing required properties:", stringBuilder));
        return null;
    }

    @Override
    public String extract(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // When no installer is recorded, the package manager returns null and an empty string is
        // returned instead.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }
}
