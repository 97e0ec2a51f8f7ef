/*
 * Unrelated helpers sharing no state: logging for scheduled tasks, firing release callbacks over a
 * view tree, rounding numbers to thousands, millions or billions, retrying a compare-and-set,
 * collapsing repeated frame cycles in stack traces, and choosing cache sizes from the heap limit.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class UtilityHelpers implements ValueSupplier, StackTraceTrimmer {
    /**
     * Logs at FINE on TaskScheduler.logger the group's label, the formatted message and the task's
     * name; the string is built even when FINE is off.
     */
    public static final void logDebug(ScheduledTask task, TaskGroup group, String message) {
        TaskScheduler scheduler = TaskScheduler.INSTANCE;
        TaskScheduler.logger.fine(group.label + " " + String.format("", Arrays.copyOf(new Object[]{message}, 1)) + ": " + task.taskName);
    }

    /**
     * For each view the block yields, runs onRelease on every listener in the holder kept under
     * R.id.pooling_container_listener_holder_tag.
     */
    public static final void recycleViews(View view) {
        DescendantsSequenceBlock block = new DescendantsSequenceBlock(view, null);
        YieldingIterator iterator = new YieldingIterator<>();
        // The block produces the views lazily while the iterator is advanced.
        iterator.nextStep = CoroutineSupport.createUnintercepted(iterator, iterator, block);
        while (iterator.hasNext()) {
            View child = (View) iterator.next();
            PoolingListenerHolder holder = (PoolingListenerHolder) child.getTag(R.id.pooling_container_listener_holder_tag);
            // A view without a holder gets a new empty one in the tag, so later lookups find it;
            // no callbacks run for it now.
            if (holder == null) {
                holder = new PoolingListenerHolder();
                child.setTag(R.id.pooling_container_listener_holder_tag, holder);
            }

            ArrayList<PoolingListener> listeners = holder.entries;
            // Walks backwards, so the last-added listener fires first and an onRelease that
            // removes its own entry does not shift those still to run.
            for (int i = listeners.size() - 1; -1 < i; --i) {
                listeners.get(i).onRelease();
            }
        }
    }

    /**
     * Rounds half away from zero before formatting: 1,234,567 gives (1234567 + 500000) / 1000000 =
     * 1, and -1,500 gives (-1500 - 500) / 1000 = -2, as long division truncates toward zero.
     */
    public static final String formatCompact(long value) {
        String format = "";
        Object[] args;
        if (value <= -999500000) {
            args = new Object[]{(value - 500000000) / 1000000000 + ""};
            return String.format(format, Arrays.copyOf(args, args.length));
        } else if (value <= -999500) {
            args = new Object[]{(value - 500000) / (long) 1000000 + ""};
            return String.format(format, Arrays.copyOf(args, args.length));
        } else if (value <= 0) {
            args = new Object[]{(value - 500) / 1000 + ""};
            return String.format(format, Arrays.copyOf(args, args.length));
        } else if (value < 999500) {
            args = new Object[]{(value + 500) / 1000 + ""};
            return String.format(format, Arrays.copyOf(args, args.length));
        } else {
            Object[] largeArgs;
            if (value < 999500000) {
                largeArgs = new Object[]{(value + 500000) / (long) 1000000 + ""};
                format = String.format(format, Arrays.copyOf(largeArgs, largeArgs.length));
            } else {
                largeArgs = new Object[]{(value + 500000000) / (long) 1000000000 + ""};
                format = String.format(format, Arrays.copyOf(largeArgs, largeArgs.length));
            }

            return format;
        }
    }

    /**
     * Loops on compareAndSet until it succeeds (true) or the field no longer holds expect (false),
     * comparing by identity; the field is read twice and only both reads differing ends the loop.
     */
    public static boolean casFieldRetry(AtomicReferenceFieldUpdater updater, AtomicTarget holder, Object expect, Object update) {
        while (!updater.compareAndSet(holder, expect, update)) {
            if (updater.get(holder) != expect && updater.get(holder) != expect) {
                return false;
            }
        }

        return true;
    }

    /**
     * Keeps at most 10 back-to-back copies of any repeating cycle of frames. Fifteen repeats of A,
     * B (30 frames) become 20: the first pair plus nine repeats, five dropped.
     */
    @Override
    public StackTraceElement[] trim(StackTraceElement[] trace) {
        HashMap<StackTraceElement, Integer> indices = new HashMap<>();
        StackTraceElement[] newTrace = new StackTraceElement[trace.length];
        int pos = 0;
        int repeats = 1;
        int last;

        for (int i = 0; i < trace.length; i = last + 1) {
            StackTraceElement element = trace[i];
            Integer prev = indices.get(element);
            copy:
            {
                if (prev != null) {
                    int prevIndex = prev;
                    int duplicateSize = i - prevIndex;
                    // A repeat is tested only when the whole cycle fits before the end of the
                    // trace.
                    if (i + duplicateSize <= trace.length) {
                        int j = 0;
                        while (true) {
                            if (j >= duplicateSize) {
                                // The frames since the previous occurrence repeat here; keep at most 10 copies.
                                if (repeats < 10) {
                                    System.arraycopy(trace, i, newTrace, pos, duplicateSize);
                                    pos += duplicateSize;
                                    ++repeats;
                                }
                                last = i + duplicateSize - 1;
                                break copy;
                            }
                            if (!trace[prevIndex + j].equals(trace[i + j])) {
                                break;
                            }
                            ++j;
                        }
                    }
                }
                newTrace[pos] = trace[i];
                pos++;
                repeats = 1;
                last = i;
            }
            // Only the first frame of a matched cycle updates its position; frames inside the
            // cycle keep older positions.
            indices.put(element, i);
        }

        StackTraceElement[] trimmed = new StackTraceElement[pos];
        System.arraycopy(newTrace, 0, trimmed, 0, pos);
        return pos < trace.length ? trimmed : trace;
    }

    /**
     * Picks 1 MiB below a 16 MiB heap limit, 2 MiB below 32 MiB, else 4 MiB; clamping maxMemory to
     * Integer.MAX_VALUE stops the int cast wrapping, so an unlimited heap gets 4 MiB. A 24 MiB
     * limit passes 2097152 first and third, 262144 fourth.
     */
    @Override
    public Object get() {
        int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        int cacheSize;
        if (maxMemory < 16777216) {
            cacheSize = 1048576;
        } else if (maxMemory < 33554432) {
            cacheSize = 2097152;
        } else {
            cacheSize = 4194304;
        }

        int i = cacheSize;
        return new CacheSizeParams(cacheSize, Integer.MAX_VALUE, cacheSize, i / 8);
    }
}
