/*
 * Factory whose create returns a new Product on every call.
 */
package unnamed;

public final class ProductFactory
        implements Factory {
    @Override
    public final Object create() {
        return new Product();
    }

}
