package unnamed;

/** Name under which the code holds a kotlin.coroutines.Continuation; adds no members. */
public interface CoroutineFrame<T> extends kotlin.coroutines.Continuation<T> {
}
