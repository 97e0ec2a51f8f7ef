/*
 * Returns a newly constructed DefaultItem on every get call.
 */
package unnamed;

import java.util.function.Supplier;

public final class FactorySupplier implements Supplier {
    @Override
    public final Object get() {
        return new DefaultItem();
    }
}
