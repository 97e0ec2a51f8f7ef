/*
 * Hosts the map screen. It builds its view binding by hand, adds the map and search child
 * fragments, and wires coordinate entry, buttons, the sliding search panel and the back key to
 * them. Map data and village state come from two view models scoped to the activity,
 * MapNavViewModel and GameVM, whose LiveData are observed for the life of each view. Map moves go
 * through MapScreen to the map fragment by way of postToMap. A one-second ticker started in
 * onCreate counts ticks, and onResume reloads map data once 30 have passed. The info line is held
 * in infoDataState and collected into the view.
 */
package air.com.soldelin.staemme.game.map;

import unnamed.BackHandler;
import unnamed.MapCenterRunnable;
import unnamed.MapOffsetRunnable;
import unnamed.MapRunner;
import unnamed.StringChecks;
import unnamed.StringExtensions;
import unnamed.TextConcat;
import unnamed.TextUtils2;
import unnamed.ViewModelFactoryProducer;
import unnamed.ViewModelDelegate;
import unnamed.ClassUtils;
import unnamed.LifecycleScopes;
import unnamed.NumberParser;
import unnamed.ThrowableExtensions;
import unnamed.Function0;
import unnamed.AbstractLambda;
import unnamed.Injector;
import unnamed.BaseFragment2;
import unnamed.ViewBinder;
import unnamed.CharMath;
import air.com.soldelin.common.response.game.village.allvillages.Village;
import air.com.soldelin.common.response.map.MapData;
import air.com.soldelin.common.response.map.SectorData;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.map.menu.MapVillageMenuDialog;
import air.com.soldelin.staemme.game.map.menu.MenuController;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.model.AuthResponse;
import air.com.soldelin.staemme.utils.Resource;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dagger.android.support.AndroidSupportInjection;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import unnamed.CenterOnTask;
import unnamed.ClickDispatcher;
import unnamed.ClickRouter;
import unnamed.DelayedAction;
import unnamed.FragmentStateObserver;
import unnamed.GameServerUrlProvider;
import unnamed.LayoutUtils;
import unnamed.LifecycleListener;
import unnamed.LoadingObserver;
import unnamed.MapControls;
import unnamed.MapRefreshAction;
import unnamed.MapScreen;
import unnamed.MapScroller;
import unnamed.MapSearchFragment;
import unnamed.MapTouchListener;
import unnamed.NavClickListener;
import unnamed.NavigatorFactory;
import unnamed.OptionalMapDialog;
import unnamed.ProgressViewHolder;
import unnamed.RefreshClickListener;
import unnamed.ResultHandler;
import unnamed.TranslationManager;
import unnamed.UiUpdateHandler;
import unnamed.ViewFragment;
import unnamed.ViewHelper;
import unnamed.VillageSnapshot;
import unnamed.ViewLayoutListener;
import unnamed.WebController;
import unnamed.WebStateObserver;
import unnamed.XFocusListener;
import unnamed.YFocusListener;

public final class MapNavFragment extends BaseFragment2 {

    public NavigatorFactory navigatorFactory;
    /**
     * Presenter handed to the map fragment in onCreate. onDestroy clears it, and code that moves
     * the map checks for null, so such calls do nothing after that.
     */
    public MapScreen mapPresenter;
    /**
     * Child fragment tagged "map". After recreation the restored instance is reused instead of a
     * new one.
     */
    public ViewFragment mapFragment;
    /**
     * Created anew in each onViewCreated and shared with the handle's touch listener.
     * resetMapLayout throws if it is still unset.
     */
    public MapScroller mapMover;
    public OptionalMapDialog optionalMapDialog;
    /**
     * Set when the configuration changes while the map is not visible. onResume then applies the
     * widths again and clears the flag.
     */
    public boolean needsLayoutUpdate;
    /**
     * Offset posted to the map again after each configuration change.
     */
    public int mapOffsetX;
    public int mapOffsetY;
    /**
     * Non-null only between onCreateView and onDestroyView. Most methods read it without a check,
     * so they must run inside that window.
     */
    public MapControls binding;
    public TranslationManager translation;
    public GameServerUrlProvider settingsStore;
    public GameCallbacks gameContext;
    public WebController webController;
    /**
     * Seconds counted by refreshTicker since onCreate or the last reload. The ticker runs from
     * onCreate to onDestroy, so time spent paused counts too.
     */
    public int refreshTicks;
    /**
     * Delegates that create the view model on first access, not at construction.
     */
    public final ViewModelDelegate villageViewModelLazy;
    public final ViewModelDelegate mapViewModelLazy;
    public final MapSearchFragment mapSearchFragment;
    public String searchText;
    public final DelayedAction delayedAction;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructed
     * the fragment.
     */
    public final Handler handler;
    /**
     * Each run adds one tick and schedules itself again one second later, so the chain runs until
     * onDestroy removes it.
     */
    public final Runnable refreshTicker;
    public final TextWatcher xWatcher;
    public final TextWatcher yWatcher;
    /**
     * Holds the bonus text and the village text of the info line. Values written here reach the
     * view only while onViewCreated's collection is active.
     */
    public final MutableStateFlow<InfoData> infoDataState;
    /**
     * Starts enabled. onResume enables it and onPause disables it, so back presses reach it only
     * while the fragment is resumed.
     */
    public final BackHandler backCallback;
    /**
     * Activity lifecycle observer, added once with the children in onViewCreated and removed in
     * onDestroy.
     */
    private LifecycleListener activityObserver;

