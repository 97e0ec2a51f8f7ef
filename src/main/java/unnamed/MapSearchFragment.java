/*
 * Shows the map search screen, where a query typed into the text field goes to MapSearchViewModel
 * and the results are listed in a RecyclerView. Dependencies are injected in onCreate, and
 * onCreateView builds the MapSearchBinding by hand. onViewCreated sets translated labels,
 * listeners and the adapter, and onStart subscribes to the view model's results. A tapped result
 * either opens a village page or centers the map through the parent MapNavFragment, while the
 * load-more row runs search again for the next page. The binding exists only between onCreateView
 * and onDestroyView, so code that reads it must run inside that window.
 */
package unnamed;

import air.com.soldelin.common.response.map.search.MapSearchResult;
import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.map.MapNavFragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.List;

import dagger.android.support.AndroidSupportInjection;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MapSearchFragment extends Fragment implements MailClickListener {
    /**
     * Injected object that the view model lazy uses, as a ViewModelProvider.Factory, to create
     * MapSearchViewModel.
     */
    public NavigatorFactory gameNavigator;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public MapSearchBinding binding;
    /**
     * Built in onViewCreated. Its item list also backs the load-more row removal in onItemClick.
     */
    public ViewTypeAdapter mapSearchAdapter;
    public TranslationManager translation;
    public final ViewModelLazy<MapSearchViewModel> viewModel;

    public MapSearchFragment() {
        Function0<ViewModelProvider.Factory> initializer = () -> MapSearchFragment.this.gameNavigator;
        ParentFragmentProvider parentFragmentProvider = new ParentFragmentProvider(this);
        ViewModelOwnerProvider storeProducer = new ViewModelOwnerProvider(parentFragmentProvider);
        // The store comes from this fragment itself through ViewModelOwnerProvider, so the view
        // model lives as long as this fragment and survives view recreation. The factory is read
        // only when getValue first runs, which is after injection.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MapSearchViewModel.class), storeProducer, initializer);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Injection precedes super.onCreate so that gameNavigator and translation are set before
        // any later lifecycle call reads them.
        FragmentInjector.inject(this);
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frg_map_search, container, false);
        // i always holds the id being looked up, so the exception at the end names the first view
        // that is missing. For example, a layout without ivSearchClear reports that id.
        int i = R.id.edtQueryText;
        EditText editText = (EditText) ViewBinder.findView(inflate, R.id.edtQueryText);
        if (editText != null) {
            i = R.id.ivSearch;
            // The search icon must exist, but it is not kept in the binding.
            if (((ImageView) ViewBinder.findView(inflate, R.id.ivSearch)) != null) {
                i = R.id.ivSearchClear;
                ImageView imageView = (ImageView) ViewBinder.findView(inflate, R.id.ivSearchClear);
                if (imageView != null) {
                    i = R.id.layout_progress;
                    View findView = ViewBinder.findView(inflate, R.id.layout_progress);
                    if (findView != null) {
                        FrameLayout frameLayout = (FrameLayout) findView;
                        ProgressViewHolder progressViewHolder = new ProgressViewHolder(frameLayout);
                        i = R.id.llSearchTopBar;
                        LinearLayout linearLayout = (LinearLayout) ViewBinder.findView(inflate, R.id.llSearchTopBar);
                        if (linearLayout != null) {
                            i = R.id.rclMapSearch;
                            RecyclerView recyclerView = (RecyclerView) ViewBinder.findView(inflate, R.id.rclMapSearch);
                            if (recyclerView != null) {
                                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                i = R.id.tvBackLabel;
                                TextView textView = (TextView) ViewBinder.findView(inflate, R.id.tvBackLabel);
                                if (textView != null) {
                                    i = R.id.tvEmptyList;
                                    TextView textView2 = (TextView) ViewBinder.findView(inflate, R.id.tvEmptyList);
                                    if (textView2 != null) {
                                        this.binding = new MapSearchBinding(relativeLayout, editText, imageView, progressViewHolder, linearLayout, recyclerView, textView, textView2);
                                        return relativeLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        MapSearchBinding mapSearchBinding = this.binding;
        // Detaching the adapter lets the RecyclerView release its views and holders before the
        // binding reference is dropped.
        mapSearchBinding.recyclerView.setAdapter(null);
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so the next onStart after a new view registers again. The hasObservers check
        // stops a second observer when onStart repeats for the same view.
        if (((MapSearchViewModel) viewModel.getValue()).results.hasObservers()) return;
        ((MapSearchViewModel) viewModel.getValue()).results.observe(getViewLifecycleOwner(), new ResultObserver(1, this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        MapSearchBinding mapSearchBinding = this.binding;
        // The labels and hint come from the translation manager, so getTranslation throws if
        // injection did not run.
        mapSearchBinding.backLabel.setText(getTranslation().translate("Back"));
        MapSearchBinding mapSearchBinding2 = this.binding;
        mapSearchBinding2.queryText.setHint(getTranslation().translate("Player name or coordinate"));
        MapSearchBinding mapSearchBinding3 = this.binding;
        mapSearchBinding3.emptyList.setText(getTranslation().translate("No search results found"));
        MapSearchBinding mapSearchBinding4 = this.binding;
        mapSearchBinding4.clearButton.setOnClickListener(new ClearClickListener(1, this));
        MapSearchBinding mapSearchBinding5 = this.binding;
        mapSearchBinding5.backLabel.setOnClickListener(new BackClickListener(1, this));
        MapSearchBinding mapSearchBinding6 = this.binding;
        mapSearchBinding6.queryText.setOnEditorActionListener(new SearchActionListener(this));
        // The adapter gets its holders from an ItemFactory that has one delegate for village rows
        // and one for search rows. The search delegate reads translations from the app-wide
        // manager, not the injected one.
        ViewTypeAdapter viewTypeAdapter = new ViewTypeAdapter();
        ItemFactory itemFactory = new ItemFactory();
        itemFactory.villageDelegate = new VillageSearchAdapter(this);
        SearchDelegate searchDelegate = new SearchDelegate();
        searchDelegate.fragment = this;
        searchDelegate.translations = GameApp.instance.translationsManager;
        itemFactory.searchDelegate = searchDelegate;
        viewTypeAdapter.holderFactories = itemFactory;
        this.mapSearchAdapter = viewTypeAdapter;
        MapSearchBinding mapSearchBinding7 = this.binding;
        mapSearchBinding7.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MapSearchBinding mapSearchBinding8 = this.binding;
        mapSearchBinding8.recyclerView.addItemDecoration(new ListDividerDecoration(
                getContext()
        ));
        MapSearchBinding mapSearchBinding9 = this.binding;
        RecyclerView recyclerView = mapSearchBinding9.recyclerView;
        ViewTypeAdapter viewTypeAdapter2 = this.mapSearchAdapter;
        if (viewTypeAdapter2 == null) {
            CharMath.throwUninitialized("mapSearchAdapter");
            throw null;
        }
        recyclerView.setAdapter(viewTypeAdapter2);
        // On tablets the top bar height is replaced by the top_bar_height dimension, truncated to
        // whole pixels.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            MapSearchBinding mapSearchBinding10 = this.binding;
            ViewGroup.LayoutParams layoutParams = mapSearchBinding10.topBar.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.top_bar_height);
            MapSearchBinding mapSearchBinding11 = this.binding;
            mapSearchBinding11.topBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns the injected manager, or throws through CharMath.throwUninitialized if it was never
     * set.
     */
    public final TranslationManager getTranslation() {
        TranslationManager translation = this.translation;
        if (translation == null) {
            CharMath.throwUninitialized("translation");
            throw null;
        }
        return translation;
    }

    @Override
    public final void onItemClick(int position, Object item) {
        Object result = item;
        // A null item is ignored. Any type other than the three MapSearchResult cases throws
        // NoWhenBranchMatchedException.
        if (result != null) {
            if (result instanceof MapSearchResult.Village) {
                Fragment parent = getParentFragment();
                if (parent != null) {
                    // The parent must be a MapNavFragment or this cast throws; without a parent
                    // the click does nothing.
                    MapNavFragment fragment = (MapNavFragment) parent;
                    String villageId = ((MapSearchResult.Village) result).id;
                    GameServerUrlProvider baseUrlForGameServer = fragment.settingsStore;
                    if (baseUrlForGameServer == null) {
                        CharMath.throwUninitialized("baseUrlForGameServer");
                        throw null;
                    }
                    // The village id is appended to the game server's base URL. For id 123 the
                    // result ends in "/game.php?screen=info_village&id=123".
                    String url = baseUrlForGameServer.getBaseUrl() + "/game.php?screen=info_village&id=".concat(villageId);
                    View view = fragment.getView();
                    if (view != null) {
                        ViewHelper.hideKeyboard(view);
                    }
                    GameCallbacks navigator = fragment.gameContext;
                    if (navigator == null) {
                        CharMath.throwUninitialized("navigator");
                        throw null;
                    }
                    navigator.openGameUrl(url);
                    return;
                }
            } else if (result instanceof MapSearchResult.Coordinates) {
                Fragment parent = getParentFragment();
                if (parent != null) {
                    MapNavFragment fragment = (MapNavFragment) parent;
                    MapSearchResult.Coordinates coordinates = (MapSearchResult.Coordinates) result;
                    String x = coordinates.x;
                    String y = coordinates.y;
                    View view = fragment.getView();
                    if (view != null) {
                        ViewHelper.hideKeyboard(view);
                    }
                    // The layout is reset before centering. If the map presenter is absent, only
                    // the reset happens.
                    fragment.resetMapLayout();
                    MapScreen mapPresenter = fragment.mapPresenter;
                    if (mapPresenter != null) {
                        // Coordinates arrive as strings and are parsed here; non-numeric text
                        // throws NumberFormatException.
                        mapPresenter.centerOn(Float.parseFloat(x), Float.parseFloat(y));
                        return;
                    }
                }
            } else {
                if (!(result instanceof MapSearchResult.LoadMore)) {
                    throw new NoWhenBranchMatchedException();
                }
                // Without a connection the user sees an alert, and the load-more row stays in the
                // list.
                if (checkInternetConnection()) {
                    ViewTypeAdapter adapter = this.mapSearchAdapter;
                    if (adapter == null) {
                        CharMath.throwUninitialized("mapSearchAdapter");
                        throw null;
                    }
                    List items = adapter.items;
                    if (items != null) {
                        // drop the trailing load-more row before requesting the next page
                        for (int index = items.size() - 1; index >= 0; index--) {
                            // Scanning from the end finds the last LoadMore row first, and only
                            // that one is removed.
                            ListItem listItem = (ListItem) adapter.items.get(index);
                            if (listItem != null && listItem instanceof MapSearchResult.LoadMore) {
                                adapter.items.remove(listItem);
                                break;
                            }
                        }
                    }
                    // search reads the unchanged query text, so the view model's offset advances
                    // by 50 instead of resetting.
                    search();
                    return;
                }
            }
        }
    }

    /**
     * Returns true only for a connected active network. With no context it returns false without
     * an alert, and with no activity it returns false without showing one.
     */
    public final boolean checkInternetConnection() {
        if (getContext() != null) {
            ConnectivityManager connectivity = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
            if (network != null && network.isConnected()) {
                return true;
            }
            String title = getTranslation().translate("Error");
            String message = getTranslation()
                    .translate("This device does not currently have a connection to the internet. A connection is required in order to play Tribal Wars.");
            if (getActivity() != null) {
                DialogUtils.showAlert(getActivity(), message, title, null, getTranslation().translate("Okay"));
                return false;
            }
        }
        return false;
    }

    /**
     * Sends the current query text to the view model. Repeating the last query, ignoring case,
     * asks for the next page and appends; a new query starts again at offset "0". Example:
     * lastQuery "abc" with offset "50" and query "ABC" gives offset "100" and append true, while
     * query "xyz" gives offset "0" and append false. The offset must stay a decimal string for
     * parseInt.
     */
    public final void search() {
        MapSearchViewModel value = (MapSearchViewModel) viewModel.getValue();
        MapSearchBinding mapSearchBinding = this.binding;
        String query = mapSearchBinding.queryText.getText().toString();
        // The flag lives in a Ref.BooleanRef because the coroutine lambda can capture only
        // effectively final locals.
        Ref.BooleanRef loadMore = new Ref.BooleanRef();
        boolean append = loadMore.element;
        if (!StringsKt.equals(value.lastQuery, query, true)) {
            value.lastQuery = query;
            value.offset = "0";
        } else {
            // same query again: fetch the next page of 50 results
            value.offset = String.valueOf(Integer.parseInt(value.offset) + 50);
            append = true;
        }
        loadMore.element = append;
        // The search runs in the view model's scope. It keeps going if the fragment's view is
        // destroyed and is cancelled only when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(value), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SearchTaskKt.search(value, query, loadMore.element, continuation));
    }
}
