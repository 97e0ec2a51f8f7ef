/*
 * A MutableLiveData that holds source LiveData objects, each paired with a VersionedObserver. When
 * this merger becomes active, every paired observer is attached to its source with observeForever.
 * When it becomes inactive, each one is removed again. Each observer passes a value on only when
 * its source's version has moved since the last value it forwarded.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class LiveDataMerger<T> extends MutableLiveData<T> {
    public final SafeIterableMap<LiveData<?>, VersionedObserver<?>> sources = new SafeIterableMap<>();

    public static final class VersionedObserver<V> implements ResultListener<V> {
        /**
         * -1 means nothing has been forwarded yet, so the first callback from a source whose
         * version is 0 or higher is passed on.
         */
        public int lastVersion = -1;
        public final MutableLiveData source;
        public final ValueObserver observer;

        public VersionedObserver(MutableLiveData source, ValueObserver observer) {
            this.source = source;
            this.observer = observer;
        }

        @Override
        public final void onResult(V value) {
            int previousVersion = lastVersion;
            int version = source.version;
            // Example: lastVersion -1 and source version 0 forwards the value and stores 0; a
            // second callback while the version is still 0 is dropped.
            if (previousVersion != version) {
                lastVersion = version;
                observer.onChanged(value);
            }
        }
    }

    @Override
    public final void onActive() {
        Iterator iterator = this.sources.iterator();
        while (true) {
            SafeIterableMap.MapIterator mapIterator = (SafeIterableMap.MapIterator) iterator;
            if (!mapIterator.hasNext()) {
                return;
            }
            VersionedObserver mergingObserver = (VersionedObserver) ((Map.Entry)mapIterator.next()).getValue();
            // observeForever is not tied to a lifecycle, so onInactive must remove exactly these
            // observers, or the sources would keep feeding an inactive merger.
            mergingObserver.source.observeForever(mergingObserver);
        }
    }

    @Override
    public final void onInactive() {
        Iterator iterator = this.sources.iterator();
        while (true) {
            SafeIterableMap.MapIterator mapIterator = (SafeIterableMap.MapIterator) iterator;
            if (!mapIterator.hasNext()) {
                return;
            }
            VersionedObserver mergingObserver = (VersionedObserver) ((Map.Entry)mapIterator.next()).getValue();
            mergingObserver.source.removeObserver(mergingObserver);
        }
    }

}
