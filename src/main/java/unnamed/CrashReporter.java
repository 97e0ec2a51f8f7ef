package unnamed;

public final class CrashReporter {
  public final TaskHandler backend;

  public CrashReporter(TaskHandler backend) {
    this.backend = backend;
  }

  public static CrashReporter getInstance() {
    CrashReporter instance = ComponentRegistry.getInstance().get(CrashReporter.class);
    if (instance != null) {
      return instance;
    } else {
      // A missing component is passed to throwNullPointer with this message, not returned
      // silently.
      CrashReportEnqueueCallback.throwNullPointer("FirebaseCrashlytics component is not present.");
      return null;
    }
  }

  /**
   * Queues the given exception to be recorded.
   *
   * @param throwable the Throwable to be recorded
   */
  public void recordException(Throwable throwable) {
    // Only submits a task to the backend queue, so the call returns before the exception is
    // recorded.
    this.backend.workers.queue.submit(new ExceptionTask(this.backend, 0, throwable));
  }

  /**
   * Queues a custom key and value to be stored.
   *
   * @param key the key for the report data
   * @param value simple value to associate with the key
   */
  public void setCustomKey(String key, String value) {
    // The key and value are also queued, not stored before this call returns.
    this.backend.workers.queue.submit(new CustomKeyTask(this.backend, key, value));
  }

}
