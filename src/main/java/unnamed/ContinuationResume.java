/*
 * Completion handler that resumes a waiting continuation from the job's final state: a
 * CancellableContinuationBase state resumes it with a failure carrying that state's cause, and any
 * other state resumes it with the state as its value.
 */
package unnamed;

public final class ContinuationResume<T> extends JobNodeBase {
    public final JobImpl.ContinuationRef continuation;

    public ContinuationResume(JobImpl.ContinuationRef continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object object) {
        resume((Throwable) object);
        return Unit2.INSTANCE;
    }

    @Override
    public final void resume(Throwable throwable) {
        Object parentHandle = getJob().getState();
        if (parentHandle instanceof CancellableContinuationBase) {
            continuation.resumeWith(ResultKt.createFailure(((CancellableContinuationBase) parentHandle).cause));
        } else {
            continuation.resumeWith(ResultHelper.success(parentHandle));
        }
    }
}
