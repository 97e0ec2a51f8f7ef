/*
 * Formats one element for a collection's string form, printing a placeholder instead of recursing
 * when the collection contains itself.
 */
package unnamed;

public final class CollectionToStringFunction implements kotlin.jvm.functions.Function1 {
    public final kotlin.collections.AbstractCollection collection;

    public CollectionToStringFunction(kotlin.collections.AbstractCollection collection) {
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        if (obj == this.collection) {
            return "(this Collection)";
        }
        return String.valueOf(obj);
    }
}
