/*
 * Fixed hash table that maps lookup keys to value serializers, built once from a HashMap. Each
 * slot holds a chain of LookupBucket entries that copy the key's type, raw class and ignored flag.
 * findByType and findByClass pick a slot with hashMask, then walk its chain, and entries marked
 * ignored never match. Lookups that find nothing return null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SerializerLookup
{
    public final LookupBucket[] buckets;
    public final int hashMask;

    public SerializerLookup(final HashMap hashMap) {
        final int size = hashMap.size();
        int roundUpToPowerOfTwo;
        // Target slot count is twice the entry count up to 64 entries, then 1.25 times. Example: 5
        // entries target 10, so the table has 16 slots and the mask is 15; 100 entries target 125,
        // giving 128 slots.
        if (size <= 64) {
            roundUpToPowerOfTwo = size + size;
        }
        else {
            roundUpToPowerOfTwo = size + (size >> 2);
        }
        int j;
        // Starts at 8 and doubles until it reaches the target, so the size is a power of two and
        // an empty map still gets 8 slots.
        for (j = 8; j < roundUpToPowerOfTwo; j += j) {}
        this.hashMask = j - 1;
        final LookupBucket[] buckets = new LookupBucket[j];
        for (final Map.Entry entry : (Set<Map.Entry>)hashMap.entrySet()) {
            final LookupKey key = (LookupKey)entry.getKey();
            final int index = key.hash & this.hashMask;
            // Each new entry is pushed onto the front of its slot's chain, so later entries are
            // checked first.
            buckets[index] = new LookupBucket(buckets[index], key, (ValueSerializer<Object>)entry.getValue());
        }
        this.buckets = buckets;
    }

    public final ValueSerializer<Object> findByType(final ValueType key) {
        LookupBucket lookupBucket = this.buckets[key.hash - 1 & this.hashMask];
        if (lookupBucket == null) {
            return null;
        }
        // The head of the chain is checked first, then each following entry; key equality uses
        // ValueType.equals.
        if (!lookupBucket.ignored && key.equals(lookupBucket.key)) {
            return lookupBucket.serializer;
        }
        while ((lookupBucket = lookupBucket.next) != null) {
            if (!lookupBucket.ignored && key.equals(lookupBucket.key)) {
                return lookupBucket.serializer;
            }
        }
        return null;
    }

    public final ValueSerializer<Object> findByClass(final Class<?> clazz) {
        // Slots are chosen from the hash of the class name, and matching compares the raw class by
        // identity.
        LookupBucket lookupBucket = this.buckets[clazz.getName().hashCode() & this.hashMask];
        if (lookupBucket == null) {
            return null;
        }
        if (lookupBucket.rawType == clazz && !lookupBucket.ignored) {
            return lookupBucket.serializer;
        }
        while ((lookupBucket = lookupBucket.next) != null) {
            if (lookupBucket.rawType == clazz && !lookupBucket.ignored) {
                return lookupBucket.serializer;
            }
        }
        return null;
    }

    public static final class LookupBucket
    {
        public final LookupBucket next;
        public final ValueSerializer<Object> serializer;
        public final boolean ignored;
        public final Class<?> rawType;
        public final ValueType key;

        public LookupBucket(final LookupBucket next, final LookupKey lookupKey, final ValueSerializer<Object> serializer) {
            this.next = next;
            this.serializer = serializer;
            this.ignored = lookupKey.ignored;
            this.rawType = lookupKey.rawType;
            this.key = lookupKey.type;
        }
    }
}
