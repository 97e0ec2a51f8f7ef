/*
 * Forwards a tap on the village menu's lock item to MenuController.onLockClick, passing the
 * controller and village captured at construction along with every argument Epoxy supplies for the
 * click.
 */
package unnamed;

import air.com.soldelin.common.response.map.SectorData;
import air.com.soldelin.staemme.game.map.menu.MenuController;
import air.com.soldelin.staemme.game.map.menu.MenuItem2;
import air.com.soldelin.staemme.game.map.menu.MenuItemModel;

import android.view.View;

import com.airbnb.epoxy.OnModelClickListener;

/**
 * The village menu's "lock" item: reserves the village.
 */
public final class LockClickListener implements OnModelClickListener<MenuItem2, MenuItemModel.ViewHolder> {
    public final MenuController controller;
    /**
     * Set once at construction, so every click acts on the village this listener was built for.
     */
    public final SectorData.Data.FullVillage village;

    public LockClickListener(MenuController controller, SectorData.Data.FullVillage village) {
        this.controller = controller;
        this.village = village;
    }

    @Override
    public void onClick(MenuItem2 model, MenuItemModel.ViewHolder holder, View view, int position) {
        MenuController.onLockClick(controller, village, model, holder, view, position);
    }
}
