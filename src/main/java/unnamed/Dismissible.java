/*
 * A single dismiss call for anything that can be closed.
 */
package unnamed;

public interface Dismissible {
    void dismiss();
}
