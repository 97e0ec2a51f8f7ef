package unnamed;

import air.com.soldelin.staemme.model.AuthResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The menu's data while it is laid out: the items from the login's menu data (key -> name and
 * icon), the stored order (through preferenceStore), the item count and the items split into
 * pages (page index -> items).
 */
public final class MenuDataPreparer {
    public final Preferences preferenceStore;
    public final LinkedHashMap<String, AuthResponse.WorldSession.MenuItemResponse> menuItems = new LinkedHashMap<>();
    public final LinkedHashMap<Integer, ArrayList<MenuItem>> pages = new LinkedHashMap<>();
    public int itemCount;

    public MenuDataPreparer(Preferences preferenceStore) {
        this.preferenceStore = preferenceStore;
    }
}
