/*
 * Runnable that copies a flag onto a map screen and onto its scene, if there is one.
 */
package unnamed;

public final class SetFlagRunnable implements Runnable {
    public final boolean enabled;
    public final MapScreen view;

    public SetFlagRunnable(MapScreen screen, boolean flag) {
        this.view = screen;
        this.enabled = flag;
    }

    @Override
    public final void run() {
        MapScreen screen = this.view;
        boolean value = this.enabled;
        // A released screen ignores the update, so the flag never reaches a scene that has been
        // released.
        if (!screen.released) {
            screen.enabled = value;
            MapScene scene = screen.scene;
            if (scene != null) {
                scene.enabled = value;
            }
        }
    }
}
