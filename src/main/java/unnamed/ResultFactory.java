/*
 * Each call to create returns a new CoroutineScopeWrapper. Its context holds a fresh ParentJob and
 * the main dispatcher, with the dispatcher's immediate variant added on top.
 */
package unnamed;

public final class ResultFactory implements ValueFactory {
    @Override
    public final Object create() {
        ParentJob job = new ParentJob();
        DefaultScheduler context = CoroutineDispatchers.DEFAULT;

        MainDispatcher runnable = MainDispatchers.MAIN;
        CoroutineContext coroutineContext = CoroutineContext.a.a_2.c(job, runnable);
        MainDispatcher immediate = runnable.immediate();
        CoroutineContext coroutineContext2 = coroutineContext.plus(immediate);
        return new CoroutineScopeWrapper(coroutineContext2);
    }
}
