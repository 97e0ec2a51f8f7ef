/*
 * Callbacks for an options menu. Implementers must build the menu and handle selections; preparing
 * and closing default to doing nothing.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuCallbacks {
    default void onPrepareMenu(Menu menu) {
    }

    default void onMenuClosed(Menu menu) {
    }

    boolean onMenuItemSelected(MenuItem menuItem);

    void onCreateMenu(Menu menu, MenuInflater menuInflater);
}
