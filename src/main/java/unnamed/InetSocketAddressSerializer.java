/*
 * Writes an InetSocketAddress as a single JSON text value of the form host:port. The host is taken
 * from the resolved address when there is one, otherwise from the unresolved host name. The typed
 * variant wraps that same text in a type prefix and suffix.
 */
package unnamed;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class InetSocketAddressSerializer extends ScalarValueSerializer
{

    public InetSocketAddressSerializer(final Class clazz)
    {

        super(clazz);
    }

    /**
     * Static so both serialize paths share one formatting routine.
     */
    public static void writeHostAddress(final InetSocketAddress o, final JsonOutput output)
    {

        final InetAddress address = o.getAddress();
        String s;
        if (address == null) {
            s = o.getHostName();
        }
        else {
            // InetAddress.toString() yields "name/literal", or "/literal" when no name is known.
            s = address.toString().trim();
        }
        // 47 is the slash that separates the name from the literal in that form.
        final int index = s.indexOf(47);
        if (index >= 0) {
            // A leading slash means there is no name, so the literal is used. IPv6 literals get
            // square brackets so the port's colon stays unambiguous, turning "/::1" with port 80
            // into "[::1]:80".
            if (index == 0) {
                if (address instanceof Inet6Address) {
                    s = "[" + s.substring(1) + "]";
                }
                else {
                    s = s.substring(1);
                }
            }
            else {
                // A name is present, so it is kept and the literal dropped: "name/literal" with
                // port 80 becomes "name:80".
                s = s.substring(0, index);
            }
        }
        output.writeText(s + ":" + o.getPort());
    }

    @Override
    public final void serialize(final Object o, final JsonOutput output, final SerializationScope scope)
    {

        writeHostAddress((InetSocketAddress) o, output);
    }

    @Override
    public final void serializeWithType(final Object o, final JsonOutput output, final SerializationScope scope, final TypeBinding typeBinding)
    {

        final InetSocketAddress inetSocketAddress = (InetSocketAddress) o;
        final TypeIdInfo typeId = typeBinding.createTypeId(inetSocketAddress, TokenKind.VALUE_STRING);
        // Records the value type as InetSocketAddress itself rather than the runtime subclass.
        typeId.forValueType = InetSocketAddress.class;
        final TypeIdInfo written = typeBinding.writePrefix(output, typeId);
        writeHostAddress(inetSocketAddress, output);
        // The suffix must receive the id returned by writePrefix so the wrapping closes in the
        // same form it opened.
        typeBinding.writeSuffix(output, written);
    }
}
