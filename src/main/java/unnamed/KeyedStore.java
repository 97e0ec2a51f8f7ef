/*
 * Key-to-value store that hands out closeable references: look up by key, swap in a shared
 * reference, or count the keys matching a predicate.
 */
package unnamed;

import com.facebook.common.internal.Predicate;
import com.facebook.common.references.CloseableReference;

public interface KeyedStore<K, V> {

    interface StoreListener {
    }

    int countOf(Predicate<K> keyFilter);

    CloseableReference<V> get(K k);

    CloseableReference<V> replace(K k, CloseableReference<V> sharedRef);
}
