/*
 * Immutable serializable value that pairs a nullable Boolean with an optional label, count, text,
 * key and two bounds. Three shared constants, TRUE, FALSE and NULL_VALUE, carry only the flag, and
 * deserialization returns them in place of a matching instance that carries nothing else.
 */
package unnamed;

import java.io.Serializable;

public final class TriStateValue implements Serializable {
  public static final TriStateValue TRUE = new TriStateValue(true, null, null, null, null, null, null);
  public static final TriStateValue FALSE = new TriStateValue(false, null, null, null, null, null, null);
  public static final TriStateValue NULL_VALUE = new TriStateValue(null, null, null, null, null, null, null);

  public final Boolean bool;
  public final String label;
  public final Integer count;
  public final String text;
  /**
   * Because this field is transient, it is always null after deserialization, so readResolve never
   * sees a non-null extra on a deserialized value.
   */
  public final transient Key extra;
  public final Bound lower;
  public final Bound upper;

  public TriStateValue(Boolean bool, String label, Integer count, String text, Key extra, Bound lower, Bound upper) {
    this.bool = bool;
    this.label = label;
    this.count = count;
    // an empty text is stored as null
    this.text = text == null || text.isEmpty() ? null : text;
    this.extra = extra;
    this.lower = lower;
    this.upper = upper;
  }

  // Values that only carry the flag are replaced by the shared constants.
  public Object readResolve() {
    // Every field other than the flag must be null for the swap to happen. For example, a value
    // with bool false and a count of 0 is returned as itself.
    if (label == null && count == null && text == null && extra == null && lower == null && upper == null) {
      if (bool == null) {
        return NULL_VALUE;
      } else {
        // A value with bool true and no other data resolves to TRUE, and one with bool false
        // resolves to FALSE.
        return (bool ? TRUE : FALSE);
      }
    } else {
      return this;
    }
  }

  public static final class Key {}
}
