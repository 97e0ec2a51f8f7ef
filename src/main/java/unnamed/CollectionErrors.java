// Stands for kotlin's empty-sequence failure (Sequence.first() on no elements): noSuchElement throws NoSuchElementException.
package unnamed;

public final class CollectionErrors {
    public static void noSuchElement(String message) { throw new java.util.NoSuchElementException(message); }
}
