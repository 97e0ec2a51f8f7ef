/*
 * Callback interface with one event for a reset and one for a resize that reports the new width
 * and height.
 */
package unnamed;

public interface DimensionListener {
    void onReset();
    void onResize(int width, int height);
}
