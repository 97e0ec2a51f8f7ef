/*
 * Puts several small platform callbacks in one class with no instance state. One is a JSON parser
 * that builds a PlatformState from arch, libraryName and buildId. The others read the app's target
 * SDK as text, switch on a static flag in AppExecutors, and apply the bottom window inset as a
 * view's bottom padding.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.JsonReader;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.io.IOException;

public final class PlatformSetup implements JsonParsers.Parser, VersionComponents.ContextVersionReader, FlagUpdates.Listener, OnApplyWindowInsetsListener {
    /**
     * Joins str, objString and objOldValue in that order and always throws IllegalStateException
     * with that text.
     */
    public static void failWithMessage(Object objString, Object objOldValue, String str) {
        String strConcat = new StringBuilder(str).append(objString).append(objOldValue).toString();
        throw new IllegalStateException(strConcat);
    }

    @Override // unnamed.JsonParsers.Parser
    public final Object readFromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        // Unknown names are skipped with skipValue, so extra fields do not break parsing. A
        // repeated name overwrites the earlier value.
        while (jsonReader.hasNext()) {
            String strNextName = jsonReader.nextName();
            strNextName.getClass();
            switch (strNextName) {
                case "arch":
                    arch = jsonReader.nextString();
                    // A null value is reported through NullChecks.reportNull, and parsing stops
                    // with null, leaving the reader inside the object.
                    if (arch != null) {
                        continue;
                    }
                    NullChecks.reportNull("Null arch");
                    return null;
                case "buildId":
                    buildId = jsonReader.nextString();
                    if (buildId != null) {
                        continue;
                    }
                    NullChecks.reportNull("Null buildId");
                    return null;
                case "libraryName":
                    libraryName = jsonReader.nextString();
                    if (libraryName != null) {
                        continue;
                    }
                    NullChecks.reportNull("Null libraryName");
                    return null;
                default:
                    jsonReader.skipValue();
                    continue;
            }
        }
        jsonReader.endObject();
        // All three properties are required. For example, JSON holding only arch builds "
        // libraryName buildId", giving the message "Missing required properties: libraryName
        // buildId".
        if (arch != null && libraryName != null && buildId != null) {
            return new PlatformState(arch, libraryName, buildId);
        }
        StringBuilder sb = new StringBuilder();
        if (arch == null) {
            sb.append(" arch");
        }
        if (libraryName == null) {
            sb.append(" libraryName");
        }
        if (buildId == null) {
            sb.append(" buildId");
        }
        failWithMessage(sb, "", "Missing required properties:");
        // Not reached in practice, because failWithMessage always throws.
        return null;
    }

    @Override // unnamed.VersionComponents.ContextVersionReader
    public final String getTargetSdk(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Returns the target SDK level as decimal text, or an empty string when the context has no
        // ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override // unnamed.FlagUpdates.Listener
    public final void enableFlag(boolean z) {
        // Only true has an effect, so once set, the flag is never cleared through this listener.
        if (z) {
            AppExecutors.flagEnabled = true;
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        view.getClass();
        int bottom = windowInsets.getInsets(7).bottom;
        // Only the bottom padding is replaced, by the bottom inset; the left, top and right
        // padding stay as they were.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        // Returning CONSUMED stops these insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED;
    }
}
