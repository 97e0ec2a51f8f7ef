package unnamed;

public final class SynchronizedLazy<T> implements com.google.firebase.inject.Provider<T> {

	public volatile Object value = SynchronizedLazy.UNINITIALIZED;
	public volatile com.google.firebase.inject.Provider<T> initializer;

	// Initialize the value's backing field to nothing to distinguish this object as having no value
	public static final Object UNINITIALIZED = new Object();

	/**
	 * Create a SynchronizedLazy from the given provider.
	 */
	public SynchronizedLazy(com.google.firebase.inject.Provider<T> initializer) {
		this.initializer = initializer;
	}

	/**
	 * Return a T matching the initializer provider that was given when this SynchronizedLazy was constructed,
	 * lazily initializing a value the first time it was requested.
	 *
	 * This method is thread-safe and calling it will block if another thread is
	 * initializing #value.
	 */
	@Override
	public final T get() {
		Object _value = this.value;
		if (_value == UNINITIALIZED) {
			synchronized (this) {
				// Re-check under the lock, since another thread may have set the value while this
				// one was waiting.
				_value = this.value;
				if (_value == UNINITIALIZED) {
					T initialized = initializer.get();

					this.value = _value = initialized;
					// The initializer runs at most once, so it is released for garbage collection
					// afterwards.
					initializer = null;
				}
			}
		}
		//noinspection unchecked
		return (T) _value;
	}
}
