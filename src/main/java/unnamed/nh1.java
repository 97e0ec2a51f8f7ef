package unnamed;

import java.net.InetAddress;

/**
 * Serializer for {@link InetAddress} values, written out as a JSON String.
 */
public final class nh1 extends y93 implements f30
{
    /**
     * When set, the numeric host address is written; otherwise the trimmed
     * toString() form without the '/' separator.
     */
    public final boolean j;

    public nh1(boolean numeric) {
        super(InetAddress.class);
        j = numeric;
    }

    @Override
    public final vn1<?> a(h33 provider, ko property)  {
        nh1 serializer = this;
        nm1.d format = z93.k(provider, property, g);
        if ((format != null) && (format.h.a() || (format.h == nm1.c.ARRAY))) {
            if (!j) serializer = new nh1(true);
        } else {
            if (j) serializer = new nh1(false);
        }
        return serializer;
    }

    @Override
    public final void f(Object value, pm1 gen, h33 provider)  {
        p((InetAddress) value, gen);
    }

    @Override
    public final void g(Object value, pm1 gen, h33 provider, fj3 typeSer)  {
        final InetAddress addr = (InetAddress) value;
        ws3 typeIdDef = typeSer.d(addr, do1.VALUE_STRING);
        typeIdDef.b = InetAddress.class;
        ws3 typeId = typeSer.e(gen, typeIdDef);
        p(addr, gen);
        typeSer.f(gen, typeId);
    }

    public final void p(InetAddress value, pm1 gen)  {
        String str;
        if (j) {
            str = value.getHostAddress();
        } else {
            str = value.toString().trim();
            // there may be a leading '/' if no host name is known
            int ix = str.indexOf('/');
            if (ix >= 0) {
                if (ix == 0) {
                    str = str.substring(1);
                } else {
                    str = str.substring(0, ix);
                }
            }
        }
        gen.n0(str);
    }
}
