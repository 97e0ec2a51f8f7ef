/*
 * Static pass-throughs to the Facebook SDK's InstrumentUtility: they check whether a stack frame
 * comes from the SDK, find the directory of instrument reports, and send a JSON array of reports
 * with a Graph request callback.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;

import org.json.JSONArray;

/** Stands for com.facebook.internal.instrument.InstrumentUtility (crash report helpers of the Facebook SDK). */
public final class NullValue {
    public static boolean isTrackedFrame(StackTraceElement element) { return InstrumentUtility.isFromFbOrMeta(element); }

    public static File getCrashReportDir() { return InstrumentUtility.getInstrumentReportDir(); }

    public static void sendReports(String key, JSONArray reports, GraphRequest.Callback callback) { InstrumentUtility.sendReports(key, reports, callback); }
}
