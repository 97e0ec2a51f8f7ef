/*
 * Interface whose single method creates a bb4 value.
 */
package unnamed;

public interface RequestFactory {
    bb4 createRequest();
}
