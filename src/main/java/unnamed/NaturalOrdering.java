/*
 * Compares any two Comparable values by their own compareTo and is shared through NATURAL_ORDER; a
 * null argument throws NullPointerException from getClass().
 */
package unnamed;

import java.io.Serializable;

public final class NaturalOrdering extends AbstractComparator implements Serializable {
  public static final NaturalOrdering NATURAL_ORDER = new NaturalOrdering();

  @Override
  public final int compare(Object left, Object right) {
    // A non-Comparable argument throws ClassCastException here.
    Comparable<Object> leftc = (Comparable<Object>) left;
    Comparable<Object> rightc = (Comparable<Object>) right;
    leftc.getClass();
    rightc.getClass();
    return leftc.compareTo(rightc);
  }

  @Override
  public final String toString() {
    return "Ordering.natural()";
  }

  public NaturalOrdering() {
    super(0);
  }
}
