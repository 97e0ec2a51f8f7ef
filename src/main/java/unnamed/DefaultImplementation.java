/*
 * Final subclass of BaseImplementation that adds no members.
 */
package unnamed;

public final class DefaultImplementation extends BaseImplementation
{

}
