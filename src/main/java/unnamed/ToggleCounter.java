/*
 * Abstract type with a count and an enabled flag, both supplied by subclasses.
 */
package unnamed;

public abstract class ToggleCounter {
    public abstract int getCount();

    public abstract boolean isEnabled();
}
