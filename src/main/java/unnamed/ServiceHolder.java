/*
 * Holds one AppContext reference, fixed at construction and never reassigned.
 */
package unnamed;

public final class ServiceHolder {
    public final AppContext target;

    public ServiceHolder(AppContext target) {
        this.target = target;
    }
}
