/*
 * Holds three single-element attribute id arrays, each built once in the static block; the first
 * two hold the same id and the third holds a different one.
 */
package unnamed;

public final class StyleableAttrs {
    public static final int[] attrsPrimary;
    public static final int[] attrsSecondary;
    public static final int[] attrsTertiary;

    static {
        int[] array1 = new int[1];
        array1[0] = 16842755;
        attrsPrimary = array1;
        int[] array2 = new int[1];
        array2[0] = 16842755;
        attrsSecondary = array2;
        int[] array3 = new int[1];
        array3[0] = 2130903302;
        attrsTertiary = array3;
    }
}
