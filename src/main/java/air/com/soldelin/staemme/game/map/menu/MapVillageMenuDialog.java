package air.com.soldelin.staemme.game.map.menu;

import air.com.soldelin.common.response.game.village.allvillages.Village;
import air.com.soldelin.common.response.map.SectorData;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.map.FarmVillageContinuation;
import air.com.soldelin.staemme.game.map.FavoriteContinuation;
import air.com.soldelin.staemme.game.map.MapNavViewModel;
import air.com.soldelin.staemme.game.map.ReserveVillageContinuation;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.model.AuthResponse;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.Typed2EpoxyController;

import java.io.Serializable;

import unnamed.AbstractLambda;
import unnamed.BaseDialogFragment;
import unnamed.ClassUtils;
import unnamed.CoroutineBuilders;
import unnamed.HostActivity;
import unnamed.Injector;
import unnamed.LazyValue;
import unnamed.LazyViewModel;
import unnamed.MenuControllerFactory;
import unnamed.NullChecks;
import unnamed.ValueFactory;
import unnamed.ViewModelScopes;
import unnamed.WebController;

/**
 * Menu dialog for one map village. Every action starts its work, then closes the menu, including
 * when the work could not be started.
 */
public final class MapVillageMenuDialog extends BaseDialogFragment implements MenuController.MenuListener {
    /**
     * Both view models come from the host activity's registry and factory, so they are shared with
     * the activity rather than owned by this dialog.
     */
    public final LazyViewModel villageViewModel;
    public final LazyViewModel mapViewModel;
    public WebController webController;
    public GameCallbacks navigator;
    public final LazyValue menuController = new LazyValue<>(new MenuControllerFactory(0, this));

    {
        villageViewModel = new LazyViewModel<>(ClassUtils.getKotlinClass(GameVM.class), new VillageDataProvider(), new VillageStateProvider());
        mapViewModel = new LazyViewModel<>(ClassUtils.getKotlinClass(MapNavViewModel.class), new MapDataProvider(), new MapStateProvider());
    }

    /**
     * Injection runs before super.onCreate, so injected fields are set before any base-class
     * setup.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        Injector.inject(this);
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_map_village_menu, viewGroup, false);
    }

    /**
     * The controller lives in a fragment field and outlives the view. Clearing the adapter lets
     * the old RecyclerView release it.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        View v = rootView;
        if (v != null) {
            EpoxyRecyclerView rv = (EpoxyRecyclerView) v.findViewById(R.id.rv);
            if (rv != null) {
                rv.setAdapter(null);
            }
        }
    }

    /**
     * Throws if navigator was never injected; the menu then stays open.
     */
    @Override
    public final void onError(String str) {
        GameCallbacks gameCallbacks = navigator;
        if (gameCallbacks != null) {
            gameCallbacks.onError(str);
            dismissMenu();
            return;
        }
        NullChecks.throwUninitialized("navigator");
    }

    /**
     * The request only starts when state, account, world session and sid are all present;
     * otherwise it is skipped without notice. It runs in the map view model's scope, so dismissing
     * the dialog does not cancel it.
     */
    @Override
    public final void onFarmVillage(String x, String y, String villageId) {
        GameVM.VillageState villageState = (GameVM.VillageState) ((GameVM) villageViewModel.getValue()).state.getValue();
        if (villageState != null) {
            Account account = villageState.account;
            if (account != null) {
                AuthResponse.WorldSession worldSession = account.worldSession;
                if (worldSession != null) {
                    String sid = worldSession.getSid();
                    if (sid != null) {
                        MapNavViewModel viewModel = (MapNavViewModel) mapViewModel.getValue();
                        // Arguments go in the order y, villageId, x.
                        CoroutineBuilders.launch(ViewModelScopes.getScope(viewModel), null,
                                new FarmVillageContinuation(y, villageId, x, viewModel, sid, null), 3);
                    }
                }
            }
        }
        dismissMenu();
    }

    /**
     * Same guard chain as onFarmVillage. The true flag adds the favourite.
     */
    @Override
    public final void onAddFavorite(String id) {
        GameVM.VillageState villageState = (GameVM.VillageState) ((GameVM) villageViewModel.getValue()).state.getValue();
        if (villageState != null) {
            Account account = villageState.account;
            if (account != null) {
                AuthResponse.WorldSession worldSession = account.worldSession;
                if (worldSession != null) {
                    String sid = worldSession.getSid();
                    if (sid != null) {
                        MapNavViewModel viewModel = (MapNavViewModel) mapViewModel.getValue();
                        CoroutineBuilders.launch(ViewModelScopes.getScope(viewModel), null,
                                new FavoriteContinuation(id, true, viewModel, sid, null), 3);
                    }
                }
            }
        }
        dismissMenu();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        EpoxyRecyclerView rv = (EpoxyRecyclerView) view.findViewById(R.id.rv);
        // The controller is attached to the list first. Data is set only when both arguments are
        // valid; otherwise the list stays empty.
        rv.setController((MenuController) menuController.getValue());
        Typed2EpoxyController controller = (MenuController) menuController.getValue();
        Bundle args = arguments;
        SectorData.Entry.FullVillage village = null;
        Serializable serializable;
        if (args != null) {
            serializable = args.getSerializable("village");
        } else {
            serializable = null;
        }
        if (serializable instanceof SectorData.Entry.FullVillage) {
            village = (SectorData.Entry.FullVillage) serializable;
        }
        // requireArguments cannot throw here, because a non-null village means arguments were
        // present.
        if (village != null) {
            MenuController.Option option = (MenuController.Option) requireArguments().getParcelable("option");
            if (option != null) {
                controller.setData(village, option);
                return;
            }
        }
    }

