package unnamed;

/**
 * Pool that remembers every object it hands out so that all of them can be released at once.
 */
public abstract class TrackedStore<T> extends ObjectPool<T> {
    public final ObjectArray<T> valueLog = new ObjectArray<>();

    @Override
    public final void release(T t) {
        // Untrack before returning the object to the pool, so reset() does not release it a second
        // time.
        this.valueLog.removeValue(t, true);
        super.release(t);
    }

    @Override
    public final T acquire() {
        T t = super.acquire();
        this.valueLog.add(t);
        return t;
    }

    /**
     * Releases every object acquired and not yet released, then empties the log.
     */
    public final void reset() {
        ObjectArray<T> objectArray = this.valueLog;
        super.releaseAll(objectArray);
        objectArray.clear();
    }
}
