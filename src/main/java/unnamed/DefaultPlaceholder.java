/*
 * Adds no members to BasePlaceholder; it is a plain, non-abstract subclass.
 */
package unnamed;

public class DefaultPlaceholder extends BasePlaceholder {}
