/*
 * An abstract random-access List whose reads go through the size and get methods supplied by
 * subclasses. Each mutator shown here throws UnsupportedOperationException. Static helpers build
 * instances from an array or an ArrayList, and an empty result always maps to the shared f64.k. It
 * provides index-based hashCode, equals, indexOf, lastIndexOf, contains, subList and an array copy
 * in e. Null is never matched as an element: t rejects null entries, and indexOf and lastIndexOf
 * return -1 for null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class r44 extends h44 implements List, RandomAccess {
  /**
   * The shared iterator that listIterator returns for any empty list, whatever position was
   * requested.
   */
  public static final l44 h = new l44(f64.k, 0);

  @Override
  @Deprecated
  public final Object set(int i, Object obj) {
    throw new UnsupportedOperationException();
  }

  @Override // java.util.List
  public final ListIterator listIterator() {
    return listIterator(0);
  }

  /**
   * Copies the elements into dst starting at index 0 and returns the count. dst needs at least
   * size() slots, or ArrayIndexOutOfBoundsException is thrown.
   */
  @Override
  public int e(Object[] dst) {
    int size = size();
    for (int i = 0; i < size; i++) {
      dst[i] = get(i);
    }
    return size;
  }

  @Override
  public final int hashCode() {
    // Uses the same formula as List.hashCode, so equal lists hash alike across List classes. For
    // example, a single element a gives 31 + a.hashCode().
    int hash = 1;
    int size = size();

    for (int i = 0; i < size; i++) {
      hash = ((hash * 31) + get(i).hashCode());
    }

    return hash;
  }

  /**
   * A size of 0 returns the shared empty instance; any other size is passed to f64 together with
   * the array.
   */
  public static f64 s(int size, Object[] contents) {
    if (size == 0) {
      return f64.k;
    } else {
      return new f64(size, contents);
    }
  }

  public static r44 t(ArrayList list) {
    // toArray takes a snapshot, so later changes to list do not reach the result.
    Object[] contents = list.toArray();
    int size = contents.length;

    for (int i = 0; i < size; i++) {
      if (contents[i] == null) {
        // The message includes the index of the first null element found.
        CrashReportEnqueueCallback.throwNullPointer(MessageBuilder2.build(i, "at index "));
        return null;
      }
    }
    return s(size, contents);
  }

  public r44 q() {
    // Lists of 0 or 1 element return themselves; longer lists are wrapped in o44.
    return size() <= 1 ? this : new o44(this);
  }

  @Override
  @Deprecated
  public final r44 l() {
    return this;
  }

  @Override // java.util.List
  public int indexOf(Object obj) {
    if (obj == null) {
      return -1;
    }
    int size = size();
    for (int i = 0; i < size; i++) {
      if (obj.equals(get(i))) {
        return i;
      }
    }
    return -1;
  }

  @Override // java.util.List
  public int lastIndexOf(Object obj) {
    if (obj == null) {
      return -1;
    }
    for (int size = size() - 1; size >= 0; size--) {
      if (obj.equals(get(size))) {
        return size;
      }
    }
    return -1;
  }

  @Override // java.util.List
  public final l44 listIterator(int i) {
    // The position is checked against size by m14.b before use, and empty lists then share h.
    m14.b(i, size());
    if (isEmpty()) {
      return h;
    }
    return new l44(this, i);
  }

  @Override // java.util.List
  public final Iterator iterator() {
    return listIterator(0);
  }

  @Override
  public boolean contains(Object obj) {
    return indexOf(obj) >= 0;
  }

  @Override // java.util.List
  public r44 subList(int from, int to) {
    m14.c(from, to, size());
    int length = to - from;
    // A full range returns this, and an empty range returns f64.k. For example, size 5 with
    // subList(1, 3) gives p44(this, 1, 2).
    if (length == size()) {
      return this;
    }
    if (length == 0) {
      return f64.k;
    }
    return new p44(this, from, length);
  }

  @Override // java.util.List
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof List) {
      List list = (List) obj;
      int size = size();
      if (size == list.size()) {
        // RandomAccess lists are compared by index; other lists are compared by walking both
        // iterators in step.
        if (list instanceof RandomAccess) {
          for (int i = 0; i < size; i++) {
            Object element = get(i);
            Object other = list.get(i);
            if (element != other && (element == null || !element.equals(other))) {
              return false;
            }
          }
          return true;
        } else {
          l44 listIterator = listIterator(0);
          Iterator it = list.iterator();
          while (listIterator.hasNext()) {
            if (!it.hasNext()) {
              return false;
            }
            Object next = listIterator.next();
            Object otherNext = it.next();
            if (next != otherNext && (next == null || !next.equals(otherNext))) {
              return false;
            }
          }

          // The sizes already matched, so leftover elements in the other list can only appear if
          // that list changed during the walk.
          return !it.hasNext();
        }
      }
    }
    return false;
  }

  @Override // java.util.List
  @Deprecated
  public final Object remove(int i) {
    throw new UnsupportedOperationException();
  }

  @Override // java.util.List
  @Deprecated
  public final boolean addAll(int i, Collection collection) {
    throw new UnsupportedOperationException();
  }

  @Override // java.util.List
  @Deprecated
  public final void add(int i, Object obj) {
    throw new UnsupportedOperationException();
  }
}
