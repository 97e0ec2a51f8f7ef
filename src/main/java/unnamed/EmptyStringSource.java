/*
 * Subclass of yn1 whose a() always returns null rather than a string.
 */
package unnamed;

public final class EmptyStringSource extends yn1 {
    @Override
    public final String a() {
        return null;
    }
}
