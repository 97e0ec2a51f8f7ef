/*
 * Keeps a listener and lifecycle flags for a request. cancelInternal treats this object as a
 * BackgroundRequest and detaches its running task.
 */
package unnamed;

public class CancelableRequest<D> {
	public RequestManager.Listener callback;
	public boolean pendingCancel, started, completed, paused;

	public final void cancelInternal() {
		BackgroundRequest commonRequest = (BackgroundRequest) this;
		if (commonRequest.task == null) return;
		if (!commonRequest.pendingCancel) commonRequest.paused = true;
		// A cancellation already under way only drops the current task reference.
		if (commonRequest.cancellingTask != null) {
			commonRequest.task = null;
			return;
		}
		AsyncJob job = commonRequest.task;
		job.cancelled.set(true);
		// cancel(false) does not interrupt a running thread; only a successful cancel records the
		// task in cancellingTask.
		if (job.future.cancel(false)) {
			commonRequest.cancellingTask = commonRequest.task;
		}
		commonRequest.task = null;
	}

	@Override public String toString() {
		StringBuilder sb = new StringBuilder(64);
		DebugTags.appendShortTag(this, sb);
		sb.append(" id=").append(0);
		sb.append('}');
		return sb.toString();
	}
}
