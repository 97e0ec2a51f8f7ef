/*
 * Holds a one-element attribute array containing android.R.attr.orientation, for reading the
 * orientation attribute.
 */
package unnamed;

public final class OrientationAttrs
{
    public static final int[] ORIENTATION_ATTRS;

    static {
        ORIENTATION_ATTRS = new int[] { android.R.attr.orientation };
    }
}
