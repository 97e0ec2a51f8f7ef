/*
 * Groups small static helpers with three interface implementations: a JSON reader that delegates
 * to JsonParsers, an event transformer that encodes a CrashlyticsEvent to UTF-8 bytes, and an
 * insets listener that sets a view's top padding.
 */
package unnamed;

import android.util.JsonReader;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.io.IOException;
import java.time.Duration;

public final class SessionEventHelper implements JsonParsers.Reader, EventTransformer, InsetsListener {
    /**
     * Accepts only 1 to 4 and returns the same value; any other input throws NullPointerException
     * through throw null.
     */
    public static final int normalizeCode(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    return 3;
                }
                if (i == 4) {
                    return 4;
                }
                throw null;
            }
            return 2;
        }
        return 1;
    }

    public static final Duration getMinContentChangeDuration(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getMinDurationBetweenContentChanges();
    }

    public static final void throwIllegal(Object obj, Object obj2) {
        // The message is both arguments joined as strings; ("a", 1) gives "a1".
        throw new IllegalArgumentException(String.valueOf(obj) + obj2);
    }

    public static final void throwWithMessage(Object obj, Object obj2, String message) {
        // The message is the given prefix followed by both arguments.
        throw new RuntimeWrapperException(new StringBuilder(message).append(obj).append(obj2).toString());
    }

    @Override // unnamed.JsonParsers.Reader
    public Object read(JsonReader jsonReader) throws IOException {
        return JsonParsers.read(jsonReader);
    }

    @Override // unnamed.EventTransformer
    public Object apply(Object obj) {
        CrashlyticsEvent crashlyticsEvent = (CrashlyticsEvent) obj;
        // Every event is logged as SESSION_START whatever its content, and the encoded string is
        // returned as UTF-8 bytes.
        String str = ClientInfoFactory.encoder.encode(crashlyticsEvent);
        Log.d("EventGDTLogger", "Session Event Type: SESSION_START");
        byte[] bytes = str.getBytes(CharsetHolder.UTF_8);
        return bytes;
    }

    @Override // unnamed.InsetsListener
    public WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets) {
        // Only the top value of getInsets(7) is applied. The other padding is kept, and the insets
        // are consumed.
        InsetValues insetValues = insets.impl.getInsets(7);
        int top = insetValues.top;
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        return WindowInsetsState.CONSUMED;
    }
}
