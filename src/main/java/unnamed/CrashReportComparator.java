package unnamed;

import java.util.Comparator;

/** Orders crash records as the Facebook SDK's InstrumentData.compareTo does (newest first). */
public final class CrashReportComparator implements Comparator<Object> {
    @Override
    public int compare(Object a, Object b) { return ((CrashRecord) a).data.compareTo(((CrashRecord) b).data); }
}
