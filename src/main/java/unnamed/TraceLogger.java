/*
 * Callback interface for recording named trace events. Variants attach a LogMarker, a failure
 * Throwable, a generic INFO payload or an object tag.
 */
package unnamed;

public interface TraceLogger<INFO> {

    final class LogMarker {
    }

    void logEvent(String str);

    void logStart(String str, LogMarker logMarker);

    void logFinish(String str, LogMarker logMarker);

    void logFailure(String str, Throwable th, LogMarker logMarker);

    void logWithInfo(String str, INFO info, LogMarker logMarker);

    void logWithTag(Object obj, String str);
}
