package air.com.soldelin.staemme.game.map.menu;

/**
 * A village menu item (MenuItemModel_) as MenuController builds it: its array index is its model id.
 */
public class MenuItem2 extends MenuItemModel_ {
    public final MenuItem2 setIndex(int index) {
        id(index);
        return this;
    }

    public final MenuItem2 setId(long id) {
        id(id);
        return this;
    }
}
