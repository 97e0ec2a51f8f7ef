/*
 * Concrete final subclass of AbstractBase that adds no members.
 */
package unnamed;

public final class DefaultBase extends AbstractBase {
}
