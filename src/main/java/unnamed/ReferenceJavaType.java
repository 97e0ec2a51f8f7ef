/*
 * Models a reference-like class that wraps exactly one element type. Instances are immutable: each
 * "with" or copy method returns this when the requested value is already held by identity, and
 * otherwise builds a new instance that copies every other field. The element type's hash is passed
 * to the base constructor. Equality compares only the raw class and the element type. Names and
 * signatures are built from the raw class followed by the element type.
 */
package unnamed;

import java.util.Objects;

public final class ReferenceJavaType extends JavaTypeBase {
    /**
     * Falls back to this instance when no canonical type is given, so it is non-null after
     * construction.
     */
    public final JavaType canonicalType;
    /**
     * The single contained type, returned by K, j0 and o0 alike. G0 checks it for null before
     * rendering it.
     */
    public final JavaType elementType;

    public ReferenceJavaType(
            final Class<?> rawClass,
            final wi3 typeFactory,
            final JavaType superClass,
            final JavaType[] superInterfaces,
            final JavaType theUniqueSelfRef,
            final JavaType canonical,
            final Object valueHandler,
            final Object typeHandler,
            final boolean asStatic) {
        super(
                rawClass,
                typeFactory,
                superClass,
                superInterfaces,
                Objects.hashCode(theUniqueSelfRef),
                valueHandler,
                typeHandler,
                asStatic);
        this.elementType = theUniqueSelfRef;
        this.canonicalType = (canonical == null) ? this : canonical;
    }

    @Override
    public final JavaType K() {
        return this.elementType;
    }

    @Override
    public final JavaType j0() {
        return this.elementType;
    }

    @Override
    public final JavaType o0() {
        return this.elementType;
    }

    @Override
    public final JavaTypeBase withTypeBinding(final Object o) {
        // The check is by identity, so an equal but distinct object still yields a new instance.
        // E0 replaces the same field n.
        return (o == this.n) ? this : new ReferenceJavaType(this.l, this.s, this.q, this.r, this.elementType, this.canonicalType, o, this.o, this.p);
    }

    @Override
    public final JavaType A0(final TypeBinding handler) {
        // If the element already carries this handler, nothing changes. Otherwise the element is
        // rebuilt through its own D0 and wrapped in a new instance that keeps all other fields.
        if (handler == this.elementType.o) {
            return this;
        }
        final JavaType contentType = this.elementType.D0(handler);
        return new ReferenceJavaType(this.l, this.s, this.q, this.r, contentType, this.canonicalType, this.n, this.o, this.p);
    }

    @Override
    public final JavaTypeBase withValueBinding(final Object o) {
        return (o == this.o) ? this : new ReferenceJavaType(this.l, this.s, this.q, this.r, this.elementType, this.canonicalType, this.n, o, this.p);
    }

    @Override
    public final ReferenceJavaType C0() {
        // When p is already set, the same object is returned. Otherwise the copy uses the
        // element's C0 and sets p to true, so calling C0 again on the result returns that result.
        if (this.p) {
            return this;
        }
        return new ReferenceJavaType(this.l, this.s, this.q, this.r, this.elementType.C0(), this.canonicalType, this.n, this.o, true);
    }

    @Override
    public final JavaType z0(final JavaType b) {
        // Identity comparison, so passing the current element returns this without allocating.
        return (this.elementType == b) ? this : new ReferenceJavaType(this.l, this.s, this.q, this.r, b, this.canonicalType, this.n, this.o, this.p);
    }

    @Override
    public final String G0() {
        final StringBuilder sb = new StringBuilder();
        final Class<?> klass = this.l;
        sb.append(klass.getName());
        // Type arguments are printed only when the raw class declares exactly one type parameter.
        // For example, with AtomicReference and an element whose W() is "java.lang.String", the
        // result is "java.util.concurrent.atomic.AtomicReference<java.lang.String>".
        if (this.elementType != null && klass.getTypeParameters().length == 1) {
            sb.append('<');
            sb.append(this.elementType.W());
            sb.append('>');
        }
        return sb.toString();
    }

    @Override
    public final JavaType E0(final Object o) {
        return (o == this.n) ? this : new ReferenceJavaType(this.l, this.s, this.q, this.r, this.elementType, this.canonicalType, o, this.o, this.p);
    }

    @Override
    public final JavaType D0(final Object o) {
        return (o == this.o) ? this : new ReferenceJavaType(this.l, this.s, this.q, this.r, this.elementType, this.canonicalType, this.n, o, this.p);
    }

    @Override
    public final JavaType y0(final Class<?> klass, final wi3 typeFactory, final JavaType javaType, final JavaType[] array) {
        // The typeFactory argument is not used; the copy keeps this instance's s.
        return new ReferenceJavaType(klass, this.s, javaType, array, this.elementType, this.canonicalType, this.n, this.o, this.p);
    }

    @Override
    public final boolean N() {
        return true;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // An exact class check, so another JavaType kind with the same raw class is never equal.
        if (o.getClass() != ReferenceJavaType.class) {
            return false;
        }
        final ReferenceJavaType referenceJavaType = (ReferenceJavaType) o;
        // The handlers n and o and the flag p are not compared, so instances that differ only in
        // those are equal.
        return referenceJavaType.l == this.l && this.elementType.equals(referenceJavaType.elementType);
    }

    @Override
    public final StringBuilder k0(final StringBuilder sb) {
        // Writes only the class part with the flag true, while l0 passes false and then adds the
        // element's generic signature.
        TypeSignatures.appendClassSignature(this.l, sb, true);
        return sb;
    }

    @Override
    public final StringBuilder l0(final StringBuilder sb) {
        TypeSignatures.appendClassSignature(this.l, sb, false);
        sb.append('<');
        // The element's own l0 appends into the same builder, and ">;" then closes the generic
        // part.
        return this.elementType.l0(sb).append(">;");
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(40);
        sb.append("[reference type, class ");
        sb.append(this.G0());
        sb.append('<').append(this.elementType).append('>').append(']');
        return sb.toString();
    }
}
