/*
 * Contract for two invocation entry points, each taking a CatchContinuation, plus this invoker's
 * spec.
 */
package unnamed;

public interface Invoker<T> extends Invocable {
    Object invokeFirst(DataStoreWriteCoroutine dataStoreWriteCoroutine, CatchContinuation catchContinuation);

    Object invokeSecond(StorageReadDataFunction storageReadDataFunction, CatchContinuation catchContinuation);

    InvokerSpec getSpec();
}
