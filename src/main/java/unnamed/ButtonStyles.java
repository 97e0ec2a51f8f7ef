package unnamed;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Backgrounds of the buildings' level buttons, loaded by the first building widget and shared.
 */
public final class ButtonStyles {
    public Drawable upDrawable;
    public Drawable downDrawable;
}
