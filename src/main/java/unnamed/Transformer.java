/*
 * Converts strings: IdentityTransformer returns its input unchanged and is shared as IDENTITY,
 * while ChainedTransformer composes two transformers. Both are Serializable and call the int
 * constructor, which does nothing more than the no-argument one.
 */
package unnamed;

import java.io.Serializable;

public abstract class Transformer {
  public static final IdentityTransformer IDENTITY = new IdentityTransformer();

  public Transformer() {}

  public abstract String transform(String string);

  public Transformer(int i) {}

  public static final class IdentityTransformer extends Transformer implements Serializable {
    @Override
    public final String transform(String e) {
      return e;
    }

    public IdentityTransformer() {
      super(0);
    }
  }

  public static final class ChainedTransformer extends Transformer implements Serializable {
    public final Transformer first;
    public final Transformer second;

    public ChainedTransformer(Transformer first, Transformer second) {
      super(0);
      this.first = first;
      this.second = second;
    }

    // Applies second, then first.
    @Override
    public final String transform(String e) {
      // For example, if second appends "b" and first appends "a", then "x" becomes "xba".
      return first.transform(second.transform(e));
    }

    @Override
    public final String toString() {
      return "[ChainedTransformer(" + first + ", " + second + ")]";
    }
  }
}
