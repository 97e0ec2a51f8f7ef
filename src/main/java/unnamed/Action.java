/*
 * Generic callback contract with one run method that takes no argument and returns nothing.
 */
package unnamed;

public interface Action<T> {
    void run();
}
