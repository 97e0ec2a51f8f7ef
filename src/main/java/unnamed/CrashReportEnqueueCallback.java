package unnamed;

import android.util.Log;

import java.io.File;

public final class CrashReportEnqueueCallback implements TaskContinuation, FailureCallback {
    public static StringBuilder joinWithInt(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    public static StringBuilder concat5(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    public static void throwIllegalArgument(Object obj) {
        throw new IllegalArgumentException(obj.toString());
    }

    public static void throwNullPointer(String str) {
        throw new NullPointerException(str);
    }

    @Override // unnamed.TaskContinuation
    public final Object then(Event id) {
        boolean delete;
        CrashLogger logger = CrashLogger.INSTANCE;
        if (id.isSuccessful()) {
            ReportWithFile report = (ReportWithFile) id.getResult();
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId());
            File file = report.getReportFile();
            if (file.delete()) {
                logger.debug("Deleted report file: " + file.getPath());
            } else {
                logger.warn("Crashlytics could not delete report file: " + file.getPath(), null);
            }
            delete = true;
        } else {
            // On failure the report file is not touched and FALSE is returned.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", id.getException());
            delete = false;
        }
        return Boolean.valueOf(delete);
    }

    @Override // unnamed.FailureCallback
    public final void onFailure(Exception exc) {
        // Marks the tracker FAILED whatever the exception is.
        StatusTracker.current.update(StatusTracker.Status.FAILED.value);
    }
}