    /**
     * Same guard chain as onFarmVillage.
     */
    @Override
    public final void onReserveVillage(String id) {
        GameVM.VillageState villageState = (GameVM.VillageState) ((GameVM) villageViewModel.getValue()).state.getValue();
        if (villageState != null) {
            Account account = villageState.account;
            if (account != null) {
                AuthResponse.WorldSession worldSession = account.worldSession;
                if (worldSession != null) {
                    String sid = worldSession.getSid();
                    if (sid != null) {
                        MapNavViewModel viewModel = (MapNavViewModel) mapViewModel.getValue();
                        CoroutineBuilders.launch(ViewModelScopes.getScope(viewModel), null,
                                new ReserveVillageContinuation(id, viewModel, sid, null), 3);
                    }
                }
            }
        }
        dismissMenu();
    }

    /**
     * Shares FavoriteContinuation with onAddFavorite; the false flag removes the favourite.
     */
    @Override
    public final void onRemoveFavorite(String villageId) {
        GameVM.VillageState villageState = (GameVM.VillageState) ((GameVM) villageViewModel.getValue()).state.getValue();
        if (villageState != null) {
            Account account = villageState.account;
            if (account != null) {
                AuthResponse.WorldSession worldSession = account.worldSession;
                if (worldSession != null) {
                    String sid = worldSession.getSid();
                    if (sid != null) {
                        MapNavViewModel viewModel = (MapNavViewModel) mapViewModel.getValue();
                        CoroutineBuilders.launch(ViewModelScopes.getScope(viewModel), null,
                                new FavoriteContinuation(villageId, false, viewModel, sid, null), 3);
                    }
                }
            }
        }
        dismissMenu();
    }

    /**
     * The village is selected in GameVM before the web view opens it. If webController is missing,
     * the selection has already happened when the throw occurs, and the menu stays open.
     */
    @Override
    public final void onSelectVillage(Village village, boolean navToOverview) {
        GameActivity activity;
        HostActivity host;
        ((GameVM) villageViewModel.getValue()).selectVillage(village);
        WebController webController = this.webController;
        if (webController != null) {
            webController.openVillage(village.getId());
            // Navigation only happens inside a GameActivity. Any other host just skips it.
            if (navToOverview) {
                host = getHostActivity();
                if (!(host instanceof GameActivity)) {
                    host = null;
                }
                activity = (GameActivity) host;
                if (activity != null) {
                    activity.navigateToGameHome(true);
                }
            }
            dismissMenu();
            return;
        }
        NullChecks.throwUninitialized("webController");
    }

    /**
     * The isAdded check makes repeated calls, or calls after detach, do nothing.
     */
    @Override
    public final void dismissMenu() {
        if (isAdded()) {
            dismissInternal(false, false);
        }
    }

    /**
     * Does nothing beyond dismissing when the host is not a GameActivity.
     */
    @Override
    public final void onWriteMail(String id) {
        GameActivity activity;
        HostActivity host = getHostActivity();
        if (!(host instanceof GameActivity)) {
            host = null;
        }
        activity = (GameActivity) host;
        if (activity != null) {
            activity.openWriteMail(id);
        }
        dismissMenu();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background lets the layout draw its own background.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // No dimming behind the menu, no forced fullscreen and no title bar
        window = dialog.getWindow();
        if (window != null) {
            window.clearFlags(2);
            window.addFlags(2048);
            // Must run here, before the dialog gets its content, because features cannot be
            // requested afterwards.
            window.requestFeature(1);
        }
        return dialog;
    }

    /**
     * Resolved when first read, through requireHostActivity, so reading a view model before attach
     * throws.
     */
    private final class VillageDataProvider extends AbstractLambda implements ValueFactory {
        VillageDataProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return requireHostActivity().getViewModelRegistry();
        }
    }

    /**
     * Supplies the factory for GameVM; the same attach rule applies.
     */
    private final class VillageStateProvider extends AbstractLambda implements ValueFactory {
        VillageStateProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return requireHostActivity().getViewModelFactory();
        }
    }

    /**
     * Same registry as for GameVM, so the map view model is shared with the activity.
     */
    private final class MapDataProvider extends AbstractLambda implements ValueFactory {
        MapDataProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return requireHostActivity().getViewModelRegistry();
        }
    }

    /**
     * Supplies the factory for MapNavViewModel; the same attach rule applies.
     */
    private final class MapStateProvider extends AbstractLambda implements ValueFactory {
        MapStateProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return requireHostActivity().getViewModelFactory();
        }
    }
}
