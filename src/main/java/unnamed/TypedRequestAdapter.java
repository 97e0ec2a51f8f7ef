/*
 * Abstract typed handler whose three constructors only forward to TypedHandlerBase. Subclasses
 * must implement withOptions, which returns an adapter for a given TypeOptions value.
 */
package unnamed;

public abstract class TypedRequestAdapter<T> extends TypedHandlerBase<T>
{
    public TypedRequestAdapter(int methodType, Class responseType) {
        super(methodType, responseType);
    }

    public TypedRequestAdapter(Class responseType) {
        super(responseType);
    }

    public TypedRequestAdapter(ValueType type) {
        super(type);
    }

    public abstract TypedRequestAdapter<?> withOptions(TypeOptions optionMask);
}
