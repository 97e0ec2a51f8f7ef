/*
 * Holds the top two rows of a 2D affine transform, and toString prints them as three bracketed
 * lines with the fixed bottom row 0, 0, 1.
 */
package unnamed;

import java.io.Serializable;

public final class AffineMatrix implements Serializable {
    public float m00;
    public float m01;
    public float m02;
    public float m10;
    public float m11;
    public float m12;

    @Override
    public final String toString() {
        return "[" + this.m00 + "|" + this.m01 + "|" + this.m02 + "]\n[" + this.m10 + "|" + this.m11 + "|" + this.m12 + "]\n[0.0|0.0|1.0]";
    }
}
