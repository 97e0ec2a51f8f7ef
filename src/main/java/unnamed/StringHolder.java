/*
 * Mutable box for one string value, null until assigned.
 */
package unnamed;

public final class StringHolder {
    public String value;
}
