/*
 * Supplier whose get always returns Boolean.FALSE.
 */
package unnamed;

public final class FalseSupplier implements com.facebook.common.internal.Supplier {

    @Override
    public final Object get() {
        return Boolean.FALSE;
    }
}
