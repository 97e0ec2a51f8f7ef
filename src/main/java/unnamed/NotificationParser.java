/*
 * Holds static helpers plus a singleton parser. The helpers build replay channel settings from a
 * replay count and flag bits, write into a power-of-two ring, create one coroutine scope per
 * lifecycle through an atomic slot, binary-search sorted ids, and read bounded system properties.
 * The instance methods pull notification data out of event extras and supply an empty coord tag
 * pair. The helpers share no state, apart from the lifecycle slot that concurrent getOrCreateSlot
 * calls compete for.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class NotificationParser implements DataParser, TagProvider {

    public static final Symbol NO_VALUE_MARKER = new Symbol(1, "NO_VALUE");
    public static final NotificationParser INSTANCE = new NotificationParser();

    /**
     * Bit 4 of flags selects SUSPEND, and otherwise DROP_OLDEST applies. For example, replay 3
     * with flags 0 gives capacity 3 with DROP_OLDEST, and replay 0 with flags 4 gives capacity 0
     * with SUSPEND. Replay 0 with flags 0 is reported as invalid and yields null, and a negative
     * replay goes to throwIllegalArgument.
     */
    public static ReplayChannel createChannel(int replay, int flags) {
        BufferOverflow strategy = BufferOverflow.SUSPEND;
        BufferOverflow overflow;
        if ((flags & 4) != 0) {
            overflow = strategy;
        } else {
            overflow = BufferOverflow.DROP_OLDEST;
        }

        if (replay >= 0) {
            if (replay > 0) {
                strategy = overflow;
            } else if (overflow != strategy) {
                ChannelChecks.reportInvalidOverflow(overflow, "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy ");
                return null;
            }

            int bufferCapacity;
            if (replay < 0) {
                bufferCapacity = Integer.MAX_VALUE;
            } else {
                bufferCapacity = replay;
            }

            return new ReplayChannel(replay, bufferCapacity, strategy);
        } else {
            CrashReportEnqueueCallback.throwIllegalArgument(MessageBuilder2.format(replay, "replay cannot be negative, but was "));
            return null;
        }
    }

    // The array length is a power of two, so masking wraps the index.
    public static final void setSlot(Object[] slots, long index, Object value) {
        // For example, with 8 slots index 10 masks to 10 & 7 = 2, so writes keep cycling through
        // the same array.
        slots[(int)index & slots.length - 1] = value;
    }

    /**
     * A caller that loses the compareAndSet race discards its own scope without launching it. The
     * inner loop retries while the slot is still null. Once the slot is filled, the outer loop
     * reads and returns the winner's scope, so every caller ends up with the same instance.
     */
    public static final LifecycleScopeCloser getOrCreateSlot(LifecycleOwner instance) {
        LifecycleScopeCloser coroutineScope;
        Lifecycle lifecycle = instance.getLifecycle();
        lifecycle.getClass();

    ComponentFactory slot = lifecycle.slot;

    // Reuses the stored scope or publishes a new one; only the publishing call launches it.
    while (true) {
    coroutineScope = (LifecycleScopeCloser)((AtomicReference) slot.value).get();

        if (coroutineScope != null) {
            return coroutineScope;
        } else {
        SupervisorJob willBePending = new SupervisorJob();

        CoroutineDispatcher dispatcher = Dispatchers.Default;

        CoroutineContext context = CoroutineContext.Element.ElementDefaults.plus(willBePending, DispatcherDefaults.Default.createContext());
        LifecycleScopeCloser coroutineScopeImpl = new LifecycleScopeCloser(lifecycle, context);
        AtomicReference slotRef = (AtomicReference) slot.value;

        do {
            if (slotRef.compareAndSet(null, coroutineScopeImpl)) {
                CoroutineDispatcher launchDispatcher = Dispatchers.Default;
                CoroutineBuilders.launchWithContext(coroutineScopeImpl,
                        DispatcherDefaults.Default.createContext(), new LifecycleRegisterCoroutine(coroutineScopeImpl, null), 2);
                return coroutineScopeImpl;
            }
        } while (slotRef.get() == null);
    }
    }
    }

    // Binary search for the slot holding withId + 1; returns the insertion point when absent.
    public static final int findSlotIndex(SlotArray slotArray, int withId) {
        // ids must be sorted ascending and at least as long as slots. For example, with ids
        // [2,5,9], withId 4 seeks 5 and returns 1. withId 5 seeks 6, narrows to an empty range at
        // fromIndex 2, and ~(-2-1) returns 2.
        int[] ids = slotArray.ids;
        int target = withId + 1;

        int fromIndex = 0;

        int toIndex = slotArray.slots.length - 1;

        int mid;
        while (true) {
            if (fromIndex > toIndex) {
                mid = -fromIndex - 1;
                break;
            } else {
                // The unsigned shift keeps the midpoint non-negative even if the sum of the
                // indices overflows int.
                mid = fromIndex + toIndex >>> 1;
                int midVal = ids[mid];

                if (midVal < target) {
                    fromIndex = mid + 1;
                } else {
                    if (midVal <= target) {
                        break;
                    }

                    toIndex = mid - 1;
                }
            }
        }

        if (mid >= 0) {
            return mid;
        } else {
            return ~mid;
        }
    }

    /**
     * An absent property, or one that a SecurityException hides, returns defaultValue without any
     * range check. A present value must parse as a long within minValue..maxValue inclusive, or an
     * IllegalStateException names the property and the value.
     */
    public static final long getSystemLong(String name, long defaultValue, long minValue, long maxValue) {
        int processorCount = CpuInfo.processorCount;

        String value;

        try {
            value = System.getProperty(name);
        } catch (SecurityException ignored) {
            value = null;
        }

        if (value == null) {
            return defaultValue;
        } else {
            Long s = NumberParser.parseLongOrNull(value);

            if (s != null) {
                long result = s;

                if (minValue <= result && maxValue >= result) {
                    return result;
                } else {
                    throw new IllegalStateException(("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + result + '\'').toString());
                }
            } else {
                throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + value + '\'').toString());
            }
        }
    }

    /**
     * The range is 1 to 2097150, or 1 to Integer.MAX_VALUE when bit 8 of flag is set, so the cast
     * to int never truncates; a property of "0" throws because it is below 1.
     */
    public static int getSystemInt(String name, int defaultValue, int flag) {
        long min = 1L;
        long max = 2097150L;

        if ((flag & 8) != 0) {
            max = 2147483647L;
        }

        return (int) getSystemLong(name, defaultValue, min, max);
    }

    /**
     * Returns null when the extras carry no "notification_data" entry; otherwise it wraps that
     * Intent in NotificationData.
     */
    @Override
    public Object parseNotificationData(Event event) {
        Bundle extras = (Bundle) event.getExtras();
        Intent nData = (Intent) extras.getParcelable("notification_data");
        return nData != null ? new NotificationData(nData) : null;
    }

    @Override
    public String getCoordTag() {
        return "[coord][/coord]";
    }
}
