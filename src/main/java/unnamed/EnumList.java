/*
 * Read-only list view over an array of enum constants, with size and get taken from the array.
 * contains, indexOf and lastIndexOf look only at the position equal to the element's ordinal and
 * match by identity, so they depend on the array holding each constant at its ordinal. Java
 * serialization writes an EnumListProxy instead of this object and refuses to read this class
 * directly.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class EnumList<T extends Enum<T>> extends AbstractListBase implements IndexedCollection, Serializable
{
    public final T[] values;

    public EnumList(final T[] values) {
        super(0);
        // getClass on the array throws NullPointerException at once for a null array, so a null
        // array never gets stored.
        values.getClass();
        this.values = values;
    }

    /**
     * Direct deserialization always fails; streams contain the proxy from writeReplace instead.
     */
    private void readObject(final ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private Object writeReplace() {
        return new EnumListProxy(this.values);
    }

    @Override
    public final boolean contains(final Object o) {
        if (!(o instanceof Enum)) {
            return false;
        }
        final Enum enum1 = (Enum)o;
        final T[] values = this.values;
        final int ordinal = enum1.ordinal();
        // A match needs the entry at the element's ordinal to be that same constant. Example: for
        // [A, B, C] with ordinals 0, 1, 2, contains(B) reads position 1, finds B and returns true;
        // a non-enum argument returns false first.
        return (Enum)ArrayCopy.getOrNull(ordinal, values) == enum1;
    }

    @Override
    public final Object get(final int n) {
        final T[] values = this.values;
        final int length = values.length;
        // Out-of-range indices go to ObjectFactory.throwIndexOutOfBounds with a message built from
        // the index and size; the null return after it is reached only if that call returns.
        if (n >= 0 && n < length) {
            return values[n];
        }
        ObjectFactory.throwIndexOutOfBounds(Preconditions.badIndex(n, length, "index: ", ", size: "));
        return null;
    }

    @Override
    public final int getSize() {
        return this.values.length;
    }

    @Override
    public final int indexOf(final Object o) {
        if (!(o instanceof Enum)) {
            return -1;
        }
        final Enum enum1 = (Enum)o;
        final int ordinal = enum1.ordinal();
        Enum enum2;
        // The value read at the ordinal counts only if it is the same constant; otherwise the
        // result is -1.
        if ((enum2 = (Enum)ArrayCopy.getOrNull(ordinal, this.values)) != enum1) {
            enum2 = null;
        }
        if (enum2 != null) {
            return ordinal;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(final Object o) {
        if (!(o instanceof Enum)) {
            return -1;
        }
        final Enum enum1 = (Enum)o;
        final int ordinal = enum1.ordinal();
        Enum enum2;
        // Only the ordinal's position is checked, so lastIndexOf always agrees with indexOf.
        if ((enum2 = (Enum)ArrayCopy.getOrNull(ordinal, this.values)) != enum1) {
            enum2 = null;
        }
        if (enum2 != null) {
            return ordinal;
        }
        return -1;
    }
}
