/*
 * Picks a serializer per property from its format overrides. A string shape switches BigDecimal to
 * its as-string serializer and any other handled type to the general to-string one; otherwise this
 * instance is kept.
 */
package unnamed;

import java.math.BigDecimal;

public abstract class NumberDeserializerBase<T> extends ScalarSerializerBase implements ContextualProvider
{
    public NumberDeserializerBase(Class paramClass)
    {
        super(paramClass);
        return;
    }

    @Override
    public final ValueSerializer<?> createContextual(SerializerContext ctxt, PropertyInfo property)
    {
        ScalarSerializerBase sd = this;
        Class vc = this.handledType;

        // A null result means no override applies, so this serializer is returned unchanged.
        FormatSpec.Value format = SerializerHelpers.findFormatOverrides(ctxt, property, vc);

        // Shape ordinal 8 requests the value to be written as a string
        if((format != null) && (format.shape.ordinal() == 8))
        {
            if(vc == BigDecimal.class)
            {
                NumberSerializerImpl numberSerializer = NumberSerializerImpl.INSTANCE;
                return NumberSerializerImpl.BigDecimalAsString.INSTANCE;
            }

            sd = ToStringSerializerImpl.INSTANCE;
        }

        return sd;
    }
}
