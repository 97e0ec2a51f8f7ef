/*
 * Subclass of ConfigItem that adds no members or behaviour.
 */
package unnamed;

public final class DefaultMapSerializer extends ConfigItem
{
}
