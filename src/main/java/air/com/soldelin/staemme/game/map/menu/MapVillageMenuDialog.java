/*
 * Shows a small menu of actions for one map village as a dialog over the game screen, and carries
 * each chosen action out. The village and option passed to newInstance come back from the
 * arguments in onViewCreated and are handed to a lazily built MenuController, which renders the
 * items and calls back through MenuListener. Farm, reserve and favourite actions copy the world
 * session's sid into MapNavViewModel.worldId and then launch a coroutine in that view model's
 * scope. Both view models are taken from the host activity's store, so they are the instances
 * other screens of that activity share. The injected navigator and webController must be set by
 * onCreate, or the callbacks that use them throw.
 */
package air.com.soldelin.staemme.game.map.menu;

import unnamed.ClassUtils;
import unnamed.LazyViewModel;
import unnamed.ValueFactory;
import unnamed.AbstractLambda;
import unnamed.Injector;
import air.com.soldelin.common.response.game.village.allvillages.Village;
import air.com.soldelin.common.response.map.SectorData;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.map.FarmVillageContinuationKt;
import air.com.soldelin.staemme.game.map.FavoriteContinuationKt;
import air.com.soldelin.staemme.game.map.MapNavViewModel;
import air.com.soldelin.staemme.game.map.ReserveVillageContinuationKt;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.model.AuthResponse;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.Typed2EpoxyController;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import dagger.android.support.AndroidSupportInjection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.WebController;

/**
 * Each MenuListener callback ends by calling dismissMenu, whether or not its action could run.
 */
public final class MapVillageMenuDialog extends AppCompatDialogFragment implements MenuController.MenuListener {
    /**
     * Scoped to the host activity through VillageStateProvider and VillageDataProvider, so its
     * state is the same GameVM state the activity sees.
     */
    public final ViewModelLazy<GameVM> villageViewModel;
    public final ViewModelLazy<MapNavViewModel> mapViewModel;
    /**
     * Filled by Injector.inject in onCreate; onSelectVillage throws
     * UninitializedPropertyAccessException if it is still null.
     */
    public WebController webController;
    public GameCallbacks navigator;
    /**
     * Created on first getValue in onViewCreated and kept for the fragment's life; the weak
     * reference means the controller alone does not keep the dialog alive.
     */
    public final Lazy<MenuController> menuController = LazyKt.lazy(() -> new MenuController(new WeakReference<>(this)));

