/*
 * Maps a resource's load status onto the map screen's UI state. LOADING posts a state with the
 * last flag true, and every other status posts it false. Both states use the same first three
 * arguments, so only that flag differs. MutableLiveData.setValue must be called on the main
 * thread.
 */
package unnamed;

import air.com.soldelin.staemme.game.map.MapNavViewModel;
import air.com.soldelin.staemme.utils.Resource;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MapStatusHandler implements Function1<Object, Object> {
    public final MapNavViewModel viewModel;

    public MapStatusHandler(MapNavViewModel mapNavViewModel) {
        this.viewModel = mapNavViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Resource.Status status = ((Resource) obj).getStatus();
        Resource.Status status2 = Resource.Status.LOADING;
        MutableLiveData<MapNavViewModel.UiState> timerRegistry = this.viewModel.uiStateLiveData;
        if (status == status2) {
            timerRegistry.setValue(new MapNavViewModel.UiState(6, null, null, true));
        } else {
            timerRegistry.setValue(new MapNavViewModel.UiState(6, null, null, false));
        }
        return Unit.INSTANCE;
    }
}
