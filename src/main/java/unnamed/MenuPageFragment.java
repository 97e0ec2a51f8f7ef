package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.menu.GetSupportTicketUrlCoroutine;
import air.com.soldelin.staemme.game.menu.MenuNavFragment;
import air.com.soldelin.staemme.game.menu.MenuViewModel;
import air.com.soldelin.staemme.game.village.GameVM;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One page of the menu grid. It shows the entries passed in its arguments and turns a tap into a
 * help or forum link, a support-ticket request or a game screen URL.
 */
public final class MenuPageFragment extends BaseFragment2 implements OnItemClickListener {

    public MenuAdapter adapter;
    public int pageIndex;
    public int columnCount;
    public int totalItems;
    public ArrayList<MenuEntry> items;

    public TranslationManager translation;
    public AppInfo res;
    public PreferenceStore pref;
    public ServerUrlProvider baseUrl;
    public GameCallbacks navigator;
    public SimpleBinding binding;
    public MenuNavFragment menuNavFragment;

    public final ao3 villageModel;

    public final HashSet<String> menuKeys;


    /**
     * Both the store and the factory come from the activity, so the GameVM obtained here is scoped
     * to the activity and is not created per page.
     */
    public MenuPageFragment() {
        gx viewModelClass = ir2.a(GameVM.class);
        // Supplies the activity's view model store
        final class StoreProducer extends tp1 implements f31 {
            public StoreProducer() {
                super(0);
            }

            @Override
            public final Object b() {
                do3 store = MenuPageFragment.this.requireActivity().o();
                store.getClass();
                return store;
            }
        }
        StoreProducer storeProducer = new StoreProducer();
        // Supplies the activity's view model factory
        final class FactoryProducer extends tp1 implements f31 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final Object b() {
                bo3.b factory = MenuPageFragment.this.requireActivity().A();
                factory.getClass();
                return factory;
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        villageModel = new ao3<>(viewModelClass, storeProducer, factoryProducer);
        // Opening one of these entries resets its badge count to zero.
        menuKeys = km2.a(new String[]{"mail", "report", "ally_forum", "incomings", "inventory", "daily_bonus"});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        s8.h(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        inflater.getClass();

        // The view is inflated with attachToRoot false and returned, so the fragment attaches it.
        View view = inflater.inflate(R.layout.item_menu_page, container, false);
        RecyclerView rcvMenu = (RecyclerView) wr0.a(view, R.id.rcvMenu);
        // rcvMenu is required to build the binding. If it is absent, an error names the missing
        // view ID and no view is returned.
        if (rcvMenu != null) {
            LinearLayout root = (LinearLayout) view;
            binding = new SimpleBinding(root, rcvMenu);
            return root;
        }
        CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: "
                .concat(view.getResources().getResourceName(R.id.rcvMenu)));
        return null;
    }

    @Override
    public void onDestroyView() {
        called = true;
        // The binding is released with the view, so code that runs after this point must not use
        // binding.
        binding = null;
    }

    @Override
    public void onResume() {
        called = true;
        MenuAdapter adapter = this.adapter;
        // The adapter is only created in onViewCreated, so a resume before that does nothing.
        if (adapter != null) {
            adapter.j();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();

        Bundle arguments = this.arguments;
        // Without arguments no layout manager or adapter is set, and the page stays empty.
        if (arguments == null) return;

        columnCount = arguments.getInt("args_column");
        pageIndex = arguments.getInt("args_page_index");
        totalItems = arguments.getInt("total_items_in_container");
        ArrayList list = arguments.getParcelableArrayList("args_data");
        // A missing data list is treated as a page with no entries.
        items = list == null ? new ArrayList<>() : list;

        GridLayoutManager layoutManager = new GridLayoutManager(columnCount);

        binding.getClass();
        ((RecyclerView) binding.child).setLayoutManager(layoutManager);

        // Tablets get 40 px spacing per column, edges included. Phones instead get padding of half
        // the item offset on every side.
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

        // translation, res and pref must be set before the view is created; a missing one fails
        // here under its field name.
        Context context = requireContext();
        TranslationManager translation = this.translation;
        if (translation == null) {
            nj1.e("translation");
            throw null;
        }
        AppInfo res = this.res;
        if (res == null) {
            nj1.e("res");
            throw null;
        }
        PreferenceStore pref = this.pref;
        if (pref == null) {
            nj1.e("pref");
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
        ArrayList<MenuEntry> items = this.items;
        if (items == null) {
            nj1.e("items");
            throw null;
        }
        // The adapter receives this same list instance, so both see the same entries.
        adapter.items = items;
        binding.getClass();
        ((RecyclerView) binding.child).setAdapter(this.adapter);

        // Touch gestures come from ItemMoveCallback, which acts on the adapter set just above.
        ItemMoveCallback callback = new ItemMoveCallback(this.adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        binding.getClass();
        itemTouchHelper.attachToRecyclerView((RecyclerView) binding.child);
    }

    @Override
    public void onItemClick(int position, Object data) {
        MenuEntry menuItem = (MenuEntry) data;
        if (menuItem == null) return;

        String key = menuItem.key;
        u01 context = requireActivity();
        TranslationManager tm = translation;
        if (tm == null) {
            nj1.e("translation");
            throw null;
        }
        if (!Connectivity.isOnline(context)) {
            DialogUtils.showAlertFromContext(
                    context,
                    tm.translate("Error"),
                    tm.translate("This device does not currently have a connection to the internet. A connection is required in order to play Tribal Wars."),
                    tm.translate("Okay")
            );
            return;
        }
        ServerUrlProvider urlProvider = baseUrl;
        if (urlProvider == null) {
            nj1.e("baseUrlForGameServer");
            throw null;
        }
        String serverUrl = urlProvider.getUrl();

        // help, community_forum and support go through menuNavFragment and are skipped if it is
        // null. Every other key needs navigator.
        switch (key) {
            case "help":
                MenuNavFragment menuNavFragment = this.menuNavFragment;
                if (menuNavFragment != null) {
                    menuNavFragment.openLink("help");
                }
                break;
            case "community_forum":
                MenuNavFragment menuNavFragment2 = this.menuNavFragment;
                if (menuNavFragment2 != null) {
                    menuNavFragment2.openLink("forum");
                }
                break;
            case "support":
                MenuNavFragment menuNavFragment3 = this.menuNavFragment;
                if (menuNavFragment3 != null) {
                    MenuViewModel mvm = (MenuViewModel) menuNavFragment3.viewModel.getValue();
                    rr.d(yn3.a(mvm), null, new GetSupportTicketUrlCoroutine(mvm, null), 3);
                }
                break;
            default:
                // Any other key is used as a screen name, e.g. key "place" gives
                // "<serverUrl>/game.php?screen=place".
                String url = StringConcat.concat(serverUrl, "/game.php?screen=", key);
                GameCallbacks navigator = this.navigator;
                if (navigator == null) {
                    nj1.e("navigator");
                    throw null;
                }
                navigator.openUrl(url);
                break;
        }

        ((GameVM) villageModel.getValue()).onScreenOpened(key);

        if (nb3.z(key, "event_", false)) {
            String url = StringConcat.concat(serverUrl, "/game.php?&screen=", key);
            GameCallbacks navigator = this.navigator;
            if (navigator != null) {
                navigator.openUrl(url);
            } else {
                nj1.e("navigator");
                throw null;
            }
        }

        // Only keys in menuKeys have their badge cleared, and only when menuNavFragment is set.
        if (menuKeys.contains(key)) {
            MenuNavFragment menuNavFragment = this.menuNavFragment;
            if (menuNavFragment != null) {
                menuNavFragment.badgeCounts.put(key, 0);
            }
        }
    }
}
