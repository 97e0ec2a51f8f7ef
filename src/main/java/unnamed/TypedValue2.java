/*
 * A marker interface that adds no members to TypedValueBase.
 */
package unnamed;

public interface TypedValue2 extends TypedValueBase {
}
