/*
 * Epoxy click listener tied to one village of the map's village menu: it keeps the menu controller
 * and that village from construction and, on each click, passes both, together with the clicked
 * model, its view holder, the view and the adapter position, to the static
 * MenuController.supportVillage, which does all the work.
 */
package unnamed;

import air.com.soldelin.common.response.map.SectorData;
import air.com.soldelin.staemme.game.map.menu.MenuController;
import air.com.soldelin.staemme.game.map.menu.MenuItem2;
import air.com.soldelin.staemme.game.map.menu.MenuItemModel;

import android.view.View;

import com.airbnb.epoxy.OnModelClickListener;

/**
 * The village menu's "fav" item (shown for a favourite): removes it from the favourites.
 */
public final class FavClickListener implements OnModelClickListener<MenuItem2, MenuItemModel.ViewHolder> {
    public final MenuController controller;
    public final SectorData.Data.FullVillage village;

    public FavClickListener(MenuController controller, SectorData.Data.FullVillage village) {
        this.controller = controller;
        this.village = village;
    }

    @Override
    public void onClick(MenuItem2 model, MenuItemModel.ViewHolder holder, View view, int position) {
        MenuController.supportVillage(controller, village, model, holder, view, position);
    }
}
