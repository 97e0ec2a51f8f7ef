package unnamed;

import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.ranges.CharProgressionIterator;

import java.util.Iterator;

public final class CharRange implements Iterable<Character>, KMappedMarker {

    static {
        new CharRange('\u0001', (char) 0);
    }

    public final char last;

    public final char first;

    public final int step;

    public CharRange(char first, char endInclusive) {
        this.first = first;
        this.last = (char) ProgressionUtilKt.getProgressionLastElement(first, endInclusive, 1);
        this.step = 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CharRange) {
            if (CharMath.compare(this.first, this.last) > 0) {
                CharRange charRange = (CharRange) obj;
                if (CharMath.compare(charRange.first, charRange.last) > 0) {
                    return true;
                }
            }
            CharRange charRange2 = (CharRange) obj;
            if (this.first == charRange2.first) {
                if (this.last == charRange2.last) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (CharMath.compare(this.first, this.last) > 0) {
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new CharProgressionIterator(this.first, this.last, this.step);
    }

    @Override
    public final String toString() {
        return ((Object) Character.valueOf(this.first)) + ".." + ((Object) Character.valueOf(this.last));
    }
}
