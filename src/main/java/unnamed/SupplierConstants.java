/*
 * Holds a shared Supplier whose get always returns the Boolean.TRUE instance.
 */
package unnamed;

public final class SupplierConstants {
    public static final com.facebook.common.internal.Supplier trueSupplier;

    static {
        trueSupplier = new com.facebook.common.internal.Supplier() { 
            @Override
            public final Object get() {
                return Boolean.TRUE;
            }
        };
    }
}
