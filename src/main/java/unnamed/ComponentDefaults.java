/*
 * Shared single instances: one PrimaryComponent and one SecondaryComponent built with argument 1.
 */
package unnamed;

public final class ComponentDefaults {

    public static final PrimaryComponent primary = new PrimaryComponent();
    public static final SecondaryComponent secondary = new SecondaryComponent(1);
}
