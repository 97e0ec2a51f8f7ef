/*
 * Matches only whole file names made of the SDK's crash-report prefix, then one or more digits,
 * then a .json ending.
 */
package unnamed;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.io.FilenameFilter;

/** The Facebook SDK's crash report files: crash_log_<number>.json. */
public final class CrashReportFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.matches("^" + InstrumentUtility.CRASH_REPORT_PREFIX + "[0-9]+.json$");
    }
}
