/*
 * Extends ChildArrayBase. The array, growDown flag and preset go to the base constructor, and the
 * Options descriptor is kept alongside them.
 */
package unnamed;

public final class ChildArrayExtension extends ChildArrayBase {
    public final ChildArrayBase.Options descriptor;

    public ChildArrayExtension(ChildArrayBase.Options descriptor, NamedVersion[] existingArray, boolean growDown, int preset) {
        super(existingArray, growDown, preset);
        this.descriptor = descriptor;
    }
}
