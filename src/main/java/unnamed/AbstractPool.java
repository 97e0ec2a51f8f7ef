/*
 * Abstract subclass of BasePool that declares no members of its own.
 */
package unnamed;

public abstract class AbstractPool extends BasePool {
}
