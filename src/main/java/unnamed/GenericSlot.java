/*
 * Empty abstract base typed by an Epoxy model and two further parameters.
 */
package unnamed;

public abstract class GenericSlot<T extends com.airbnb.epoxy.EpoxyModel<?>, U, P> {
}
