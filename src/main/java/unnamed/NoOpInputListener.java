/*
 * Input listener whose callbacks for keys, typed characters, scrolling and selection all return
 * false and do nothing else, so subclasses can override only the ones they need.
 */
package unnamed;

public class NoOpInputListener implements InputListener {
    @Override
    public boolean onKeyDown(int keyCode) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode) {
        return false;
    }

    @Override
    public boolean onCharTyped(char character) {
        return false;
    }

    @Override
    public boolean onScrollBy(float dx, float dy) {
        return false;
    }

    @Override
    public boolean onSelectionChanged(int action, int pointer) {
        return false;
    }
}
