/*
 * Callbacks for visibility changes and for each draw pass.
 */
package unnamed;

public interface DrawListener {
    void onVisibilityChanged(boolean visible);

    void onDraw();
}
