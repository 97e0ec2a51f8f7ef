/*
 * Holds a public static array of nine integer attribute ids.
 */
package unnamed;

public final class ThemeAttrs {
  public static final int[] attrIds = new int[] {
    2130903200,
    2130903201,
    2130903202,
    2130903203,
    2130903204,
    2130903205,
    2130903206,
    2130903207,
    2130903208,
  };
}
