package unnamed;

/**
 * Values are handed in and out as SharedRef wrappers, never as bare values.
 */
public interface KeyedStore<K, V> {

    interface StoreListener {
    }

    int countOf(KeyFilter keyFilter);

    SharedRef<V> get(K k);

    SharedRef<V> replace(K k, SharedRef<V> sharedRef);
}
