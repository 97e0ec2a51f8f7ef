package unnamed;

import air.com.soldelin.common.response.map.SectorData;
import air.com.soldelin.staemme.game.map.menu.MenuController;
import air.com.soldelin.staemme.game.map.menu.MenuItem2;
import air.com.soldelin.staemme.game.map.menu.MenuItemModel;

import android.view.View;

import com.airbnb.epoxy.OnModelClickListener;

/**
 * The village menu's "unfav" item (shown for a village that is no favourite yet): adds it to the favourites. kind 1 is the map menu.
 */
public final class UnfavClickListener implements OnModelClickListener<MenuItem2, MenuItemModel.ViewHolder> {
    public final MenuController controller;
    public final int kind;
    public final SectorData.Data.FullVillage village;

    public UnfavClickListener(MenuController controller, int kind, SectorData.Data.FullVillage village) {
        this.controller = controller;
        this.kind = kind;
        this.village = village;
    }

    @Override
    public void onClick(MenuItem2 model, MenuItemModel.ViewHolder holder, View view, int position) {
        MenuController.attackVillage(controller, village, model, holder, view, position);
    }
}
