/*
 * Receives a Resource from a village load and stores it in GameVM's state, whatever its status.
 * Only on SUCCESS does it compare the loaded village with the current one and call selectVillage
 * when they differ, so loading and error results never change the selection.
 */
package unnamed;

import air.com.soldelin.common.response.game.village.allvillages.Village;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.utils.Resource;

public final class VillageLoadCallback implements q31 {

    public final GameVM viewModel;

    public VillageLoadCallback(GameVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object i(Object obj) {
        Resource resource = (Resource) obj;
        resource.getClass();

        GameVM viewModel = this.viewModel;

        // The resource is stored before any status check, so failed and in-progress loads are
        // recorded in state too.
        viewModel.setState(GameVM.VillageState.copy(viewModel.state, null, null, null, resource, 23));

        // Reads viewModel.state again after setState, so the comparison uses the state that was
        // just written.
        if (resource.getStatus() == Resource.Status.SUCCESS) {
            VillagesData villagesData = viewModel.state.villages.getData();
            Village curVillage = villagesData != null ? villagesData.currentVillage : null;
            VillageInfo villageInfo = (VillageInfo) resource.getData();

            // areEqual treats two nulls as equal. For example, if the current village is A and the
            // loaded one is A, nothing happens; if the loaded one is B, selectVillage(B) runs. A
            // null loaded village never triggers a selection.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(curVillage, villageInfo != null ? villageInfo.village : null)) {
                VillageInfo loadedInfo = (VillageInfo) resource.getData();
                if (loadedInfo != null) {
                    Village loadedVillage = loadedInfo.village;
                    if (loadedVillage != null) {
                        viewModel.selectVillage(loadedVillage);
                    }
                }
            }
        }
        return hk3.a;
    }
}
