/*
 * Value type for method or constructor signatures, compared by name and by the identity of each
 * parameter class. A null type array is normalized to the shared empty array, and constructors
 * always use the empty name. The hash is cheap and coarse: signatures with the same name and
 * argument count collide, and equals tells them apart.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Value type describing a method <b>signature</b>: name and
 * parameter types (return type not included).
 */
public final class MethodSignature
{
    public static final Class<?>[] NO_TYPES = new Class<?>[0];

    public final String name;

    /**
     * Argument types, in order declared
     */
    public final Class<?>[] parameterTypes;
    public MethodSignature(final Method method) {
        this(method.getName(), method.getParameterTypes());
    }
    public MethodSignature(final Constructor<?> ctor) {
        this("", ctor.getParameterTypes());
    }
    public MethodSignature(final String name, final Class<?>[] argTypes) {
        this.name = name;
        this.parameterTypes = (argTypes == null) ? NO_TYPES : argTypes;
    }
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // Exact class match, so only MethodSignature instances can compare equal.
        if (o == null || o.getClass() != MethodSignature.class) return false;
        final MethodSignature other = (MethodSignature) o;
        if (!name.equals(other.name)) return false;
        final Class<?>[] otherTypes = other.parameterTypes;
        final Class<?>[] thisTypes = this.parameterTypes;
        final int len = thisTypes.length;
        if (otherTypes.length != len) return false;
        for (int i = 0; i < len; ++i) {
            // Types are compared by reference: int and Integer, or String and Object, count as
            // different.
            if (otherTypes[i] != thisTypes[i]) return false;
        }
        return true;
    }
    @Override
    public int hashCode() {
        // "foo" with (int, String) and "foo" with (long, Object) get the same hash and differ only
        // in equals.
        return name.hashCode() + parameterTypes.length;
    }
    @Override
    public String toString() {
        // Shows only the argument count, for example "foo(2-args)", so different overloads can
        // print the same.
        return name+"("+parameterTypes.length+"-args)";
    }
}
