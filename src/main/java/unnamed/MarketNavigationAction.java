/*
 * Building action that asks the village fragment to show the market screen path.
 */
package unnamed;

import air.com.soldelin.staemme.game.village.VillageGameFragment;

public final class MarketNavigationAction extends BuildingAction {
    public final MarketBuilding building;

    public MarketNavigationAction(MarketBuilding marketBuilding) {
        this.building = marketBuilding;
    }

    @Override
    public final void perform() {
        VillageGameFragment villageGameFragment = this.building.host.fragment;
        // When the host holds no fragment, the action does nothing.
        if (villageGameFragment != null) {
            villageGameFragment.showMessage("/game.php?screen=market");
        }
    }
}
