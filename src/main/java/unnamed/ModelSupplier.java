/*
 * Supplies a new DefaultModel on every call to get.
 */
package unnamed;

import java.util.function.Supplier;

public final class ModelSupplier implements Supplier {
    @Override
    public final Object get() {
        return new DefaultModel();
    }
}
