/*
 * Holds one shared public array of six int constants for lookup elsewhere.
 */
package unnamed;

public final class AttributeIds {
    public static final int[] attributeIds = {2130903246, 2130903250, 2130903251, 2130903252, 2130903253, 2130903258};
}