    public MapNavFragment() {
        // Both view models live in the host activity's ViewModelStore, so they are shared with
        // that activity's other fragments and outlive this one. The store producers call
        // requireActivity, so the first access must come after the fragment is attached.
        KClass<GameVM> villageClass = Reflection.getOrCreateKotlinClass(GameVM.class);
        final class VillageStoreProducer extends AbstractLambda implements Function0 {
            public VillageStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore store = MapNavFragment.this.requireActivity().getViewModelStore();
                return store;
            }
        }
        VillageStoreProducer villageStoreProducer = new VillageStoreProducer();
        final class VillageFactoryProducer extends AbstractLambda implements Function0 {
            public VillageFactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelProvider.Factory factory = MapNavFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
        }
        VillageFactoryProducer villageFactoryProducer = new VillageFactoryProducer();
        // GameVM is built by the activity's default factory.
        villageViewModelLazy = new ViewModelDelegate<>(villageClass, villageStoreProducer, villageFactoryProducer);
        // MapNavViewModel uses a separate factory producer, with this fragment passed to it.
        ViewModelFactoryProducer mapFactoryProducer = new ViewModelFactoryProducer(1, this);
        KClass<MapNavViewModel> mapClass = Reflection.getOrCreateKotlinClass(MapNavViewModel.class);
        final class MapStoreProducer extends AbstractLambda implements Function0 {
            public MapStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore store = MapNavFragment.this.requireActivity().getViewModelStore();
                return store;
            }
        }
        MapStoreProducer mapStoreProducer = new MapStoreProducer();
        mapViewModelLazy = new ViewModelDelegate<>(mapClass, mapStoreProducer, mapFactoryProducer);
        mapSearchFragment = new MapSearchFragment();
        searchText = "";
        delayedAction = new DelayedAction(0, this);
        handler = new Handler();
        this.refreshTicker = new Runnable() {
            @Override
            public final void run() {
                MapNavFragment fragment = MapNavFragment.this;
                fragment.refreshTicks++;
                fragment.handler.postDelayed(this, 1000L);
            }
        };
        this.xWatcher = new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                MapNavFragment fragment = MapNavFragment.this;
                MapControls b = fragment.binding;
                if (b != null) {
                    EditText editText = b.tlX.getEditText();
                    if (editText != null) {
                        MapNavFragment.onCoordinateInput(fragment, editText);
                    }
                }
            }
        };
        this.yWatcher = new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                MapNavFragment fragment = MapNavFragment.this;
                MapControls b = fragment.binding;
                if (b != null) {
                    EditText editText = b.tlY.getEditText();
                    if (editText != null) {
                        MapNavFragment.onCoordinateInput(fragment, editText);
                    }
                }
            }
        };
        // Both texts start empty until an info value or bonus text is written.
        this.infoDataState = StateFlowKt.MutableStateFlow(new InfoData("", new SpannableString("")));
        backCallback = new BackHandler(true) {

            @Override
            public final void handleBack() {
                MapNavFragment fragment = MapNavFragment.this;
                MapControls b = fragment.binding;
                // A negative x means the panel is slid aside to show the search. The first back
                // press slides it back; only the next one navigates up.
                if (b.mapWithButton.getX() < 0.0F) {
                    fragment.resetMapLayout();
                    return;
                }
                NavHostFragment.findNavController(fragment).navigateUp();
            }
        };
    }

    // Clamps a typed coordinate to the map size and moves the map to the entered x/y.
    public static final void onCoordinateInput(MapNavFragment fragment, EditText text) {
        String s = text.getText().toString();
        // A blank field centres the map on whatever both fields hold. Each field counts as 0 when
        // it is not a number, so clearing one field moves the map to coordinate 0 on that axis.
        if (StringChecks.isBlank(s)) {
            s = null;
        }
        float y = 0.0F;
        if (s == null) {
            MapScreen presenter = fragment.mapPresenter;
            if (presenter != null) {
                MapControls b = fragment.binding;
                EditText xText = b.tlX.getEditText();
                Float parsedX = StringsKt.toFloatOrNull(xText.getText().toString());
                float x = parsedX != null ? parsedX.floatValue() : 0.0F;
                MapControls b2 = fragment.binding;
                EditText yText = b2.tlY.getEditText();
                Float parsedY = StringsKt.toFloatOrNull(yText.getText().toString());
                if (parsedY != null) {
                    y = parsedY;
                }
                MapNavFragment owner = presenter.getMapFragment();
                if (owner != null) {
                    owner.postToMap(new MapCenterRunnable(presenter, x, y));
                    return;
                }
            }
        } else if (StringsKt.toIntOrNull(s.toString()) != null) {
            // Reached only for integer text. Anything else, such as "1a", leaves both the field
            // and the map unchanged.
            MapNavViewModel.State state = fragment.getMapViewModel().stateLiveData.getValue();
            Resource<MapData> resource;
            MapData data;
            MapData.Result config;
            int max;
            if (state != null && (resource = state.mapData) != null && (data = resource.getData()) != null
                    && (config = data.getResult()) != null) {
                // The largest allowed coordinate is the map size minus 1, e.g. 999 for a size of
                // 1000. While no map data is loaded the limit is 0.
                max = config.getMapSize() - 1;
            } else {
                max = 0;
            }
            // An oversized value is replaced by the limit, e.g. "1200" becomes "999". setText runs
            // the watcher again, and that second pass, now in range, moves the map.
            if (Integer.parseInt(s.toString()) > max) {
                text.setText(String.valueOf(max));
                text.setSelection(text.getText().length());
                return;
            }
            // Leading zeros are stripped in the same way: "042" is rewritten as "42", and the
            // re-entered watcher makes the move.
            if (StringExtensions.startsWith(s, "0", false) && s.length() > 1) {
                text.setText(String.valueOf(Integer.parseInt(s)));
                text.setSelection(text.getText().length());
                return;
            }
            // The caret is placed at the end so that further typing appends.
            text.setSelection(text.getText().length());
            // Both fields are read again, not only the edited one, because the map is centred on
            // the x and y pair.
            MapScreen presenter = fragment.mapPresenter;
            if (presenter != null) {
                MapControls b = fragment.binding;
                EditText xText = b.tlX.getEditText();
                Float parsedX = StringsKt.toFloatOrNull(xText.getText().toString());
                float x = parsedX != null ? parsedX.floatValue() : 0.0F;
                MapControls b2 = fragment.binding;
                EditText yText = b2.tlY.getEditText();
                Float parsedY = StringsKt.toFloatOrNull(yText.getText().toString());
                if (parsedY != null) {
                    y = parsedY;
                }
                // The move goes through the fragment the presenter reports and is posted to the
                // map fragment through postToMap.
                MapNavFragment owner = presenter.getMapFragment();
                if (owner != null) {
                    owner.postToMap(new MapCenterRunnable(presenter, x, y));
                }
            }
        }
    }

    /**
     * Throws if injection has not yet filled the translation, e.g. when called before onCreate.
     */
    public final TranslationManager getTranslation() {
        TranslationManager ga = this.translation;
        if (ga == null) {
            CharMath.throwUninitialized("translation");
            throw null;
        }
        return ga;
    }

    /**
     * Slides the map panel back to x 0 and puts the move handle at the panel's right edge. The
     * handle's x is the panel width minus the handle width, e.g. 1080 − 60 = 1020 px. Throws if
     * onViewCreated has not yet created mapMover.
     */
    public final void resetMapLayout() {
        if (mapMover == null) {
            CharMath.throwUninitialized("moveMap");
            throw null;
        }
        MapControls b = this.binding;
        MapScroller.moveTo(b.mapWithButton, 0.0F);
        MapControls b2 = this.binding;
        float width = b2.mapWithButton.getWidth();
        MapControls b3 = this.binding;
        float width2 = width - b3.ivForMoveTileSetFragment.getWidth();
        if (mapMover == null) {
            CharMath.throwUninitialized("moveMap");
            throw null;
        }
        MapControls b4 = this.binding;
        MapScroller.moveTo(b4.ivForMoveTileSetFragment, width2);
    }

    /**
     * Shortcut to the injected translation. It throws the same way when that is unset.
     */
    public final String translate(String a) {
        String d = getTranslation().translate(a);
        return d;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Injected fields are filled first. getTranslation and the webController check in
        // onViewCreated throw without them.
        Injector.inject(this);
        super.onCreate(bundle);

        // After recreation the child manager already holds the restored map fragment under "map".
        // Reusing it avoids a second map, and onViewCreated then skips adding children.
        Fragment existing = this.getChildFragmentManager().findFragmentByTag("map");
        ViewFragment found = existing instanceof ViewFragment ? (ViewFragment) existing : null;
        this.mapFragment = found == null ? new ViewFragment() : found;

        MapScreen mapPresenter = new MapScreen(this);
        this.mapPresenter = mapPresenter;

        ViewFragment c = this.mapFragment;
        if (c == null) {
            CharMath.throwUninitialized("mapFragment");
            throw null;
        }

        // The presenter is set straight on the map fragment. A new presenter is made on every
        // onCreate, including one for a restored map fragment.
        c.viewModel = mapPresenter;

        // The ticker starts here, not in onResume, so it keeps counting while the fragment is
        // paused.
        handler.postDelayed(refreshTicker, 1000L);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_map_nav, group, false);
        int id = R.id.btn_map_left;
        ImageButton btnMapLeft = (ImageButton) ViewBinder.findChildViewById(view, R.id.btn_map_left);
        if (btnMapLeft != null) {
            id = R.id.btn_map_right;
            ImageButton btnMapRight = (ImageButton) ViewBinder.findChildViewById(view, R.id.btn_map_right);
            if (btnMapRight != null) {
                id = R.id.btn_settings;
                ImageView btnSettings = (ImageView) ViewBinder.findChildViewById(view, R.id.btn_settings);
                if (btnSettings != null) {
                    // The inflated root must be a FrameLayout; it is returned as the fragment's
                    // view.
                    FrameLayout root = (FrameLayout) view;
                    id = R.id.ivForMoveTileSetFragment;
                    LinearLayout ivForMoveTileSetFragment = (LinearLayout) ViewBinder.findChildViewById(view,
                            R.id.ivForMoveTileSetFragment);
                    if (ivForMoveTileSetFragment != null) {
                        id = R.id.ivMapArrow;
                        if ((ImageView) ViewBinder.findChildViewById(view, R.id.ivMapArrow) != null) {
                            id = R.id.layout_progress;
                            View progressView = ViewBinder.findChildViewById(view, R.id.layout_progress);
                            if (progressView != null) {
                                FrameLayout progressLayout = (FrameLayout) progressView;
                                // The progress layout is wrapped in its own holder, which later
                                // code reaches as layoutProgress.
                                ProgressViewHolder progress = new ProgressViewHolder(progressLayout);
                                id = R.id.llMapTopBar;
                                LinearLayout llMapTopBar = (LinearLayout) ViewBinder.findChildViewById(view,
                                        R.id.llMapTopBar);
                                if (llMapTopBar != null) {
                                    id = R.id.llRotation;
                                    LinearLayout llRotation = (LinearLayout) ViewBinder.findChildViewById(view,
                                            R.id.llRotation);
                                    if (llRotation != null) {
                                        id = R.id.llXY;
                                        LinearLayout llXY = (LinearLayout) ViewBinder.findChildViewById(view,
                                                R.id.llXY);
                                        if (llXY != null) {
                                            id = R.id.mapContainer;
                                            if ((FrameLayout) ViewBinder.findChildViewById(view, R.id.mapContainer)
                                                    != null) {
                                                id = R.id.mapSearchContainer;
                                                LinearLayout mapSearchContainer = (LinearLayout) ViewBinder.findChildViewById(view,
                                                        R.id.mapSearchContainer);
                                                if (mapSearchContainer != null) {
                                                    id = R.id.map_top;
                                                    LinearLayout mapTop = (LinearLayout) ViewBinder.findChildViewById(view,
                                                            R.id.map_top);
                                                    if (mapTop != null) {
                                                        id = R.id.mapWithButton;
                                                        LinearLayout mapWithButton = (LinearLayout) ViewBinder.findChildViewById(view,
                                                                R.id.mapWithButton);
                                                        if (mapWithButton != null) {
                                                            id = R.id.mini_map_top;
                                                            LinearLayout miniMapTop = (LinearLayout) ViewBinder.findChildViewById(view,
                                                                    R.id.mini_map_top);
                                                            if (miniMapTop != null) {
                                                                id = R.id.stubView;
                                                                View stubView = ViewBinder.findChildViewById(view,
                                                                        R.id.stubView);
                                                                if (stubView != null) {
                                                                    id = R.id.tl_x;
                                                                    TextInputLayout tlX = (TextInputLayout) ViewBinder.findChildViewById(view,
                                                                            R.id.tl_x);
                                                                    if (tlX != null) {
                                                                        id = R.id.tl_y;
                                                                        TextInputLayout tlY = (TextInputLayout) ViewBinder.findChildViewById(view,
                                                                                R.id.tl_y);
                                                                        if (tlY != null) {
                                                                            id = R.id.tvDistance;
                                                                            TextView tvDistance = (TextView) ViewBinder.findChildViewById(view,
                                                                                    R.id.tvDistance);
                                                                            if (tvDistance != null) {
                                                                                id = R.id.tv_info;
                                                                                AppCompatTextView tvInfo = (AppCompatTextView) ViewBinder.findChildViewById(view,
                                                                                        R.id.tv_info);
                                                                                if (tvInfo != null) {
                                                                                    id = R.id.tv_map_bottom;
                                                                                    AppCompatTextView tvMapBottom = (AppCompatTextView) ViewBinder.findChildViewById(view,
                                                                                            R.id.tv_map_bottom);
                                                                                    if (tvMapBottom != null) {
                                                                                        id = R.id.tv_map_top;
                                                                                        AppCompatTextView tvMapTop = (AppCompatTextView) ViewBinder.findChildViewById(view,
                                                                                                R.id.tv_map_top);
                                                                                        if (tvMapTop != null) {
                                                                                            id = R.id.tv_mini_map_sector;
                                                                                            TextView tvMiniMapSector = (TextView) ViewBinder.findChildViewById(view,
                                                                                                    R.id.tv_mini_map_sector);
                                                                                            if (tvMiniMapSector != null) {
                                                                                                id = R.id.tv_top_msg;
                                                                                                AppCompatTextView tvTopMsg = (AppCompatTextView) ViewBinder.findChildViewById(view,
                                                                                                        R.id.tv_top_msg);
                                                                                                if (tvTopMsg != null) {
                                                                                                    this.binding = new MapControls(root, btnMapLeft, btnMapRight, btnSettings,
                                                                                                            ivForMoveTileSetFragment, progress, llMapTopBar, llRotation, llXY,
                                                                                                            mapSearchContainer, mapTop, mapWithButton, miniMapTop,
                                                                                                            stubView, tlX, tlY, tvDistance, tvInfo,
                                                                                                            tvMapBottom, tvMapTop, tvMiniMapSector, tvTopMsg);
                                                                                                    return root;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the ticker chain. Without this, the runnable would keep rescheduling itself and
        // keep a reference to the fragment.
        handler.removeCallbacks(refreshTicker);
        FragmentActivity host = this.getActivity();
        if (host != null && activityObserver != null) {
            host.getLifecycle().removeObserver(activityObserver);
        }
        activityObserver = null;
        // With the presenter cleared, later coordinate input and configuration changes skip moving
        // the map.
        this.mapPresenter = null;
    }

    @Override
    public final void onDestroyView() {
        MapControls b = this.binding;
        // The watchers are removed while the binding still exists. After this the binding is null,
        // and the watchers' own null check covers any late edits.
        TextView editText = b.tlX.getEditText();
        editText.removeTextChangedListener(xWatcher);
        MapControls b2 = this.binding;
        TextView editText1 = b2.tlY.getEditText();
        editText1.removeTextChangedListener(yWatcher);
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // While paused, back presses go to other handlers.
        backCallback.setEnabled(false);

        View view = getView();
        if (view != null) {
            ViewHelper.hideKeyboard(view);
        }

        // A village menu that is open is removed, so it does not outlive the pause.
        // showVillageMenu can open a new one later, because its check then finds no menu.
        Fragment menu = this.getChildFragmentManager().findFragmentByTag("context_menu");
        if (menu != null) {
            FragmentManager manager = this.getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(menu);
            transaction.commit();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        backCallback.setEnabled(true);

        FragmentManager manager = this.getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        ViewFragment c = this.mapFragment;
        if (c == null) {
            CharMath.throwUninitialized("mapFragment");
            throw null;
        }

        // The map fragment is shown again on every resume.
        transaction.show(c);
        transaction.commit();
        // After at least 30 ticks, about 30 seconds since onCreate or the last reload, the map
        // data is reloaded. The counter resets before the checks, so a missing value delays the
        // reload by another 30 ticks. These early returns also skip the layout update below.
        if (refreshTicks >= 30) {
            refreshTicks = 0;
            MapNavViewModel viewModel = this.getMapViewModel();

            GameVM.State state = this.getVillageViewModel().getStateLive().getValue();
            if (state == null) {
                return;
            }

            Account account = state.getAccount();
            if (account == null) {
                return;
            }

            AuthResponse.WorldSession session = account.worldSession;
            if (session == null) {
                return;
            }

            String sid = session.getSid();
            if (sid == null) {
                return;
            }

            // The state is read again here and assumed non-null, because the check above just
            // found it present.
            GameVM.State current = this.getVillageViewModel().getStateLive().getValue();
            VillageSnapshot holder = current.getCurrentVillage().getData();
            if (holder == null) {
                return;
            }

            Village village = holder.getVillage();
            if (village == null) {
                return;
            }

            String id = village.getId();
            if (id == null) {
                return;
            }

            // worldId takes the session's sid. fetchMapData then runs in the view model's own
            // scope for the current village id, so it is not cancelled when the view or fragment
            // goes away.
            viewModel.worldId = sid;
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> FetchMapDataContinuationKt.fetchMapData(viewModel, id, continuation));
        }

        // Applies widths held back by a configuration change that happened while the map was
        // hidden.
        if (needsLayoutUpdate) {
            needsLayoutUpdate = false;
            Context context = this.getActivity();
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    Configuration configuration = resources.getConfiguration();
                    if (configuration != null) {
                        boolean isTablet = this.getResources().getBoolean(R.bool.is_tablet);
                        int orientation = configuration.orientation;
                        MapControls b = this.binding;
                        View stubView = b.stubView;
                        MapControls b2 = this.binding;
                        View searchContainer = b2.mapSearchContainer;
                        MapControls b3 = this.binding;
                        View mapWithButton = b3.mapWithButton;
                        // The pair holds the stub width first and the search container width
                        // second.
                        Pair<Integer, Integer> widths = LayoutUtils.getWidths(orientation, isTablet);
                        ViewGroup.LayoutParams layoutParams = stubView.getLayoutParams();
                        layoutParams.width = widths.getFirst().intValue();
                        stubView.setLayoutParams(layoutParams);
                        ViewGroup.LayoutParams layoutParams2 = searchContainer.getLayoutParams();
                        Number searchWidth = widths.getSecond();
                        layoutParams2.width = searchWidth.intValue();
                        searchContainer.setLayoutParams(layoutParams2);
                        // If the panel is slid aside, it moves to minus the new search width so
                        // the search stays fully visible. For example, a 400 px container puts the
                        // panel at x −400. Setting x to 0 first makes the result independent of
                        // the old offset.
                        if (mapWithButton.getX() < 0.0F) {
                            mapWithButton.setX(0.0F);
                            mapWithButton.setX(mapWithButton.getX() - searchWidth.floatValue());
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View v, Bundle saved) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                // The callback is tied to the view's lifecycle. It is dropped with the view and
                // added again for the next one.
                dispatcher.addCallback(this.getViewLifecycleOwner(), backCallback);
            }
        }

        MapControls b = this.binding;
        // GONE (8) hides the mini map bar without keeping its space. The progress layout gets
        // INVISIBLE (4), which keeps its space.
        b.miniMapTop.setVisibility(8);
        MapControls b2 = this.binding;
        b2.layoutProgress.root.setVisibility(4);
        // Children are added only when the child manager holds none, i.e. for the first view.
        // After a rebuild of the view the existing children stay, and no second activity observer
        // is added.
        if (this.getChildFragmentManager().getFragments().isEmpty()) {
            FragmentManager manager = this.getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            ViewFragment c = this.mapFragment;
            if (c == null) {
                CharMath.throwUninitialized("mapFragment");
                throw null;
            }

            transaction.add(R.id.mapContainer, c, "map");
            transaction.add(R.id.mapSearchContainer, this.mapSearchFragment, "search");
            transaction.commit();
            FragmentActivity host = this.getActivity();
            if (host != null) {
                // Registered only on this first add, not for every new view. Removed in onDestroy.
                activityObserver = new LifecycleListener(this);
                host.getLifecycle().addObserver(activityObserver);
            }
        }

        Context context = this.getActivity();
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                Configuration configuration = resources.getConfiguration();
                if (configuration != null) {
                    boolean isTablet = this.getResources().getBoolean(R.bool.is_tablet);
                    int orientation = configuration.orientation;
                    MapControls b3 = this.binding;
                    View stubView = b3.stubView;
                    MapControls b4 = this.binding;
                    // The stub and search container widths depend on orientation and on whether
                    // the device counts as a tablet.
                    LayoutUtils.applyWidths(orientation, isTablet, stubView, b4.mapSearchContainer);
                }
            }
        }

        // A new mover is made for each view, and the move handle's touch listener uses it to drag
        // the map panel against the stub and search container.
        MapScroller mover = mapMover = new MapScroller();
        View root = this.requireView();
        MapControls b5 = this.binding;
        View moveHandle = b5.ivForMoveTileSetFragment;
        MapControls b6 = this.binding;
        View stubView = b6.stubView;
        MapControls b7 = this.binding;
        LinearLayout mapWithButton = b7.mapWithButton;
        MapControls b8 = this.binding;
        LinearLayout mapSearchContainer = b8.mapSearchContainer;
        moveHandle.setOnTouchListener(new MapTouchListener(mover, root, moveHandle, mapWithButton, stubView, mapSearchContainer));
        MapControls b9 = this.binding;
        b9.btnSettings.setOnClickListener(new ClickRouter(1, this));

        // The optional dialog is made only when a context is present; otherwise the field is null.
        this.optionalMapDialog = this.getContext() != null ? new OptionalMapDialog() : null;
        MapControls b10 = this.binding;
        b10.btnMapLeft.setOnClickListener(new ClickDispatcher(1, this));
        MapControls b11 = this.binding;
        b11.btnMapRight.setOnClickListener(new NavClickListener(1, this));
        MapControls b12 = this.binding;
        b12.llRotation.setOnClickListener(new RefreshClickListener(1, this));
        this.getMapViewModel().uiStateLiveData.observe(this.getViewLifecycleOwner(), new ResultHandler(2, this));

        MapControls b13 = this.binding;
        TextView editText = b13.tlX.getEditText();
        // These watchers are removed again in onDestroyView. Each view adds them once.
        editText.addTextChangedListener(this.xWatcher);
        MapControls b14 = this.binding;
        TextView editText1 = b14.tlY.getEditText();
        editText1.addTextChangedListener(this.yWatcher);
        MapControls b15 = this.binding;
        View xText = b15.tlX.getEditText();
        // Focus changes on the two fields have their own listeners, separate from the text
        // watchers.
        xText.setOnFocusChangeListener(new XFocusListener());
        MapControls b16 = this.binding;
        View yText = b16.tlY.getEditText();
        yText.setOnFocusChangeListener(new YFocusListener());

        SetUiSuspendLambda setUi = new SetUiSuspendLambda(this, null);
        // Each InfoData value goes to SetUiSuspendLambda while the view's lifecycle scope is
        // alive. The collection stops when the view is destroyed.
        FlowKt.launchIn(FlowKt.onEach(this.infoDataState, setUi), LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()));
        WebController controller = this.webController;
        // Throws if injection did not set the web controller.
        if (controller == null) {
            CharMath.throwUninitialized("webController");
            throw null;
        }

        controller.getState().observe(this.getViewLifecycleOwner(), new WebStateObserver(0, this));

        this.getMapViewModel().stateLiveData.observe(this.getViewLifecycleOwner(), new UiUpdateHandler(1, this));
        this.getMapViewModel().resultLiveData.observe(this.getViewLifecycleOwner(), new FragmentStateObserver(2, this));
        this.getMapViewModel().commandLiveData.observe(this.getViewLifecycleOwner(), new LoadingObserver(this));
        // Each village request from the view model opens the menu through showVillageMenu. A null
        // value, set after handling, does nothing.
        this.getMapViewModel().villageInfoLiveData.observe(this.getViewLifecycleOwner(), this::showVillageMenu);

        // The two refs are shared with MapRefreshAction across all of its calls. Values it stores
        // there last between state updates for the life of this view.
        Ref.ObjectRef leftXRef = new Ref.ObjectRef<>();
        Ref.ObjectRef leftYRef = new Ref.ObjectRef<>();
        MutableLiveData<GameVM.State> state = this.getVillageViewModel().getStateLive();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        MapRefreshAction refreshAction = new MapRefreshAction(leftXRef, leftYRef, this);
        // ObserverAdapter turns the action into a LiveData observer.
        state.observe(owner, new ObserverAdapter(refreshAction));
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        Fragment f = this.mapFragment;
        if (f == null) {
            CharMath.throwUninitialized("mapFragment");
            throw null;
        }

        // A change that arrives while the map is hidden is marked, so onResume applies the widths
        // again. The binding is used without a check, so this assumes a view exists.
        needsLayoutUpdate = !f.isVisible();
        boolean isTablet = this.getResources().getBoolean(R.bool.is_tablet);

        int orientation = config.orientation;
        MapControls b = this.binding;
        View stubView = b.stubView;
        MapControls b2 = this.binding;
        LayoutUtils.applyWidths(orientation, isTablet, stubView, b2.mapSearchContainer);
        MapControls b3 = this.binding;
        // When the panel is slid aside, a global layout listener receives the root, the panel and
        // the search container, so their positions can be adjusted after the new layout is
        // measured.
        if (b3.mapWithButton.getX() < 0.0F) {
            View root = this.requireView();
            MapControls b4 = this.binding;
            LinearLayout mapWithButton = b4.mapWithButton;
            MapControls b5 = this.binding;
            LinearLayout mapSearchContainer = b5.mapSearchContainer;
            root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(root, mapWithButton, mapSearchContainer));
        }

        MapScreen presenter = this.mapPresenter;
        if (presenter != null) {
            // The stored offset is posted to the map again so its position survives the change.
            float x = mapOffsetX;
            float y = mapOffsetY;
            MapNavFragment owner = presenter.getMapFragment();
            if (owner != null) {
                owner.postToMap(new MapOffsetRunnable(presenter, x, y));
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The keyboard is hidden when the fragment becomes invisible to the user.
        if (!isVisibleToUser) {
            View view = getView();
            if (view != null) {
                ViewHelper.hideKeyboard(view);
            }
        }
    }

    /**
     * Hands the runnable to the map fragment's runOnMap. Throws if onCreate has not yet set
     * mapFragment.
     */
    public final void postToMap(Runnable runnable) {
        MapRunner c = this.mapFragment;
        if (c == null) {
            CharMath.throwUninitialized("mapFragment");
            throw null;
        }
        c.runOnMap(runnable);
    }

    /**
     * The first call creates GameVM in the activity's store, or returns the existing one.
     */
    public final GameVM getVillageViewModel() {
        return (GameVM) this.villageViewModelLazy.getValue();
    }

    public final MapNavViewModel getMapViewModel() {
        return (MapNavViewModel) this.mapViewModelLazy.getValue();
    }

    /**
     * Opens the village menu for the village the map asked for; nothing when the map's centre holds
     * no village. The menu is a child tagged context_menu, which onPause removes.
     */
    public final void showVillageMenu(SectorData.Data.FullVillage village) {
        if (village == null) {
            return;
        }
        // The request is consumed, so a rebuilt map view does not open the menu again.
        getMapViewModel().villageInfoLiveData.setValue(null);
        // Only one menu is open at a time; a request that arrives while one is showing is dropped.
        if (getChildFragmentManager().findFragmentByTag("context_menu") != null) {
            return;
        }
        MapNavViewModel.State state = getMapViewModel().stateLiveData.getValue();
        // state is non-null whenever result is, so the later use of currentVillageId is covered by
        // the check below.
        MapData data = state != null ? state.mapData.getData() : null;
        MapData.Result result = data != null ? data.getResult() : null;
        MapScreen presenter = this.mapPresenter;
        MapScreen.MapDataSource.World world = presenter != null ? presenter.getWorld() : null;
        GameVM.State villageState = getVillageViewModel().getStateLive().getValue();
        // Without map result, world or village state the request is dropped. It was already
        // consumed above, so it is not retried.
        if (result == null || world == null || villageState == null) {
            return;
        }
        unnamed.VillageState gameData = villageState.getGameData().getData();
        // Premium counts as false when game data has not loaded.
        boolean isPremium = gameData != null && gameData.premiumAccount;
        // Missing favourites, reservations and farm assistant entries become empty collections,
        // and a missing ally id becomes "0", so the menu never receives null for these.
        MenuController.Option option = new MenuController.Option(world.getPlayerId(), state.currentVillageId,
                result.getFavourites() != null ? result.getFavourites() : new java.util.ArrayList<>(),
                result.getReservations() != null ? result.getReservations() : new java.util.HashMap<>(),
                isPremium, result.getReservationEnabled(), result.getAllyId() != null ? result.getAllyId() : "0",
                result.getFarmAssistant() != null ? result.getFarmAssistant() : new java.util.ArrayList<>());
        MapVillageMenuDialog.newInstance(village, option).show(getChildFragmentManager(), "context_menu");
    }

    /**
     * Value held in infoDataState: the bonus text and the styled village text of the info line.
     * Instances are replaced, not changed.
     */
    public static final class InfoData {
        public final String infoBonusText;
        public final SpannableString infoVillageText;

        public InfoData(String bonusText, SpannableString villageText) {
            this.infoBonusText = bonusText;
            this.infoVillageText = villageText;
        }

        /**
         * Each bit of i keeps one field from data and ignores the argument passed for it. Bit 1
         * keeps the bonus text and bit 2 keeps the village text. For example, copy(d, null, t, 1)
         * gives (d.infoBonusText, t).
         */
        public static InfoData copy(InfoData data, String string, SpannableString villageText, int i) {
            if ((i & 1) != 0) {
                string = data.infoBonusText;
            }
            if ((i & 2) != 0) {
                villageText = data.infoVillageText;
            }
            return new InfoData(string, villageText);
        }

        @Override
        public final boolean equals(Object obj) {
            // Two values are equal only when both texts are equal. The StateFlow uses this to skip
            // writes of an equal value.
            if (this != obj) {
                if (obj instanceof InfoData) {
                    if (infoBonusText.equals(((InfoData) obj).infoBonusText)) {
                        if (!infoVillageText.equals(((InfoData) obj).infoVillageText)) {
                            return false;
                        }
                        return true;
                    } else return false;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            // Combines the bonus text hash times 31 with the village text hash, matching the
            // fields compared in equals.
            return infoVillageText.hashCode() + infoBonusText.hashCode() * 31;
        }

        @Override
        public final String toString() {
            // Each text is shown inside its own labelled wrapper.
            return TextUtils2.join("InfoData(infoBonusText=", TextConcat.join("InfoBonusText(text=", infoBonusText, ")"),
                    ", infoVillageText=", "InfoVillageText(text=" + infoVillageText + ")", ")");
        }
    }
}
