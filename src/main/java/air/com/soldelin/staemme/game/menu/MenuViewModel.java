/*
 * Holds the menu screen state as an immutable MenuState of four Resource values and publishes each
 * change through stateLiveData, which MenuNavFragment observes. The constructor keeps the given
 * repository and storage, reads preferences from the application instance and starts with all four
 * resources loading. Changes go through setState, and MenuState.copy rebuilds a state that keeps
 * the fields its mask selects, as markLoading does.
 */
package air.com.soldelin.staemme.game.menu;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.model.AuthResponse;
import air.com.soldelin.staemme.utils.Resource;

import java.util.LinkedHashMap;

import unnamed.AppStorage;
import unnamed.DelegateHolder;
import unnamed.Preferences;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class MenuViewModel extends ViewModel {

    /**
     * Current state, kept in step with stateLiveData by setState.
     */
    public MenuState state;
    public final MutableLiveData<MenuState> stateLiveData;

    public final DelegateHolder worldRepository;
    public final AppStorage interactor;

    public final Preferences preferences;

    public MenuViewModel(DelegateHolder worldRepository, AppStorage interactor) {

        worldRepository.getClass();
        interactor.getClass();

        this.worldRepository = worldRepository;
        this.interactor = interactor;
        stateLiveData = new MutableLiveData<>();

        GameApp app = GameApp.instance;
        Preferences appPreferences = GameApp.Companion.getInstance().getPreferences();
        // Fails fast if the application's preferences are not set up when this view model is
        // created.
        if (appPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        } else {
            preferences = appPreferences;

            this.state = new MenuState(Resource.loading(null),
                    Resource.loading(null),
                    Resource.loading(null),
                    Resource.loading(null));

        }
    }

    /**
     * Mask 14 sets bits 2, 4 and 8, so url and menuData keep their values and only loadFlag
     * becomes loading.
     */
    public static final void markLoading(MenuViewModel viewModel) {
        viewModel.setState(MenuState.copy(viewModel.state,
                Resource.loading(null), null, null, 14));
    }

    /**
     * The state is stored before it is published, and LiveData.setValue must be called on the main
     * thread.
     */
    public final void setState(MenuState newState) {
        this.state = newState;
        this.stateLiveData.setValue(newState);
    }


    public static final class MenuState {

        public final Resource<Boolean> loadFlag;
        public final Resource<String> url;
        public final Resource<? extends LinkedHashMap<String, AuthResponse.WorldSession.MenuItemResponse>> menuData;
        public final Resource<? extends LinkedHashMap<String, String>> menuOrder;

        public MenuState(Resource<Boolean> loadFlag,
                         Resource<String> webViewUrl,
                         Resource<? extends LinkedHashMap<String, AuthResponse.WorldSession.MenuItemResponse>> menuData,
                         Resource<? extends LinkedHashMap<String, String>> menuOrder) {
            this.loadFlag = loadFlag;
            this.url = webViewUrl;
            this.menuData = menuData;
            this.menuOrder = menuOrder;
        }

        // Bits set in the mask keep the current value instead of the given one
        public static MenuState copy(MenuState state, Resource loadFlag, Resource url, Resource menuData, int mask) {

            Resource newLoadFlag = (mask & 1) != 0 ? state.loadFlag : loadFlag;
            Resource newUrl = (mask & 2) != 0 ? state.url : url;
            Resource newMenuData = (mask & 4) != 0 ? state.menuData : menuData;
            // menuOrder is always carried over, whatever the mask.
            Resource newMenuOrder = state.menuOrder;

            return new MenuState(newLoadFlag, newUrl, newMenuData, newMenuOrder);
        }

        @Override
        public final String toString() {
            return "State(loadFlag=" + this.loadFlag + ", url=" + this.url +
                    ", menuData=" + this.menuData + ", menuOrder=" + this.menuOrder + ")";
        }

        @Override
        public final int hashCode() {

            // Combines the four fields in order with the factor 31, so states that are equal field
            // by field get the same hash.
            int result = this.loadFlag.hashCode();
            result = result * 31 + this.url.hashCode();
            result = result * 31 + this.menuData.hashCode();
            result = result * 31 + this.menuOrder.hashCode();
            return result;
        }

        @Override
        public final boolean equals(Object other) {
            // The same reference is equal to itself; otherwise all four fields must be equal.
            if (this != other) {
                if (other instanceof MenuState) {
                    MenuState otherState = (MenuState) other;

                    if (this.loadFlag.equals(otherState.loadFlag) &&
                            this.url.equals(otherState.url) &&
                            this.menuData.equals(otherState.menuData) &&
                            this.menuOrder.equals(otherState.menuOrder)) {
                        return true;
                    }

                    return false;
                }

                return false;
            }

            return true;
        }

    }

}
