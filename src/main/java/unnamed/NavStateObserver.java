package unnamed;

import air.com.soldelin.staemme.game.menu.MenuNavFragment;
import air.com.soldelin.staemme.game.menu.MenuViewModel;
import air.com.soldelin.staemme.model.AuthResponse;
import air.com.soldelin.staemme.utils.Resource;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.LinkedHashMap;

/**
 * Applies the menu state to the menu screen (kind 1): the progress overlay while the menu data
 * loads, the menu grid once it is there, and an alert when a link could not be fetched.
 */
public final class NavStateObserver implements Observer<MenuViewModel.MenuState> {
    public final int kind;
    public final MenuNavFragment fragment;
    /** The url resource last seen, so one failed link is reported once. */
    public Resource<String> lastUrl;
    /** The menu data last laid out, so the grid is rebuilt only for new data. */
    public Object lastMenuData;

    public NavStateObserver(int kind, MenuNavFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(MenuViewModel.MenuState state) {
        MenuNavBinding binding = this.fragment.binding;
        if (binding == null) {
            return;
        }
        Resource<? extends LinkedHashMap<String, AuthResponse.WorldSession.MenuItemResponse>> menuData = state.menuData;
        binding.progress.root.setVisibility(menuData.getStatus() == Resource.Status.LOADING ? View.VISIBLE : View.GONE);
        LinkedHashMap<String, AuthResponse.WorldSession.MenuItemResponse> items = menuData.getData();
        if (menuData != this.lastMenuData && menuData.getStatus() == Resource.Status.SUCCESS && items != null) {
            this.lastMenuData = menuData;
            this.fragment.menuDataPreparer.menuItems.clear();
            this.fragment.menuDataPreparer.menuItems.putAll(items);
            this.fragment.updateMenuLayout();
        }
        Resource<String> url = state.url;
        if (url != this.lastUrl && url.getStatus() == Resource.Status.ERROR && url.getError() != null) {
            TranslationManager translations = this.fragment.translationsManager;
            DialogUtils.showAlertFromContext(this.fragment.requireContext(), url.getError(), translations.translate("Error"),
                    translations.translate("Okay"));
        }
        this.lastUrl = url;
    }
}
