/*
 * Generic provider interface whose get returns a plain Object, not T.
 */
package unnamed;

public interface Provider2<T> {
   Object get();
}
