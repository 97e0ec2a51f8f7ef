/*
 * Creates a WindowInsets.Builder seeded with the values of existing insets.
 */
package unnamed;

import android.view.WindowInsets;

public final class InsetsBuilderHelper {
    public static WindowInsets.Builder createBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
}
