/*
 * An immutable navigable set backed by an ImmutableList that is kept in comparator order. Lookups
 * such as contains, floor, ceiling and the subset views binary-search that list through headIndex
 * and tailIndex. getSubSet turns the resulting index ranges into new sets over sublists. Every
 * mutating method throws UnsupportedOperationException. The descending view is built lazily and
 * linked back to this set, so each direction is created at most once per pair.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;

public final class ImmutableSortedSet<E> extends ImmutableSortedSetBase<E> implements NavigableSet<E>, SortedIterable<E> {
    /**
     * Defines the order of elements; the binary searches below assume elements is already sorted
     * by it, and the constructor does not check this.
     */
    public final transient Comparator<? super E> comparator;
    public final transient ImmutableList<E> elements;
    /**
     * Lazily filled cache for descendingSet; it stays null until that method first runs.
     */
    public transient ImmutableSortedSet<E> descendingSet;

    static{
        // reading the field makes sure ImmutableList is initialized first
        UnmodifiableListIterator emptyIterator = ImmutableList.EMPTY_ITR;
        // Shared empty set for the natural ordering, reused by getSubSet and descendingSet
        // whenever an empty result has that comparator.
        NATURAL_EMPTY_SET = new ImmutableSortedSet(RegularImmutableList.EMPTY, NaturalOrdering.INSTANCE);
    }
    public static final ImmutableSortedSet NATURAL_EMPTY_SET;

    public ImmutableSortedSet(final ImmutableList elements, final Comparator comparator) {
        this.comparator = comparator;
        this.elements = elements;
    }

    @Deprecated
    public final void addFirst(final Object o) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final void addLast(final Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object ceiling(final Object o) {
        // tailIndex(o, true) is the first position whose element is not less than o. Example: over
        // [10,20,30], ceiling(20) gives index 1, so 20, and ceiling(35) gives 3, which equals
        // size, so null.
        final int lowerBound = this.tailIndex(o, true);
        final ImmutableList<E> elements = this.elements;
        if(lowerBound == elements.size()) {
            return null;
        }
        return elements.get(lowerBound);
    }

    @Override
    public final Comparator<? super E> comparator() {
        return (Comparator<? super E>)this.comparator;
    }

    @Override
    public final boolean contains(final Object o) {
        // A null argument, or one the comparator cannot handle (ClassCastException), counts as
        // absent instead of throwing.
        if(o != null) {
            try {
                if(Collections.binarySearch(this.elements, o, (Comparator<? super Object>)this.comparator) >= 0) {
                    return true;
                }
            }
            catch(ClassCastException ex) {
            }
        }
        return false;
    }

    @Override
    public final boolean containsAll(final Collection<?> c) {
        Collection<?> targets = c;
        // A multiset is reduced to its distinct elements so that duplicates do not disturb the
        // merge walk below.
        if(c instanceof Multiset) {
            targets = ((Multiset<?>)c).elementSet();
        }
        // The merge walk needs both sides in the same order; for a different comparator, or at
        // most one target, the generic element-by-element check is used.
        if(!SortedCollections.hasSameComparator(this.comparator, targets) || targets.size() <= 1) {
            return super.containsAll(targets);
        }
        final UnmodifiableListIterator<E> listIterator = this.elements.listIterator(0);
        final Iterator<?> iterator = targets.iterator();
        // An empty set cannot contain the two or more targets that reach this point.
        if(!listIterator.hasNext()) {
            return false;
        }
        Object target = iterator.next();
        Object element = listIterator.next();
        try {
            while(true) {
                // Merge walk over two sorted sequences. An element below the target advances the
                // element, an equal one advances the target, and an element above the target means
                // the target is missing. Example: this [1,3,5] with targets [3,4]: 1<3 advances,
                // 3=3 moves to 4, 5>4 returns false.
                final int compare = ((Comparator<Object>)this.comparator).compare(element, target);
                if(compare >= 0) {
                    if(compare != 0) {
                        return false;
                    }
                    if(!iterator.hasNext()) {
                        return true;
                    }
                    target = iterator.next();
                }
                else {
                    if(!listIterator.hasNext()) {
                        return false;
                    }
                    element = listIterator.next();
                }
            }
        }
        catch(NullPointerException | ClassCastException ex) {
            return false;
        }
    }

    @Override
    public final Iterator<E> descendingIterator() {
        return this.elements.reverse().listIterator(0);
    }

    @Override
    public final NavigableSet<E> descendingSet() {
        NavigableSet<E> descending = this.descendingSet;
        if(descending == null) {
            // The reversed view keeps the reversed comparator so that its own navigation methods
            // work in descending order.
            final Comparator<? super E> reverseOrder = Collections.reverseOrder(this.comparator);
            ImmutableSortedSet<E> immutableSortedSet;
            if(this.isEmpty()) {
                // For an empty set the shared natural empty set is reused only when the reversed
                // comparator is that very instance; otherwise a new empty set carries the reversed
                // comparator.
                if(NaturalOrdering.INSTANCE == reverseOrder) {
                    immutableSortedSet = (ImmutableSortedSet<E>)ImmutableSortedSet.NATURAL_EMPTY_SET;
                }
                else {
                    UnmodifiableListIterator emptyIterator = ImmutableList.EMPTY_ITR;
                    immutableSortedSet = (ImmutableSortedSet<E>)new ImmutableSortedSet((ImmutableList<Object>)RegularImmutableList.EMPTY, (Comparator<? super Object>)reverseOrder);
                }
            }
            else {
                immutableSortedSet = new ImmutableSortedSet<E>(this.elements.reverse(), reverseOrder);
            }
            descending = (this.descendingSet = immutableSortedSet);
            // Linking back means calling descendingSet on the view returns this original set
            // rather than building a third one.
            immutableSortedSet.descendingSet = this;
        }
        return descending;
    }

    @Override
    public final int e(final Object[] array) {
        return this.elements.e(array);
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Set)) {
            return false;
        }
        final Set set = (Set)o;
        final ImmutableList<E> elements = this.elements;
        // Sets of different size cannot be equal, and two empty sets always are.
        if (elements.size() != set.size()) {
            return false;
        }
        if (this.isEmpty()) {
            return true;
        }
        final Comparator comparator = this.comparator;
        // With a different ordering the other set's iteration order is unrelated, so membership is
        // checked instead.
        if (!SortedCollections.hasSameComparator(comparator, set)) {
            return this.containsAll(set);
        }
        final Iterator iterator = set.iterator();
        try {
            final UnmodifiableListIterator listIterator = elements.listIterator(0);
            while (listIterator.hasNext()) {
                final Object element = listIterator.next();
                // With the same ordering both iterators yield matching elements pairwise. A null
                // in the other set, or one that iterates fewer than size() elements
                // (NoSuchElementException), makes the sets unequal.
                final Object other = iterator.next();
                if (other != null) {
                    if (comparator.compare(element, other) != 0) {
                        return false;
                    }
                    continue;
                }
                else {
                    return false;
                }
            }
            return true;
        }
        catch (ClassCastException | NoSuchElementException ex) {
            return false;
        }
    }

    @Override
    public final E first() {
        if(!this.isEmpty()) {
            return this.elements.get(0);
        }
        // On an empty set the failure is raised through EmptySetErrors instead of reading index 0.
        EmptySetErrors.throwNoSuchElement();
        return null;
    }

    @Override
    public final E floor(final Object o) {
        // headIndex(o, true) counts the elements not greater than o, so one less is the last of
        // them. Example: over [10,20,30], floor(20) gives 2-1=1, so 20, and floor(5) gives 0-1=-1,
        // so null.
        final int index = this.headIndex(o, true) - 1;
        if(index == -1) {
            return null;
        }
        return this.elements.get(index);
    }

    public final E getFirst() {
        return this.first();
    }

    public final E getLast() {
        return this.last();
    }

    @Override
    public final int h() {
        return this.elements.h();
    }


    @Override
    public final SortedSet<E> headSet(final E toElement) {
        // getClass forces a NullPointerException on a null bound before any search.
        toElement.getClass();
        return this.getSubSet(0, this.headIndex(toElement, false));
    }

    @Override
    public final E higher(final Object o) {
        final int lowerBound = this.tailIndex(o, false);
        final ImmutableList<E> elements = this.elements;
        if(lowerBound == elements.size()) {
            return null;
        }
        return elements.get(lowerBound);
    }

    @Override
    public final Iterator<E> iterator() {
        return this.elements.listIterator(0);
    }


    @Override
    public final int j() {
        return this.elements.j();
    }

    @Override
    public final ImmutableList l() {
        return this.elements;
    }

    @Override
    public final E last() {
        if(!this.isEmpty()) {
            final ImmutableList<E> elements = this.elements;
            return elements.get(elements.size() - 1);
        }
        EmptySetErrors.throwNoSuchElement();
        return null;
    }

    @Override
    public final E lower(final Object o) {
        // Exclusive head index minus one. Example: over [10,20,30], lower(20) gives 1-1=0, so 10.
        final int index = this.headIndex(o, false) - 1;
        if(index == -1) {
            return null;
        }
        return this.elements.get(index);
    }

    @Override
    public final Object[] p() {
        return this.elements.p();
    }

    /**
     * Polling would remove an element, so like every mutator here it throws.
     */
    @Deprecated
    @Override
    public final E pollFirst() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final E pollLast() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final E removeFirst() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final E removeLast() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return this.elements.size();
    }

    @Override
    public final SortedSet<E> subSet(final E fromElement, final E toElement) {
        fromElement.getClass();
        toElement.getClass();
        // Bounds in reverse order are rejected through RangeErrors; equal bounds give an empty
        // range.
        if(this.comparator.compare(fromElement, toElement) <= 0) {
            // Cuts the tail first, then the head of that tail. Example: over [10,20,30,40],
            // subSet(15,35) takes tailIndex 1 to get [20,30,40], then headIndex(35,false)=2 gives
            // [20,30].
            final ImmutableSortedSet<E> tail = this.getSubSet(this.tailIndex(fromElement, true), this.elements.size());
            return tail.getSubSet(0, tail.headIndex(toElement, false));
        }
        RangeErrors.throwInvalidRange();
        return null;
    }

    /**
     * Returns how many leading elements lie below o, counting an equal element only when
     * inclusive. A miss uses the insertion point that binarySearch encodes as -(point)-1, which ~
     * decodes. Example: over [10,20,30], 25 gives -3 and ~(-3)=2; 20 gives 2 when inclusive and 1
     * when not.
     */
    public final int headIndex(final Object o, final boolean inclusive) {
        o.getClass();
        final int binarySearch = Collections.binarySearch(this.elements, o, (Comparator<? super Object>)this.comparator);
        if(binarySearch >= 0) {
            int index;
            if(inclusive) {
                index = binarySearch + 1;
            }
            else {
                index = binarySearch;
            }
            return index;
        }
        return ~binarySearch;
    }

    @Override
    public final SortedSet<E> tailSet(final E fromElement) {
        fromElement.getClass();
        return this.getSubSet(this.tailIndex(fromElement, true), this.elements.size());
    }

    /**
     * Returns the index of the first element above o, or at o when inclusive. Example: over
     * [10,20,30], 20 gives 1 when inclusive and 2 when not; 35 gives 3, the size.
     */
    public final int tailIndex(final Object o, final boolean inclusive) {
        o.getClass();
        final int binarySearch = Collections.binarySearch(this.elements, o, (Comparator<? super Object>)this.comparator);
        if (binarySearch >= 0) {
            int index;
            if (inclusive) {
                index = binarySearch;
            }
            else {
                index = binarySearch + 1;
            }
            return index;
        }
        return ~binarySearch;
    }

    public final ImmutableSortedSet<E> getSubSet(final int fromIndex, final int toIndex) {
        final ImmutableList<E> elements = this.elements;
        // The full range returns this set itself rather than a copy.
        if(fromIndex == 0) {
            if(toIndex == elements.size()) {
                return this;
            }
        }
        // A non-empty range becomes a new set over the sublist with the same comparator.
        if(fromIndex < toIndex) {
            final ImmutableList<E> subList = elements.subList(fromIndex, toIndex);
            return new ImmutableSortedSet<E>((ImmutableList<E>)subList, this.comparator);
        }
        // An empty range still keeps this set's comparator, reusing the shared empty set only for
        // the natural ordering.
        if(NaturalOrdering.INSTANCE == this.comparator) {
            return (ImmutableSortedSet<E>)ImmutableSortedSet.NATURAL_EMPTY_SET;
        }
        UnmodifiableListIterator emptyIterator = ImmutableList.EMPTY_ITR;
        return new ImmutableSortedSet<E>((ImmutableList<E>)RegularImmutableList.EMPTY, this.comparator);
    }

    @Override
    public final NavigableSet<E> headSet(final E toElement, final boolean inclusive) {
        toElement.getClass();
        return this.getSubSet(0, this.headIndex(toElement, inclusive));
    }

    @Override
    public final NavigableSet<E> tailSet(final E fromElement, final boolean inclusive) {
        fromElement.getClass();
        return this.getSubSet(this.tailIndex(fromElement, inclusive), this.elements.size());
    }

    @Override
    public final NavigableSet<E> subSet(final E fromElement, final boolean fromInclusive, final E toElement, final boolean toInclusive) {
        fromElement.getClass();
        toElement.getClass();
        if(this.comparator.compare(fromElement, toElement) <= 0) {
            // Same two-step cut as the two-argument subSet, with each bound's inclusiveness passed
            // on to tailIndex and headIndex.
            final ImmutableSortedSet<E> tail = this.getSubSet(this.tailIndex(fromElement, fromInclusive), this.elements.size());
            return tail.getSubSet(0, tail.headIndex(toElement, toInclusive));
        }
        RangeErrors.throwInvalidRange();
        return null;
    }

}
