/*
 * Runnable that, when run, asks the fragment's game view model to open the native recruitment
 * screen for the barracks.
 */
package unnamed;

import air.com.soldelin.staemme.game.village.VillageGameFragment;

public final class ShowBarracksRunnable implements Runnable
{
    /**
     * The view model is fetched through getValue only when run is called, not when this object is
     * built.
     */
    public final VillageGameFragment fragment;

    public ShowBarracksRunnable(final VillageGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ((air.com.soldelin.staemme.game.village.GameVM)this.fragment.gameViewModel.getValue()).openNativeScreen(new NativeVillageFragment.ScreenArgs.RecruitmentArgs(RecruitmentRepository.BuildingType.BARRACKS));
    }
}
