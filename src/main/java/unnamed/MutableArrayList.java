/*
 * Array-backed random-access list whose elements sit in array[0..size), with spare slots past
 * size. Mutators first call ensureMutable from GuardedList, which receives its flag from the
 * constructor, then check bounds and bump modCount. When array is full, add grows it to the
 * capacity given by ArrayMath.scaledCapacity. EMPTY_LIST shares the zero-length EMPTY_ARRAY and is
 * built with the flag false, while mutableCopyWithCapacity always builds its copy with true.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class MutableArrayList extends GuardedList implements RandomAccess {
    public Object[] array;
    public int size;
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final MutableArrayList EMPTY_LIST = new MutableArrayList(EMPTY_ARRAY, 0, false);

    public MutableArrayList(Object[] objArr, int i, boolean z) {
        super(z);
        this.array = objArr;
        this.size = i;
    }

    @Override
    public final void add(int i, Object e) {
        ensureMutable();
        if (i >= 0) {
            int i2 = this.size;
            if (i <= i2) {
                int i3 = i + 1;
                Object[] objArr = this.array;
                int length = objArr.length;
                // With room left, the tail shifts right by one to open slot i; for example, with
                // size 3 in an array of length 5, add(1, x) moves items 1..2 to 2..3.
                if (i2 < length) {
                    System.arraycopy(objArr, i, objArr, i3, i2 - i);
                } else {
                    // When full, the head and the tail are copied into a larger array around the
                    // gap at i in one pass.
                    Object[] objArr2 = new Object[ArrayMath.scaledCapacity(length, 3, 2, 1, 10)];
                    System.arraycopy(this.array, 0, objArr2, 0, i);
                    System.arraycopy(this.array, i, objArr2, i3, this.size - i);
                    this.array = objArr2;
                }
                this.array[i] = e;
                this.size++;
                modCount++;
                return;
            }
        }
        // Reached for i below 0 or above size; i equal to size appends.
        ObjectFactory.indexOutOfBounds(CheckUtils.indexMessage(i, this.size, "Index:", ", Size:"));
    }

    @Override
    public final CopyableList mutableCopyWithCapacity(int i) {
        // A capacity below size is refused through CheckUtils.fail, and capacity 0 reuses
        // EMPTY_ARRAY.
        if (i >= this.size) {
            Object[] objArr = i == 0 ? EMPTY_ARRAY : Arrays.copyOf(this.array, i);
            return new MutableArrayList(objArr, this.size, true);
        }
        CheckUtils.fail();
        return null;
    }

    public final void ensureIndexIsValid(int i) {
        if (i >= 0 && i < this.size) {
            return;
        }
        ObjectFactory.indexOutOfBounds(CheckUtils.indexMessage(i, this.size, "Index:", ", Size:"));
    }

    @Override
    public final Object get(int i) {
        ensureIndexIsValid(i);
        return this.array[i];
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        ensureIndexIsValid(i);
        Object e = this.array[i];
        int i2 = this.size;
        // Removing the last element needs no shift; otherwise size - i - 1 items move left by one.
        if (i < i2 - 1) {
            System.arraycopy(this.array, i + 1, this.array, i, (i2 - i) - 1);
        }
        this.size--;
        modCount++;
        return e;
    }

    @Override
    public final Object set(int i, Object e) {
        ensureMutable();
        ensureIndexIsValid(i);
        Object e2 = this.array[i];
        this.array[i] = e;
        modCount++;
        return e2;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object e) {
        ensureMutable();
        int i = this.size;
        Object[] objArr = this.array;
        if (i == objArr.length) {
            this.array = Arrays.copyOf(objArr, ArrayMath.scaledCapacity(objArr.length, 3, 2, 1, 10));
        }
        Object[] objArr2 = this.array;
        int i2 = this.size;
        this.size = i2 + 1;
        objArr2[i2] = e;
        modCount++;
        return true;
    }
}
