/*
 * Shows one page of a menu grid. Its arguments give the column count, page index, total item count
 * and a list of MenuItem, and onViewCreated turns them into a RecyclerView with a grid layout, a
 * MenuAdapter and drag handling through ItemTouchHelper. AndroidSupportInjection fills
 * translation, res, pref, baseUrl and navigator in onCreate, and each is checked when it is read.
 * A click arrives in onItemClick, which stops with an alert while offline. Otherwise it sends
 * help, forum and support keys to the parent MenuNavFragment and opens every other key as a game
 * screen URL. It then marks the key seen in the activity-scoped GameVM and clears the notification
 * count for keys in menuKeys.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.menu.GetSupportTicketUrlCoroutineKt;
import air.com.soldelin.staemme.game.menu.MenuNavFragment;
import air.com.soldelin.staemme.game.menu.MenuViewModel;
import air.com.soldelin.staemme.game.village.GameVM;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;

import dagger.android.support.AndroidSupportInjection;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MenuPageFragment extends Fragment implements OnItemClickListener {

    /**
     * Created in onViewCreated and null before then, which is why onResume checks it.
     */
    public MenuAdapter adapter;
    public int pageIndex;
    public int columnCount;
    /**
     * The item count of the whole container, passed to the adapter together with pageIndex.
     */
    public int totalItems;
    public ArrayList<MenuItem> items;

    public TranslationManager translation;
    public AppInfo res;
    public Preferences pref;
    public GameServerUrlProvider baseUrl;
    public GameCallbacks navigator;
    /**
     * Holds the root view and the RecyclerView from onCreateView and is cleared in onDestroyView,
     * so view code is valid only between those two calls.
     */
    public SimpleBinding binding;
    /**
     * Not assigned anywhere in this class; every use checks it for null and skips the action when
     * it is missing.
     */
    public MenuNavFragment menuNavFragment;

    /**
     * Resolved lazily against the activity's ViewModelStore and factory, so this fragment shares
     * its GameVM instance with the activity and with any other fragment of that activity.
     */
    public final ViewModelLazy villageModel;

    /**
     * Only these six keys have their notification count reset to 0 after a click.
     */
    public final HashSet<String> menuKeys;


    public MenuPageFragment() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(GameVM.class);
        // Supplies the activity's view model store
        final class StoreProducer extends Lambda implements Function0 {
            public StoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // requireActivity throws IllegalStateException when the fragment is detached. The
                // lazy is resolved only on its first getValue, which happens in onItemClick.
                ViewModelStore store = MenuPageFragment.this.requireActivity().getViewModelStore();
                store.getClass();
                return store;
            }
        }
        StoreProducer storeProducer = new StoreProducer();
        // Supplies the activity's view model factory
        final class FactoryProducer extends Lambda implements Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelProvider.Factory factory = MenuPageFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                factory.getClass();
                return factory;
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        villageModel = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer);
        menuKeys = SetsKt.hashSetOf(new String[]{"mail", "report", "ally_forum", "incomings", "inventory", "daily_bonus"});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fills the injected fields. If injection leaves one of them unset, a later read fails
        // with an uninitialized-property error.
        AndroidSupportInjection.inject(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        inflater.getClass();

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.item_menu_page, container, false);
        RecyclerView rcvMenu = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rcvMenu);
        if (rcvMenu != null) {
            LinearLayout root = (LinearLayout) view;
            binding = new SimpleBinding(root, rcvMenu);
            return root;
        }
        // Reached only when the layout has no rcvMenu view. The message names the missing
        // resource.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(R.id.rcvMenu)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view, so binding stays null until the next
        // onCreateView.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        MenuAdapter adapter = this.adapter;
        if (adapter != null) {
            // Rebinds every row when the fragment resumes. This is skipped if onViewCreated never
            // created an adapter.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();

        Bundle arguments = getArguments();
        // Without arguments, nothing is set up: no layout manager, adapter or touch helper is
        // attached.
        if (arguments == null) return;

        columnCount = arguments.getInt("args_column");
        pageIndex = arguments.getInt("args_page_index");
        totalItems = arguments.getInt("total_items_in_container");
        // A missing args_data value becomes an empty list, so items is never null after this line.
        ArrayList list = arguments.getParcelableArrayList("args_data");
        items = list == null ? new ArrayList<>() : list;

        // getInt returns 0 for a missing args_column, and GridLayoutManager rejects a span count
        // below 1 by throwing IllegalArgumentException.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), columnCount);

        binding.getClass();
        ((RecyclerView) binding.child).setLayoutManager(layoutManager);

        // Tablets get a grid spacing decoration that includes the edges. Other devices instead get
        // padding of half item_offset on all four sides of the list.
        if (getResources().getBoolean(R.bool.is_tablet)) {

            binding.getClass();
            RecyclerView rcvMenu = (RecyclerView) binding.child;
            int spanCount = columnCount;
            GridSpacingDecoration decoration = new GridSpacingDecoration();
            decoration.spanCount = spanCount;
            decoration.spacing = 40;
            decoration.includeEdge = true;
            rcvMenu.addItemDecoration(decoration);

        } else {
            // Add edge spacing between items
            int itemOffset = getResources().getDimensionPixelSize(R.dimen.item_offset) / 2;
            binding.getClass();
            ((RecyclerView) binding.child).setPadding(itemOffset, itemOffset, itemOffset, itemOffset);
            // Disable clipping and overScroll to not cut item layouts
            binding.getClass();
            ((RecyclerView) binding.child).setClipToPadding(false);
            binding.getClass();
            ((RecyclerView) binding.child).setClipChildren(false);
            binding.getClass();
            ((RecyclerView) binding.child).setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // Each injected dependency is checked before the adapter is built. A missing one throws a
        // Kotlin uninitialized-property exception that names the field.
        Context context = requireContext();
        TranslationManager translation = this.translation;
        if (translation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translation");
            throw null;
        }
        AppInfo res = this.res;
        if (res == null) {
            Intrinsics.throwUninitializedPropertyAccessException("res");
            throw null;
        }
        Preferences pref = this.pref;
        if (pref == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            throw null;
        }
        MenuAdapter adapter = new MenuAdapter(
                context,
                this,
                this,
                pageIndex,
                totalItems,
                translation,
                res,
                pref
        );
        this.adapter = adapter;
        ArrayList<MenuItem> items = this.items;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("items");
            throw null;
        }
        // The adapter receives the same list instance held in this.items, not a copy.
        adapter.items = items;
        binding.getClass();
        ((RecyclerView) binding.child).setAdapter(this.adapter);

        // Drag gestures on the list go through ItemMoveCallback, which wraps this fragment's
        // adapter.
        ItemMoveCallback callback = new ItemMoveCallback(this.adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        binding.getClass();
        itemTouchHelper.attachToRecyclerView((RecyclerView) binding.child);
    }

    @Override
    public void onItemClick(int position, Object data) {
        MenuItem menuItem = (MenuItem) data;
        // Clicks that carry no MenuItem are ignored.
        if (menuItem == null) return;

        String key = menuItem.key;
        FragmentActivity context = requireActivity();
        TranslationManager tm = translation;
        if (tm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translation");
            throw null;
        }
        // The connectivity check runs first. When offline, it shows a translated alert and returns
        // before any navigation, seen-marking or count reset.
        if (!Connectivity.isOnline(context)) {
            DialogUtils.showAlertFromContext(
                    context,
                    tm.translate("Error"),
                    tm.translate("This device does not currently have a connection to the internet. A connection is required in order to play Tribal Wars."),
                    tm.translate("Okay")
            );
            return;
        }
        GameServerUrlProvider urlProvider = baseUrl;
        if (urlProvider == null) {
            // The error message uses the name baseUrlForGameServer, not the field name baseUrl.
            Intrinsics.throwUninitializedPropertyAccessException("baseUrlForGameServer");
            throw null;
        }
        String serverUrl = urlProvider.getBaseUrl();

        // A String switch calls hashCode on key, so a null key would throw NullPointerException
        // here.
        switch (key) {
            case "help":
                MenuNavFragment menuNavFragment = this.menuNavFragment;
                if (menuNavFragment != null) {
                    // help and community_forum are passed to the parent as the actions "help" and
                    // "forum", and nothing happens when there is no parent.
                    menuNavFragment.requestMenuAction("help");
                }
                break;
            case "community_forum":
                MenuNavFragment menuNavFragment2 = this.menuNavFragment;
                if (menuNavFragment2 != null) {
                    menuNavFragment2.requestMenuAction("forum");
                }
                break;
            case "support":
                MenuNavFragment menuNavFragment3 = this.menuNavFragment;
                if (menuNavFragment3 != null) {
                    MenuViewModel mvm = (MenuViewModel) menuNavFragment3.menuViewModelProvider.getValue();
                    // Starts getSupportTicketUrlCoroutine in the menu view model's viewModelScope.
                    // The coroutine is therefore tied to that view model's lifetime, not to this
                    // fragment's view.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(mvm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> GetSupportTicketUrlCoroutineKt.getSupportTicketUrlCoroutine(mvm, continuation));
                }
                break;
            default:
                // For example, the key mail gives the server base URL followed by
                // /game.php?screen=mail.
                String url = serverUrl + "/game.php?screen=" + key;
                GameCallbacks navigator = this.navigator;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    throw null;
                }
                // Keys starting with event_ are not opened here. They are opened after markSeen
                // with a different URL form. markSeen itself runs for every online click, help and
                // support included.
                if (!StringsKt.startsWith(key, "event_", false)) {
                    navigator.openGameUrl(url);
                }
                break;
        }

        ((GameVM) villageModel.getValue()).markSeen(key);

        if (StringsKt.startsWith(key, "event_", false)) {
            // Unlike the default branch, this URL has "&" right after "?". For example, event_x
            // gives the base URL followed by /game.php?&screen=event_x.
            String url = serverUrl + "/game.php?&screen=" + key;
            GameCallbacks navigator = this.navigator;
            if (navigator != null) {
                navigator.openGameUrl(url);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            }
        }

        // Only keys in menuKeys have their count in the parent's notificationCounts set to 0. It
        // is skipped when there is no parent.
        if (menuKeys.contains(key)) {
            MenuNavFragment menuNavFragment = this.menuNavFragment;
            if (menuNavFragment != null) {
                menuNavFragment.notificationCounts.put(key, 0);
            }
        }
    }
}
