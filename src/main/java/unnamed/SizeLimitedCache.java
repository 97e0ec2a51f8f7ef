/*
 * Keyed store that keeps a running total of its values' sizes, as measured by the SizeCalculator.
 * Every method is synchronized, so currentSize stays in step with the map. put and remove adjust
 * the total by the size of any replaced or removed value. trimAll empties the map and returns the
 * removed values in insertion order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SizeLimitedCache<K, V> {
    public final LinkedHashMap<K, V> map = new LinkedHashMap<>();
    public final SizeCalculator sizer;
    public int currentSize = 0;

    public SizeLimitedCache(SizeCalculator sizeCalculator) {
        this.sizer = sizeCalculator;
    }

    public final synchronized int count() {
        return this.map.size();
    }

    public final synchronized int size() {
        return this.currentSize;
    }

    public final synchronized void put(Object key, Object obj) {
        // The old value is removed rather than overwritten, which subtracts its size and moves the
        // key to the end of the order. For example, replacing a size-5 value with a size-3 value
        // changes the total by -5, then +3.
        V objRemove = this.map.remove(key);
        this.currentSize -= objRemove == null ? 0 : this.sizer.sizeOf(objRemove);
        this.map.put((K) key, (V) obj);
        this.currentSize += this.sizer.sizeOf(obj);
    }

    public final synchronized V remove(K key) {
        V objRemove = this.map.remove(key);
        this.currentSize -= objRemove == null ? 0 : this.sizer.sizeOf(objRemove);
        return objRemove;
    }

    public final synchronized ArrayList<V> trimAll(TrimSpec trimSpec) {
        ArrayList<V> arrayList = new ArrayList<>();
        Iterator<Map.Entry<K, V>> it = this.map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<K, V> next = it.next();
            ((CacheKey) next.getKey()).getClass();
            arrayList.add(next.getValue());
            int i = this.currentSize;
            V value = next.getValue();
            this.currentSize = i - (value == null ? 0 : this.sizer.sizeOf(value));
            // Removing through the iterator lets the map shrink while it is being walked, without
            // a ConcurrentModificationException.
            it.remove();
        }
        return arrayList;
    }
}
