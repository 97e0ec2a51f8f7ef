/*
 * Wraps one Facebook SDK InstrumentData. Each instance method forwards to it, and the nested
 * Builder makes records either by building a crash report from a throwable or by loading one from
 * a file. CrashReportComparator orders records by the wrapped data, and the upload callback calls
 * clear on the records it sent.
 */
package unnamed;

import com.facebook.internal.instrument.InstrumentData;

import java.io.File;

/** Stands for com.facebook.internal.instrument.InstrumentData (one saved crash report). */
public final class CrashRecord {
    public final InstrumentData data;

    public CrashRecord(InstrumentData data) {
        this.data = data;
    }

    public boolean isValid() { return data.isValid(); }

    public void save() { data.save(); }

    public void clear() { data.clear(); }

    @Override
    public String toString() { return data.toString(); }

    public enum Kind { CrashReport }

    /** Stands for InstrumentData.Builder. */
    public static final class Builder {
        public static CrashRecord fromThrowable(Throwable throwable, Kind kind) {
            return new CrashRecord(InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashReport));
        }

        public static CrashRecord fromFile(File file) { return new CrashRecord(InstrumentData.Builder.load(file)); }
    }
}
