/*
 * Pool of Buffers keyed by BufferKey. addAll routes each task in a batch to the buffer for its
 * key, bufferFor finds or creates that buffer, totalSize sums item counts across buffers, and keys
 * exposes the key set. Every method except flush and the constructors locks the pool. totalSize
 * also locks each buffer while reading its size.
 */
package unnamed;

import android.content.Context;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class KeyedBufferPool implements BufferPool {
    public Object buffers;

    public KeyedBufferPool() {
        buffers = new HashMap<>();
    }

    @Override
    public void flush() {
        // A pool built with its map of buffers holds no dispatcher to flush.
        if (this.buffers instanceof AnalyticsDispatcher) {
            ((AnalyticsDispatcher) this.buffers).dispatch();
        }
    }

    public synchronized void addAll(Batch batch) {
        Set<Map.Entry<BufferKey, List<Task>>> entries = null;
        // A batch listed in CrashReporter.disabled is skipped. An error while reading its entries
        // is reported and leaves entries null, so nothing is added.
        if (!CrashReporter.disabled.contains(batch)) {
            try {
                entries = batch.entries.entrySet();
                entries.getClass();
            } catch (Throwable e) {
                CrashReporter.report(e, batch);
            }
        }
        if (entries == null) {
            return;
        }
        for (Map.Entry<BufferKey, List<Task>> entry : entries) {
            Buffer buffer = bufferFor(entry.getKey());
            // A key whose buffer cannot be found or created is skipped, and its tasks are not
            // added anywhere.
            if (!(buffer == null)) {
                Iterator<Task> it = entry.getValue().iterator();
                while (it.hasNext()) {
                    buffer.add(it.next());
                }
            }
        }
    }

    public synchronized int totalSize() {
        int totalSize;
        totalSize = 0;
        for (Buffer buffer : (Collection<Buffer>) ((HashMap) this.buffers).values()) {
            synchronized (buffer) {
                if (!CrashReporter.disabled.contains(buffer)) {
                    try {
                        // An error while reading one buffer is reported, and that buffer adds
                        // nothing to the sum; the loop goes on with the rest.
                        totalSize += buffer.items.size();
                    } catch (Throwable e) {
                        CrashReporter.report(e, buffer);
                    }
                }
            }
        }
        return totalSize;
    }

    public Buffer bufferFor(BufferKey bufferKey) {
        Buffer buffer;
        synchronized (this) {
            buffer = (Buffer) ((HashMap) this.buffers).get(bufferKey);
            if (buffer == null) {
                Context context = AppExecutors.getContext();
                BufferFactory build = ((BufferFactory.Builder) null).build(context);
                if (build != null) {
                    buffer = new Buffer(build, TypeAdapters.create(context));
                } else {
                    buffer = null;
                }
            }
            if (buffer != null) {
                ((HashMap) this.buffers).put(bufferKey, buffer);
            }
        }
        return buffer;
    }

    public synchronized Set keys() {
        Set keySet;

        // Returns the map's live key-set view, not a copy. Later changes to the pool show through
        // it, and callers iterate it outside the pool's lock.
        keySet = ((HashMap) this.buffers).keySet();
        keySet.getClass();

        return keySet;
    }

    public KeyedBufferPool(int i) {}
}
