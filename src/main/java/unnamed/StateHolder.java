/*
 * Exposes one untyped state object through getState, for implementors to supply.
 */
package unnamed;

public interface StateHolder {
    public Object getState();
}
