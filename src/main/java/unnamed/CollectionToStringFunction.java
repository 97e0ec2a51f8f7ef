package unnamed;

public final class CollectionToStringFunction implements ClickHandler {
    public final BaseCollection collection;

    public CollectionToStringFunction(BaseCollection collection) {
        this.collection = collection;
    }

    @Override
    public final Object formatElement(Object obj) {
        // The identity check keeps a collection that contains itself from recursing without end
        // when printed.
        if (obj == this.collection) {
            return "(this Collection)";
        }
        return String.valueOf(obj);
    }
}
