/*
 * An array-backed list whose elements array may be longer than size; only slots below size belong
 * to the list. Every mutator calls ensureMutable before touching storage, and each change bumps
 * modCount. Index checks pass out-of-range indexes to Bounds.fail with an "Index:…, Size:…"
 * message. When full, capacity grows to size * 3 / 2 + 1, so an empty backing array becomes length
 * 1 and a full length 4 becomes 7.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class GuardedArrayList<E> extends MutabilityAwareList<E> implements RandomAccess {
  /**
   * Shared empty instance built over a zero-length array with mutable set to false.
   */
  public static final GuardedArrayList<Object> EMPTY = new GuardedArrayList<>(new Object[0], 0, false);
  public E[] elements;
  public int size;

  /**
   * Keeps the caller's array reference as is; size is taken without checking and must be at most
   * elements.length.
   */
  public GuardedArrayList(E[] elements, int size, boolean mutable) {
    super(mutable);
    this.elements = elements;
    this.size = size;
  }

  @Override
  public final void add(int index, E element) {
    ensureMutable();
    if (index >= 0 && index <= this.size) {
      // With spare room, the tail shifts right by one in place, and at index == size nothing
      // moves. Otherwise a larger array is built with the gap at index already open.
      if (this.size < this.elements.length) {
        System.arraycopy(this.elements, index, this.elements, index + 1, this.size - index);
      } else {
        Object[] newArray = new Object[this.size * 3 / 2 + 1];
        System.arraycopy(this.elements, 0, newArray, 0, index);
        System.arraycopy(this.elements, index, newArray, index + 1, this.size - index);
        this.elements = (E[]) newArray;
      }

      this.elements[index] = element;
      ++this.size;
      ++this.modCount;
    } else {
      StringBuilder builder = StringBuilders.of(index, "Index:", ", Size:");
      Bounds.fail(this.size, builder);
    }
  }

  @Override
  public final E get(int index) {
    checkIndex(index);
    return this.elements[index];
  }

  public final void checkIndex(int index) {
    if (index < 0 || index >= this.size) {
      StringBuilder builder = StringBuilders.of(index, "Index:", ", Size:");
      Bounds.fail(this.size, builder);
    }
  }

  @Override
  public final ListTypes.CapacityList ensureCapacity(int minimumCapacity) {
    // Returns a new mutable list over a copy sized to minimumCapacity instead of growing this one.
    // A capacity below size goes to Arguments.invalid.
    if (minimumCapacity >= this.size) {
      Object[] newBuffer = Arrays.copyOf(this.elements, minimumCapacity);
      return new GuardedArrayList<>(newBuffer, this.size, true);
    } else {
      Arguments.invalid();
      return null;
    }
  }

  @Override
  public final E remove(int index) {
    ensureMutable();
    checkIndex(index);
    Object old = this.elements[index];
    // Removing the last element needs no shift, so only size drops.
    if (index < this.size - 1) {
      System.arraycopy(this.elements, index + 1, this.elements, index, this.size - index - 1);
    }

    --this.size;
    ++this.modCount;
    return (E) old;
  }

  @Override
  public final E set(int index, E e) {
    ensureMutable();
    checkIndex(index);
    Object oldValue = this.elements[index];
    this.elements[index] = e;
    ++this.modCount;
    return (E) oldValue;
  }

  @Override
  public final int size() {
    return this.size;
  }

  @Override
  public final boolean add(E value) {
    ensureMutable();
    if (this.size == this.elements.length) {
      this.elements = Arrays.copyOf(this.elements, this.size * 3 / 2 + 1);
    }

    this.elements[this.size++] = value;
    ++this.modCount;
    return true;
  }
}
