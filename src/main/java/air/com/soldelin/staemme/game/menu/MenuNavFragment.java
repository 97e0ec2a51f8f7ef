/*
 * Shows the game menu as a swipeable grid of icon pages, sized to the screen area left between the
 * status bar, the top bar and the bottom navigation. onCreate injects dependencies and starts
 * loading menu data in a MenuViewModel scoped to this fragment, while a GameVM is shared with the
 * host activity. onCreateView builds the binding, and onViewCreated sets the labels and registers
 * observers. updateMenuLayout recomputes columns and rows, splits the sorted items into pages and
 * rebuilds the pager adapter with one MenuPageFragment per page. updateNotificationBadges copies
 * counts onto the paged items, and the methods that use the binding only work between onCreateView
 * and onDestroyView.
 */
package air.com.soldelin.staemme.game.menu;

import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.game.village.web.VillageWebViewModel;
import air.com.soldelin.staemme.model.AuthResponse;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import me.relex.circleindicator.CircleIndicator3;

import unnamed.ClickHandler2;
import unnamed.FragmentStateObserver;
import unnamed.MenuDataPreparer;
import unnamed.MenuItem;
import unnamed.MenuNavBinding;
import unnamed.MenuPageFragment;
import unnamed.MenuPagerAdapter;
import unnamed.MultiComparator;
import unnamed.NavStateObserver;
import unnamed.NavigatorFactory;
import unnamed.Preferences;
import unnamed.ProgressViewHolder;
import unnamed.TranslationManager;
import unnamed.UiUpdateHandler;
import unnamed.ViewHelper;
import unnamed.ViewModelFactoryProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewbinding.ViewBindings;
import dagger.android.support.AndroidSupportInjection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class MenuNavFragment extends Fragment {

    /**
     * Number of grid columns that fit the screen width, recomputed by updateMenuLayout; a 1080 px
     * width with 200 px items gives 5.
     */
    public int columnCount;
    /**
     * Edit state set by setEditLabel and copied into every MenuItem built on the next layout pass.
     */
    public boolean editMode;
    /**
     * Built in onCreate from the injected preferences; each layout pass prunes its menuItems map
     * and refills its pages map.
     */
    public MenuDataPreparer menuDataPreparer;
    /**
     * Maps page index to a list of MenuItem and is the same map object as the preparer's pages; it
     * stays null until the first layout pass, and updateNotificationBadges tolerates that.
     */
    public LinkedHashMap pagedMenuItems;
    public Integer bottomNavHeight;
    public boolean menuReady;
    public MenuPagerAdapter menuPagerAdapter;
    /**
     * Pager position saved before the adapter is replaced, so the same page can be shown again
     * afterwards.
     */
    public int currentPageIndex;
    /**
     * Non-null only between onCreateView and onDestroyView; every method that reads it must run
     * while the view exists.
     */
    public MenuNavBinding binding;

    /**
     * Resolved lazily against the activity's store, so this GameVM instance is shared with the
     * activity and with anything else using that store.
     */
    public final ViewModelLazy villageViewModelProvider;

    /**
     * Maps an item key to its badge count for updateNotificationBadges; the
     * ally_forum_notifications key drives the orange forum icon.
     */
    public final LinkedHashMap notificationCounts;
    /**
     * Holds one MenuPageFragment per page; each layout pass clears and refills it, then hands it
     * to the adapter as its pages.
     */
    public final ArrayList<MenuPageFragment> pageFragments;

    /**
     * Scoped to this fragment's own store through StoreOwnerProvider, so the menu state lives as
     * long as the fragment rather than the activity.
     */
    public final ViewModelLazy menuViewModelProvider;

    public TranslationManager translationsManager;
    public Preferences preferences;
    public VillageWebViewModel villageWebBridge;
    public GameCallbacks gameSession;
    public NavigatorFactory vmFactory;

    /**
     * Only wires up the lazy view model providers and resolves nothing here, because
     * requireActivity would fail before the fragment is attached.
     */
    public MenuNavFragment() {

        KClass villageViewModelClass = Reflection.getOrCreateKotlinClass(GameVM.class);

        // Supplies the host activity's view model store
        final class ActivityStoreProvider extends Lambda implements Function0 {
            public ActivityStoreProvider() {
                super(0);
            }

            @Override
            public final ViewModelStore invoke() {
                ViewModelStore store = MenuNavFragment.this.requireActivity().getViewModelStore();
                store.getClass();
                return store;
            }
        }

        // Supplies the host activity's default view model factory
        final class ActivityFactoryProvider extends Lambda implements Function0 {
            public ActivityFactoryProvider() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                ViewModelProvider.Factory factory = MenuNavFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                factory.getClass();
                return factory;
            }
        }

        // Takes the class, a store supplier and a factory supplier; the view model is fetched or
        // created on the first getValue and then held.
        villageViewModelProvider = new ViewModelLazy<>(villageViewModelClass,
                new ActivityStoreProvider(), new ActivityFactoryProvider());


        notificationCounts = new LinkedHashMap();
        pageFragments = new ArrayList<>();

        // The store comes from this fragment through FragmentProvider and StoreOwnerProvider, and
        // ViewModelFactoryProvider supplies the factory.
        menuViewModelProvider = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(MenuViewModel.class),
                new StoreOwnerProvider(new FragmentProvider(this)), new ViewModelFactoryProvider(0, this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that preferences and the other injected fields
        // are set before anything below uses them.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);

        menuDataPreparer = new MenuDataPreparer(preferences);

        // The first getValue creates the fragment-scoped view model, or returns the retained one
        // after a configuration change.
        MenuViewModel menuViewModel = (MenuViewModel) menuViewModelProvider.getValue();

        // The load runs in the view model's scope, so it is cancelled only when the view model is
        // cleared, not when this view is destroyed.
        BuildersKt.launch(ViewModelKt.getViewModelScope(menuViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> GetAllDataForMenuCoroutineKt.getAllDataMenuCoroutine(menuViewModel, continuation));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(air.com.soldelin.staemme.R.layout.fragment_menu_nav, container, false);

        // id is updated before each lookup, so when a lookup fails the exception below names the
        // first missing view.
        int id = air.com.soldelin.staemme.R.id.circleIndicator;
        CircleIndicator3 circleIndicator = (CircleIndicator3) ViewBindings.findChildViewById(rootView, air.com.soldelin.staemme.R.id.circleIndicator);

        if (circleIndicator != null) {

            id = air.com.soldelin.staemme.R.id.layout_progress;
            View layoutProgressView = ViewBindings.findChildViewById(rootView, air.com.soldelin.staemme.R.id.layout_progress);

            if (layoutProgressView != null) {

                // The progress layout is a FrameLayout that goes into its own holder rather than
                // straight into the binding.
                FrameLayout frameLayout = (FrameLayout) layoutProgressView;
                ProgressViewHolder progressViewHolder = new ProgressViewHolder(frameLayout);

                id = air.com.soldelin.staemme.R.id.llMenuContainer;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, air.com.soldelin.staemme.R.id.llMenuContainer);

                if (relativeLayout != null) {

                    id = air.com.soldelin.staemme.R.id.menuViewpager;
                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, air.com.soldelin.staemme.R.id.menuViewpager);

                    if (viewPager2 != null) {

                        id = air.com.soldelin.staemme.R.id.tvEditOrDoneLabel;
                        TextView tvEditOrDoneLabel = (TextView) ViewBindings.findChildViewById(rootView, air.com.soldelin.staemme.R.id.tvEditOrDoneLabel);

                        if (tvEditOrDoneLabel != null) {

                            id = air.com.soldelin.staemme.R.id.tvMenuLabel;
                            TextView tvMenuLabel = (TextView) ViewBindings.findChildViewById(rootView, air.com.soldelin.staemme.R.id.tvMenuLabel);

                            if (tvMenuLabel != null) {

                                // The root is cast to LinearLayout, and the binding keeps the
                                // views found above that the menu uses.
                                LinearLayout rootLayout = (LinearLayout) rootView;
                                this.binding = new MenuNavBinding(rootLayout, circleIndicator, progressViewHolder, viewPager2,
                                        tvEditOrDoneLabel, tvMenuLabel);
                                return rootLayout;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the six lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the old view; after this, the methods that read the
        // binding must not run until a new view is created.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();

        // The labels are translated through the injected manager before the click listener and the
        // observers are attached.
        MenuNavBinding viewBinding = this.binding;

        viewBinding.menuLabel.setText(translationsManager.translate("Menu"));
        viewBinding = this.binding;

        viewBinding.editLabel.setText(translationsManager.translate("Edit"));
        viewBinding = this.binding;

        // The three observers use the view lifecycle owner, so they stop at onDestroyView and are
        // registered again for each new view.
        viewBinding.editLabel.setOnClickListener(new ClickHandler2(2, this));
        ((GameVM) this.villageViewModelProvider.getValue()).getStateLive().observe(this.getViewLifecycleOwner(), new FragmentStateObserver(3, this));

        ((MenuViewModel) this.menuViewModelProvider.getValue()).stateLiveData.observe(this.getViewLifecycleOwner(), new UiUpdateHandler(2, this));

        ((MenuViewModel) this.menuViewModelProvider.getValue()).stateLiveData.observe(this.getViewLifecycleOwner(), new NavStateObserver(1, this));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getClass throws if newConfig is null, before any work is done.
        newConfig.getClass();
        super.onConfigurationChanged(newConfig);

        // The layout is invalidated first, then the grid is recomputed for the new screen size and
        // orientation.
        View rootView = this.getView();
        if (rootView != null) {
            ViewHelper.invalidateLayout(rootView);
        }

        this.updateMenuLayout();
    }

    /**
     * Launches the localized link lookup for itemKey in the menu view model's scope and returns at
     * once without waiting for the result.
     */
    public final void requestMenuAction(String itemKey) {
        MenuViewModel menuViewModel = (MenuViewModel) this.menuViewModelProvider.getValue();
        BuildersKt.launch(ViewModelKt.getViewModelScope(menuViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> GetLocalizedLinkCoroutineKt.getLocalizedLinkCoroutine(menuViewModel, itemKey, continuation));
    }

    public final void updateMenuLayout() {
        // getWindowVisibleDisplayFrame fills rect with the visible area, and its top is taken as
        // the status bar height.
        Rect rect = new Rect();
        this.requireActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        int statusBarHeight = rect.top;

        DisplayMetrics displayMetrics = requireContext().getResources().getDisplayMetrics();

        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        int topBarHeight = this.getResources().getDimensionPixelSize(air.com.soldelin.staemme.R.dimen.top_bar_height);

        // The bottom navigation height is cached once the view has been laid out. Later calls,
        // configuration changes included, reuse it. Before that, its measured height is used for
        // the current pass only.
        int navHeight = 0;
        if (this.bottomNavHeight == null) {
            FragmentActivity hostActivity = this.getActivity();
            hostActivity.getClass();
            View bottomNavigation = (BottomNavigationView) ((GameActivity) hostActivity)
                    .findViewById(air.com.soldelin.staemme.R.id.bottom_navigation);

            int widthMeasureSpec = 0;
            int heightMeasureSpec = 0;

            // A spec of zero means size 0 with UNSPECIFIED mode, so the bar measures to its
            // natural height.
            bottomNavigation.measure(widthMeasureSpec, heightMeasureSpec);

            int laidOutHeight = bottomNavigation.getHeight();
            if (laidOutHeight > 0) {
                this.bottomNavHeight = laidOutHeight;
            } else {
                navHeight = bottomNavigation.getMeasuredHeight();
            }
        }

        // Height left for the grid: for example, 2000 minus 60 for the status bar, 120 for the top
        // bar and 140 for navigation leaves 1680 px.
        int yValue = screenHeight - statusBarHeight;
        yValue -= topBarHeight;
        yValue -= this.bottomNavHeight != null ? this.bottomNavHeight : navHeight;

        int menuItemSize = this.getResources().getDimensionPixelSize(air.com.soldelin.staemme.R.dimen.menu_item_size);
        // Both operands are int, so the division truncates before floor is applied; 1080 / 200
        // gives 5 columns.
        this.columnCount = (int) Math.floor(screenWidth / menuItemSize);

        // 1680 / 200 gives 8 rows, so with 5 columns a page holds 5 times 8 = 40 items.
        int rows = (int) Math.floor(yValue / menuItemSize);

        // Taking the max with 1 keeps at least one slot per page, which also keeps the page
        // division below from dividing by zero.
        int totalItems = Math.max(this.columnCount * rows, 1);
        boolean isTablet = this.getResources().getBoolean(air.com.soldelin.staemme.R.bool.is_tablet);
        int orientation = this.requireActivity().getResources().getConfiguration().orientation;

        MenuDataPreparer prepareMenuData = this.menuDataPreparer;
        LinkedHashMap pages1 = prepareMenuData.pages;
        boolean editMode1 = this.editMode;

        ArrayList menuList = new ArrayList();

        ArrayList menuItems1 = new ArrayList(menuList);

        // These removals change the preparer's own menuItems map, not a copy; on tablets the mail
        // and report entries are dropped as well.
        prepareMenuData.menuItems.remove("map");

        if (isTablet) {
            prepareMenuData.menuItems.remove("mail");
            prepareMenuData.menuItems.remove("report");
        }

        LinkedHashMap<String, String> allMenuItems = prepareMenuData.preferenceStore.getMenuOrder();
        // itemCount is read after the removals, so it matches the number of MenuItem objects built
        // below.
        prepareMenuData.itemCount = prepareMenuData.menuItems.values().size();

        for (Map.Entry<String, AuthResponse.WorldSession.MenuItemResponse> item : prepareMenuData.menuItems.entrySet()) {

            String key = item.getKey();
            AuthResponse.WorldSession.MenuItemResponse menuItemResponse = item.getValue();
            String itemOrder;
            // A stored order string wins; an item without one gets the current item count as its
            // order, so 20 items give "20".
            if (allMenuItems.containsKey(key)) {

                Object object = allMenuItems.get(key);
                object.getClass();
                itemOrder = ((String) object).toString();

            } else {
                itemOrder = String.valueOf(prepareMenuData.menuItems.size());
            }

            // Every item starts with a badge count of 0 and the current edit mode;
            // updateNotificationBadges fills in the badges later.
            menuItems1.add(new MenuItem(key, menuItemResponse.getName(), menuItemResponse.getIconName(), 0, editMode1, itemOrder));
        }

        ArrayList sortedItems = new ArrayList(menuItems1);
        // MultiComparator(2) sets the display order, and the page split below follows this sorted
        // order.
        Collections.sort(sortedItems, new MultiComparator(2));

        // The previous pages are discarded because the grid size may have changed.
        pages1.clear();

        int itemCount = prepareMenuData.itemCount;
        // More than one page is built only when the items exceed one page's slots.
        if (totalItems < itemCount) {

            // Pages 0 through lastPage are filled in turn, each taking up to totalItems from the
            // front; with 90 items and 40 slots, lastPage is 2 and the pages hold 40, 40 and 10.
            int lastPage = itemCount / totalItems;
            if (lastPage >= 0) {
                int i = 0;
                while (true) {

                    if (totalItems < sortedItems.size()) {

                        ArrayList collection = new ArrayList(sortedItems.subList(0, totalItems));
                        pages1.put(i, collection);

                        // Clearing the sublist view removes those items from sortedItems, so the
                        // next page starts with the following item.
                        sortedItems.subList(0, totalItems).clear();

                    } else {

                        // This slice takes whatever is left.
                        int size = sortedItems.size();
                        ArrayList collection = new ArrayList(sortedItems.subList(0, size));
                        pages1.put(i, collection);
                        sortedItems.subList(0, size).clear();
                    }

                    if (i == lastPage) {
                        break;
                    }
                    i++;
                }
            }

        } else {
            // Everything fits on one page, and the list is copied so the page does not share
            // sortedItems.
            pages1.put(0, new ArrayList(sortedItems));
        }

        // pagedMenuItems now points at the preparer's pages map itself, not a copy.
        this.pagedMenuItems = pages1;
        // Badges are applied to the new MenuItem objects before those items are passed to the page
        // fragments.
        this.updateNotificationBadges();
        MenuNavBinding menuBinding = this.binding;

        // The current page is read from the old adapter before it is replaced, so the user stays
        // on the same page after a rebuild.
        currentPageIndex = menuBinding.pager.getCurrentItem();

        // Each pass creates a new adapter, tied to the child fragment manager and this fragment's
        // lifecycle.
        MenuPagerAdapter pagerAdapter = new MenuPagerAdapter(Objects.requireNonNull(getChildFragmentManager()),
                Objects.requireNonNull(getLifecycle()));
        pagerAdapter.pages = new ArrayList<>();

        this.menuPagerAdapter = pagerAdapter;

        menuBinding = this.binding;
        menuBinding.pager.setAdapter(this.menuPagerAdapter);

        ArrayList<MenuPageFragment> fragments = this.pageFragments;
        fragments.clear();

        // Column count passed to each page: unchanged on phones, minus 3 on tablets in portrait
        // (orientation 1) and minus 5 in landscape (2), so a landscape tablet with 12 columns
        // passes 7.
        int maxItems = this.columnCount;
        if (orientation != 1) {
            if (orientation == 2 && isTablet) {
                maxItems -= 5;
            }
        } else if (isTablet) {
            maxItems -= 3;
        }

        LinkedHashMap map = pagedMenuItems;

        if (map != null) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {

                MenuPageFragment fragmentPage = new MenuPageFragment();

                int pageIndex = ((Number) entry.getKey()).intValue();
                String viewpagerMenuItems = "total_items_in_container";
                String menuItemArgs = "args_data";

                Bundle bundle = new Bundle();
                bundle.putInt("args_column", maxItems);
                bundle.putInt("args_page_index", pageIndex);
                bundle.putInt(viewpagerMenuItems, totalItems);
                // Each page fragment receives its column count, page index, per-page capacity and
                // its own item list as arguments.
                bundle.putParcelableArrayList(menuItemArgs, (ArrayList) entry.getValue());
                fragmentPage.setArguments(bundle);

                // The back-reference is set directly on the page, outside the arguments bundle.
                fragmentPage.menuNavFragment = this;
                fragments.add(fragmentPage);
            }
        }

        MenuPagerAdapter menuPagerAdapter = this.menuPagerAdapter;

        if (menuPagerAdapter != null) {
            // The adapter gets the same list object as pageFragments, and refresh is then called
            // so the pager shows the new pages.
            menuPagerAdapter.pages = fragments;
        }

        if (menuPagerAdapter != null) {
            menuPagerAdapter.refresh();
        }

        menuBinding = this.binding;
        // Restores the saved page; if fewer pages now exist, ViewPager2 clamps the position to the
        // last one.
        menuBinding.pager.setCurrentItem(currentPageIndex);

        try {
            menuBinding = this.binding;

            // ViewPager2's first child is its internal RecyclerView, and turning off overscroll
            // there removes the edge effect; any failure here is only logged.
            View firstChild = menuBinding.pager.getChildAt(0);
            firstChild.getClass();
            RecyclerView recyclerView = (RecyclerView) firstChild;
            recyclerView.setOverScrollMode(2);

        } catch (Exception e) {

            Log.e("MenuNavFragment", String.valueOf(e.getMessage()));
        }

        boolean isTablet1 = this.getResources().getBoolean(air.com.soldelin.staemme.R.bool.is_tablet);
        RecyclerView.Adapter adapter = this.menuPagerAdapter;
        adapter.getClass();
        // The dot indicator is attached only on phones, and it follows adapter changes through its
        // data observer.
        if (!isTablet1) {

            MenuNavBinding indicatorBinding = this.binding;
            CircleIndicator3 circleIndicator1 = indicatorBinding.indicator;

            indicatorBinding = this.binding;
            circleIndicator1.setViewPager(indicatorBinding.pager);

            indicatorBinding = this.binding;
            adapter.registerAdapterDataObserver(indicatorBinding.indicator.getAdapterDataObserver());
        }
    }

    /**
     * Sets the edit label's tag, text and typeface style together and records the edit mode for
     * the next layout pass; it does not rebuild the pages.
     */
    public final void setEditLabel(int style, String label, String tag, boolean isEditMode) {

        MenuNavBinding viewBinding = this.binding;

        TextView itemView = viewBinding.editLabel;
        itemView.setTag(tag);

        viewBinding = this.binding;
        itemView = viewBinding.editLabel;
        itemView.setText(label);

        viewBinding = this.binding;
        itemView = viewBinding.editLabel;
        itemView.setTypeface(null, style);
        this.editMode = isEditMode;
    }

    /**
     * Visits every item on every page; nothing happens before the first layout pass has filled
     * pagedMenuItems.
     */
    public final void updateNotificationBadges() {

        LinkedHashMap pagedItems = this.pagedMenuItems;
        if (pagedItems != null) {

            for (Map.Entry entry : (Set<Map.Entry>) pagedItems.entrySet()) {

                int index = 0;

                for (Object element : (Iterable) entry.getValue()) {

                    int nextIndex = index + 1;
                    // Guards the running position against int overflow; the set call below uses
                    // index.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    MenuItem menuItem = (MenuItem) element;
                    String key = menuItem.key;
                    LinkedHashMap counts = this.notificationCounts;

                    // Counts are copied onto the existing item in place, and keys missing from the
                    // map leave the badge unchanged.
                    if (counts.containsKey(key)) {
                        Object count = counts.get(key);
                        count.getClass();
                        menuItem.badgeCount = ((Number) count).intValue();
                    }

                    // The ally forum item is replaced by a copy with another icon: the orange icon
                    // when ally_forum_notifications is above 0, otherwise the plain active icon
                    // when the forum's own count is above 0; if neither holds, the item is kept.
                    if (Intrinsics.areEqual(key, "ally_forum")) {

                        int forumNotifications = 0;
                        Integer value = (Integer) counts.get("ally_forum_notifications");
                        if (value != null) {
                            forumNotifications = value;
                        }

                        int forumCount = 0;
                        value = (Integer) counts.get(key);
                        if (value != null) {
                            forumCount = value;
                        }

                        ArrayList pageItems = (ArrayList) entry.getValue();
                        MenuItem updatedItem;
                        if (forumNotifications > 0) {
                            updatedItem = MenuItem.withBadge(menuItem, "o_ally_forum_active_orange.png", forumNotifications);
                        } else if (forumCount > 0) {
                            updatedItem = MenuItem.withBadge(menuItem, "o_ally_forum_active.png", forumCount);
                        } else {
                            updatedItem = menuItem;
                        }


                        // set swaps an element without a structural change, so the loop's
                        // ArrayList iterator stays valid.
                        pageItems.set(index, updatedItem);
                    }

                    index = nextIndex;
                }
            }
        }

    }

}
