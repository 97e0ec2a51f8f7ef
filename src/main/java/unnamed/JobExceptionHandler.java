/*
 * Uncaught-exception handler that reports a failing job's throwable through the logger held by its
 * TaskContext.
 */
package unnamed;

public final class JobExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final TaskContext mJobContext;

    public JobExceptionHandler(TaskContext taskContext) {
        this.mJobContext = taskContext;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        ExceptionLogger exceptionLogger = this.mJobContext.logger;
        // With no logger set, the exception is dropped without any report.
        if (exceptionLogger != null) {
            exceptionLogger.logError("Job execution failed", th);
        }
    }
}
