/*
 * Lookup keyed by class: whether it is contained, and its MessageSerializer.
 */
package unnamed;

public interface ClassRegistry {
    MessageSerializer findHolder(Class clazz);
    boolean contains(Class clazz);
}
