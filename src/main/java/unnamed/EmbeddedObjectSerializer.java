/*
 * Serializer registered for EmbeddedValue. The typed path builds a type id tagged with the
 * embedded-object token kind and writes its prefix before handling the value.
 */
package unnamed;

@InternalImplementation
public final class EmbeddedObjectSerializer extends BasicSerializer
{

    public EmbeddedObjectSerializer()
    {

        // Passing EmbeddedValue.class tells the base serializer which type this handles.
        super(EmbeddedValue.class);
    }

    @Override
    public final void serialize(final Object o, final JsonOutput output, final SerializationScope scope)
    {

        ((EmbeddedValue) o).getClass();
        throw null;
    }

    @Override
    public final void serializeWithType(final Object o, final JsonOutput output, final SerializationScope scope, final TypeBinding typeBinding)
    {

        final EmbeddedValue value = (EmbeddedValue) o;
        // The prefix is written before the value is touched, so it reaches the output first.
        typeBinding.writePrefix(output, typeBinding.createTypeId(value, TokenKind.VALUE_EMBEDDED_OBJECT));
        value.getClass();
        throw null;
    }
}
