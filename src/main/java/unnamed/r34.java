/*
 * An abstract base holding three shared constants and two abstract operations: one returns an int,
 * and one takes two a44 values and returns another r34.
 */
package unnamed;

public abstract class r34 {
    public static final u24 a = new u24();
    public static final w24 b = new w24(-1);
    public static final w24 c = new w24(1);

    public abstract int a();

    public abstract r34 b(a44 left, a44 right);
}
