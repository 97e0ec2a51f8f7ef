/*
 * Wraps each command handed to execute before it reaches the delegate, so a failing task is logged
 * under the Executor tag instead of escaping into the delegate's worker thread.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * An Executor that wraps an ExecutorService and catches and logs exceptions thrown by the
 * submitted Runnables.
 */
public final class SafeExecutor implements Executor {

  private static final String TAG = "Executor";

  public final Executor delegate;

  public SafeExecutor(ExecutorService delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void execute(Runnable command) {
    SafeRunnable safeCommand = new SafeRunnable(command);
    delegate.execute(safeCommand);
  }

  public static final class SafeRunnable implements Runnable {

    public final Runnable delegate;

    public SafeRunnable(Runnable delegate) {
      this.delegate = delegate;
    }

    @Override
    public final void run() {
      // Only Exception is caught; an Error thrown by the task still propagates.
      try {
        delegate.run();
      } catch (Exception ex) {
        TLog.error(TAG, "Background execution failure.", ex);
      }
    }
  }
}