    {
        // ViewModelLazy calls the store and factory providers only on the first getValue, so
        // neither view model may be read before the fragment is attached.
        villageViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(GameVM.class), new VillageDataProvider(), new VillageStateProvider());
        mapViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MapNavViewModel.class), new MapDataProvider(), new MapStateProvider());
    }

    /**
     * The menu for one village: the arguments onViewCreated reads.
     */
    public static MapVillageMenuDialog newInstance(SectorData.Data.FullVillage village, MenuController.Option option) {
        MapVillageMenuDialog dialog = new MapVillageMenuDialog();
        Bundle args = new Bundle();
        // The keys and types must match what onViewCreated reads; a missing or mismatched value
        // leaves the menu empty.
        args.putSerializable("village", village);
        args.putParcelable("option", option);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Injection runs before super.onCreate so navigator and webController are present before
        // any view or callback work.
        Injector.inject(this);
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return layoutInflater.inflate(R.layout.dialog_map_village_menu, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        View v = getView();
        if (v != null) {
            // The controller outlives the view, so its adapter is detached from the discarded
            // recycler view here.
            EpoxyRecyclerView rv = (EpoxyRecyclerView) v.findViewById(R.id.rv);
            if (rv != null) {
                rv.setAdapter(null);
            }
        }
    }

    @Override
    public final void onNavigate(String str) {
        GameCallbacks gameCallbacks = navigator;
        if (gameCallbacks != null) {
            // The URL is opened before the menu is dismissed, while the fragment is still
            // attached.
            gameCallbacks.openGameUrl(str);
            dismissMenu();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigator");
    }

    @Override
    public final void onFarmVillage(String x, String y, String villageId) {
        // Any null along the state, account, world session and sid chain skips the request without
        // notice, but the menu is still dismissed below.
        GameVM.State villageState = villageViewModel.getValue().getStateLive().getValue();
        if (villageState != null) {
            Account account = villageState.getAccount();
            if (account != null) {
                AuthResponse.WorldSession worldSession = account.worldSession;
                if (worldSession != null) {
                    String sid = worldSession.getSid();
                    if (sid != null) {
                        MapNavViewModel viewModel = mapViewModel.getValue();
                        // The template (x) farms the target (villageId) from the source village (y).
                        viewModel.worldId = sid;
                        // The job runs in the view model's scope, not the dialog's, so dismissing
                        // the dialog right after does not cancel it.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> FarmVillageContinuationKt.farmVillage(viewModel, villageId, y, x, continuation));
                    }
                }
            }
        }
        dismissMenu();
    }

    @Override
    public final void onAddFavorite(String id) {
        GameVM.State villageState = villageViewModel.getValue().getStateLive().getValue();
        if (villageState != null) {
            Account account = villageState.getAccount();
            if (account != null) {
                AuthResponse.WorldSession worldSession = account.worldSession;
                if (worldSession != null) {
                    String sid = worldSession.getSid();
                    if (sid != null) {
                        MapNavViewModel viewModel = mapViewModel.getValue();
                        viewModel.worldId = sid;
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> FavoriteContinuationKt.favorite(viewModel, id, true, continuation));
                    }
                }
            }
        }
        dismissMenu();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        EpoxyRecyclerView rv = (EpoxyRecyclerView) view.findViewById(R.id.rv);
        // The controller is attached before data is set so the first build goes straight into this
        // recycler view.
        rv.setController(menuController.getValue());
        Typed2EpoxyController controller = menuController.getValue();
        Bundle args = getArguments();
        SectorData.Data.FullVillage village = null;
        Serializable serializable;
        if (args != null) {
            serializable = args.getSerializable("village");
        } else {
            serializable = null;
        }
        // A missing bundle or a value of another type leaves village null, and the menu then stays
        // empty.
        if (serializable instanceof SectorData.Data.FullVillage) {
            village = (SectorData.Data.FullVillage) serializable;
        }
        if (village != null) {
            // requireArguments cannot fail here, because village was read from the same non-null
            // arguments.
            MenuController.Option option = (MenuController.Option) requireArguments().getParcelable("option");
            if (option != null) {
                controller.setData(village, option);
                return;
            }
        }
    }

    @Override
    public final void onReserveVillage(String id) {
        GameVM.State villageState = villageViewModel.getValue().getStateLive().getValue();
        if (villageState != null) {
            Account account = villageState.getAccount();
            if (account != null) {
                AuthResponse.WorldSession worldSession = account.worldSession;
                if (worldSession != null) {
                    String sid = worldSession.getSid();
                    if (sid != null) {
                        MapNavViewModel viewModel = mapViewModel.getValue();
                        viewModel.worldId = sid;
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> ReserveVillageContinuationKt.reserveVillage(viewModel, id, continuation));
                    }
                }
            }
        }
        dismissMenu();
    }

    @Override
    public final void onRemoveFavorite(String villageId) {
        GameVM.State villageState = villageViewModel.getValue().getStateLive().getValue();
        if (villageState != null) {
            Account account = villageState.getAccount();
            if (account != null) {
                AuthResponse.WorldSession worldSession = account.worldSession;
                if (worldSession != null) {
                    String sid = worldSession.getSid();
                    if (sid != null) {
                        MapNavViewModel viewModel = mapViewModel.getValue();
                        viewModel.worldId = sid;
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> FavoriteContinuationKt.favorite(viewModel, villageId, false, continuation));
                    }
                }
            }
        }
        dismissMenu();
    }

    @Override
    public final void onSelectVillage(Village village, boolean navToOverview) {
        GameActivity activity;
        FragmentActivity host;
        // GameVM is updated before the web view opens the village, so its state already holds the
        // selection.
        villageViewModel.getValue().updateVillage(village);
        WebController webController = this.webController;
        if (webController != null) {
            webController.openVillage(village.getId());
            if (navToOverview) {
                host = getActivity();
                // getActivity may be null or another activity type; only a GameActivity host is
                // switched to the game view.
                if (!(host instanceof GameActivity)) {
                    host = null;
                }
                activity = (GameActivity) host;
                if (activity != null) {
                    activity.showGame(true);
                }
            }
            dismissMenu();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("webController");
    }

    @Override
    public final void dismissMenu() {
        // Skips dismiss when the fragment is no longer added, as when an action runs after the
        // menu has already been closed.
        if (isAdded()) {
            dismiss();
        }
    }

    @Override
    public final void onWriteMail(String id) {
        GameActivity activity;
        FragmentActivity host = getActivity();
        // As in onSelectVillage, the mail screen opens only when the host is a GameActivity.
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
            // A colour of 0 is fully transparent, so only the inflated layout's own background
            // shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // No dimming behind the menu, no forced fullscreen and no title bar
        window = dialog.getWindow();
        if (window != null) {
            window.clearFlags(2);
            window.addFlags(2048);
            window.requestFeature(1);
        }
        return dialog;
    }

    /**
     * Resolved when first read, through requireActivity, so reading a view model before attach
     * throws.
     */
    private final class VillageDataProvider extends AbstractLambda implements ValueFactory {
        VillageDataProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return requireActivity().getViewModelStore();
        }
    }

    /**
     * The activity's default factory creates GameVM only when the activity store does not already
     * hold one.
     */
    private final class VillageStateProvider extends AbstractLambda implements ValueFactory {
        VillageStateProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return requireActivity().getDefaultViewModelProviderFactory();
        }
    }

    /**
     * Same activity store as VillageDataProvider, so MapNavViewModel is also shared with the host
     * activity.
     */
    private final class MapDataProvider extends AbstractLambda implements ValueFactory {
        MapDataProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return requireActivity().getViewModelStore();
        }
    }

    private final class MapStateProvider extends AbstractLambda implements ValueFactory {
        MapStateProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
