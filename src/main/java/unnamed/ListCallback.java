/*
 * Callback told when a list's index changes or when it resets.
 */
package unnamed;

public interface ListCallback {
    void onIndexChanged(int i);

    void onReset();
}
