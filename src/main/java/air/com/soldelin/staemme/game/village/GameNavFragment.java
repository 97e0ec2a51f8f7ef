/*
 * Hosts the game's village screen: a top bar with resources and buttons, a server-time clock, and
 * one container that holds a web fragment, a native village game fragment and an optional native
 * screen. The activity-scoped GameVM drives it. Its status LiveData feeds renderState, which sets
 * which child fragment is visible, adds or removes the native screen, and sets the back callback,
 * back button and clock visibility. onCreateView binds the view by hand, and onViewCreated
 * rebuilds the child fragments after removing any restored ones. The nested ServerClock keeps a
 * Calendar for server time, ticks it each second on the main thread between onResume and onPause,
 * and resyncs it from a stored offset between local and server time.
 */
package air.com.soldelin.staemme.game.village;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.web.VillageBuildingWebFragment;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KClass;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import l.TuplePair;

import unnamed.ViewModelLazy;
import unnamed.NavBinding;
import unnamed.ResourceCounts;
import unnamed.VillageState;
import unnamed.ViewHelpers;
import unnamed.ThrowableExtensions;
import unnamed.VillageMapRenderer;
import unnamed.AppStorage;
import unnamed.Function0;
import unnamed.ActionHandler;
import unnamed.ClassUtils;
import unnamed.BaseFragment2;
import unnamed.Bundles;
import unnamed.ViewClickListener;
import unnamed.MapRendererFactory;
import unnamed.VillageInfoClickListener;
import unnamed.GameNavDestinationListener;
import unnamed.EventViewModel;
import unnamed.CrashReportEnqueueCallback;
import unnamed.ServerTime;
import unnamed.SwitchSupplier;
import unnamed.CharMath;
import unnamed.BindingHolder;
import unnamed.CheckedClickListener;
import unnamed.GameServerUrlProvider;
import unnamed.Preferences;
import unnamed.TopBarBinding;
import unnamed.Injector;
import unnamed.ProgressViewHolder;
import unnamed.AbstractLambda;
import unnamed.NativeVillageFragment;
import unnamed.FragmentStateObserver;
import unnamed.HideProgressTask;
import unnamed.ViewBinder;
import unnamed.FragmentTx;
import unnamed.WebController;
import unnamed.TranslationManager;
import unnamed.IllegalStateReporter;
import unnamed.OnBackPressedCallbackBase;

public final class GameNavFragment extends BaseFragment2 {

    /**
     * Both suppliers call requireActivity, so navViewModel must only be read once the fragment is
     * attached. The view model then lives in the activity's store and is shared with other users
     * of that store.
     */
    public GameNavFragment() {
        KClass viewModelClass = ClassUtils.getKotlinClass(GameVM.class);
        final class StoreSupplier extends AbstractLambda implements Function0 {
            public StoreSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore store = GameNavFragment.this.requireActivity().getViewModelStore();
                return store;
            }
        }
        StoreSupplier storeSupplier = new StoreSupplier();
        final class FactorySupplier extends AbstractLambda implements Function0 {
            public FactorySupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelProvider.Factory factory = GameNavFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
        }
        FactorySupplier factorySupplier = new FactorySupplier();
        navViewModel = new ViewModelLazy<>(viewModelClass, storeSupplier, factorySupplier);
    }

    /**
     * Created in onCreate, then disposed and cleared in onDestroyView, so it is null before
     * onCreate and after the view is destroyed.
     */
    public VillageMapRenderer dataStore;
    /**
     * Not assigned in this class; onCreate calls Injector.inject before anything reads it.
     * syncServerTime and onResume stop through throwUninitialized while it is still null.
     */
    public Preferences preferences;
    public GameServerUrlProvider settingsSync;

    public WebController webController;
    public TranslationManager translationsManager;
    public AppStorage appStorage;
    public BindingHolder bindingHolder;

    public NavBinding binding;

    /**
     * Kept so that onDestroyView removes the same instance that onViewCreated added to the
     * activity's NavController.
     */
    private GameNavDestinationListener destinationListener;

    /**
     * Orientation at the last handled change. -1 matches no real orientation, so the first
     * orientation change on a tablet always passes the check in onConfigurationChanged.
     */
    public int lastOrientation = -1;

    /**
     * Builds the top bar text for one resource. With showMax the text is "value / max", e.g. "800
     * / 1000", with no color. Otherwise it shows a compact figure colored red once value reaches
     * max, orange from 90% of max, and otherwise -1, which as an ARGB int is white. The color
     * always compares the used value with max, population included.
     */
    public static SpannableString formatResourceCount(int value, int max, boolean showMax, boolean isPop) {
        if (!showMax) {
            // Population shows the remaining free space instead of the used amount.
            int shown;
            if (isPop) {
                shown = Math.max(max - value, 0);
            } else {
                shown = value;
            }
            String text;
            // Compact form: 0..999 is shown as is. 1000..9999 gets one decimal, truncated, e.g.
            // 1234 gives 1.234 and then "1.2K", and 9999 gives "9.9K" rather than "10K". Larger
            // values use integer division, e.g. 12345 gives "12K". A negative value falls through
            // to the last branch, e.g. -500 gives "0K".
            if (shown >= 0 && shown < 1000) {
                text = String.valueOf((long) shown);
            } else if (1000 <= shown && shown < 10000) {
                DecimalFormat format = new DecimalFormat("#.#");
                format.setRoundingMode(RoundingMode.DOWN);
                text = format.format(shown / 1000.0) + "K";
            } else {
                text = (long) (shown / 1000) + "K";
            }
            SpannableString string = new SpannableString(text);
            // Example for population: 950 used of 1000 shows 50 in orange because 950 >= 900. At
            // 1000 used it shows 0 in red.
            string.setSpan(new ForegroundColorSpan(value >= max ? Color.parseColor("#ff0000")
                    : value >= max * 0.9F ? Color.parseColor("#ff8000") : -1), 0, string.length(), 33);
            return string;
        }
        return new SpannableString(value + " / " + max);
    }

    /**
     * Lazy holder for the activity-scoped GameVM; read it only through getViewModel.
     */
    public final ViewModelLazy navViewModel;

    /**
     * Initialized before the constructor body assigns navViewModel. ServerClock only captures this
     * fragment in its suppliers and reads nothing from it yet.
     */
    public final ServerClock clock = new ServerClock();

    /**
     * Created once per fragment instance. onViewCreated adds them back each time the view is
     * built, so renderState can show and hide these exact instances.
     */
    public final VillageGameFragment villageGameFragment = new VillageGameFragment();
    public final VillageBuildingWebFragment webFragment = new VillageBuildingWebFragment();

    public final ActionHandler pendingAction = new ActionHandler(2, this);
    /**
     * Starts disabled, and renderState enables it. Under VillageOverview status, Back steps
     * through the web controller's history. Under any other status it asks GameVM to close the
     * native screen.
     */
    public final OnBackPressedCallbackBase backCallback = new OnBackPressedCallbackBase(false) {
        @Override
        public final void handleBackPress() {
            if (getViewModel().getStatusLive().getValue() instanceof GameVM.Status2.VillageOverview) {
                getWebController().goBack();
            } else {
                getViewModel().closeNativeScreen();
            }
        }
    };

    /**
     * Posted on the progress root view with a 500 ms delay when renderState handles a native
     * screen status.
     */
    public final HideProgressTask hideProgressTask = new HideProgressTask(1, this);

    /**
     * Shows a native screen under the tag native_screen. If the current one was built from equal
     * screen args, nothing changes. Otherwise the old one is removed, and a new fragment gets the
     * screen and the tablet flag as arguments. Tablets show it as a dialog. Phones add it to the
     * root container and hand it the village info button as reorderButton.
     */
    public final void showNativeScreen(NativeVillageFragment.ScreenArgs screen) {
        Fragment f = getChildFragmentManager().findFragmentByTag("native_screen");
        NativeVillageFragment fragment = null;
        if (f instanceof NativeVillageFragment) {
            fragment = (NativeVillageFragment)f;
        }
        if (fragment != null) {
            // Equal args mean the requested screen is already present, so rendering the same
            // status again does not rebuild it.
            if (CharMath.areEqual(fragment.screenArgs, screen)) return;

            FragmentManager fm = getChildFragmentManager();
            FragmentTx transaction = new FragmentTx(fm);

            transaction.remove(fragment);
            transaction.commit(false);
        }
        Boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        final NativeVillageFragment fragment1 = new NativeVillageFragment();
        fragment1.setArguments(Bundles.bundleOf(new TuplePair[]{
                new TuplePair<>("screen", screen),
                new TuplePair<>("tablet", isTablet)
        }));

        if (!isTablet) {
            fragment1.reorderButton = ((TopBarBinding) binding.topBar).btnVillageInfo;
        }
        if(isTablet){
            fragment1.show(getChildFragmentManager(), "native_screen");
        } else {
            FragmentManager fm = getChildFragmentManager();
            FragmentTx transaction = new FragmentTx(fm);
            transaction.add(R.id.rootFragmentContainer, fragment1, "native_screen", 1);
            transaction.commit(false);
        }
    }

    /**
     * Every status and state read in this class goes through this cast of the lazily held value.
     */
    public final GameVM getViewModel() {
        return (GameVM)navViewModel.getValue();
    }

    /**
     * Writes the four top bar counts. The checked state of each view picks the format: checked
     * shows "value / max", unchecked shows the compact colored form. Wood, clay and iron share
     * storageMax. Population is measured against popMax and shown as free space.
     */
    public final void updateResourceCounts(ResourceCounts counts) {
        TextView woodView = ((TopBarBinding) this.binding.topBar).tvWood;
        int wood = counts.wood;
        int storageMax = counts.storageMax;

        boolean woodShowMax = ((TopBarBinding) this.binding.topBar).tvWood.isChecked();
        woodView.setText(formatResourceCount(wood, storageMax, woodShowMax, false));
        ((TopBarBinding) this.binding.topBar).tvClay.setText(formatResourceCount(counts.clay, storageMax, ((TopBarBinding) this.binding.topBar).tvClay.isChecked(), false));
        ((TopBarBinding) this.binding.topBar).tvIron.setText(formatResourceCount(counts.iron, storageMax, ((TopBarBinding) this.binding.topBar).tvIron.isChecked(), false));
        TextView popView = ((TopBarBinding) this.binding.topBar).tvPop;
        int pop = counts.pop;
        int popMax = counts.popMax;
        popView.setText(formatResourceCount(pop, popMax, ((TopBarBinding) this.binding.topBar).tvPop.isChecked(), true));
    }

    /**
     * Stores the offset local time minus server time, e.g. local 10 000 ms against server 9 000 ms
     * stores 1000. It goes both to shared preferences and to preferences.serverTime, so onResume
     * can rebuild server time as now minus delta. The method then gives the clock a fresh Calendar
     * in the server zone, set to serverMillis; the tick runnable advances that Calendar.
     */
    public final void syncServerTime(long serverMillis, String timezone) {
        Preferences preferences = this.preferences;
        if (preferences == null) {
            CharMath.throwUninitialized("preferences");
            // throw null ends this branch, so preferences is known to be non-null below.
            throw null;
        }
        long delta = Calendar.getInstance().getTimeInMillis() - serverMillis;
        // apply writes to disk asynchronously. The in-memory serverTime set right after means
        // onResume can use the value without waiting for that write.
        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
        editor.putLong("server_delta_time", delta);
        editor.putString("server_timezone", timezone);
        editor.apply();
        preferences.serverTime = new ServerTime(delta, timezone);

        GameNavFragment.ServerClock clock = this.clock;
        Calendar instance = Calendar.getInstance();
        clock.serverTime = instance;
        // TimeZone.getTimeZone returns GMT for an unknown id, so an unrecognized zone string shows
        // GMT time instead of failing.
        instance.setTimeZone(TimeZone.getTimeZone(timezone));
        Calendar serverTime = clock.serverTime;
        serverTime.setTimeInMillis(serverMillis);
    }

    public final WebController getWebController() {
        WebController webController = this.webController;
        if (webController == null) {
            CharMath.throwUninitialized("webController");
            throw null;
        }
        return webController;
    }

    /**
     * Applies a GameVM status to the screen. VillageOverview switches between the web and village
     * game fragments by the visible flag in the village data and removes any native screen.
     * NativeScreen schedules hiding the progress view and shows that screen; on phones it also
     * shows both base fragments at once with commitNow. Any other status is reported and returns
     * early, skipping the top bar and back handling below.
     */
    public final void renderState(GameVM.Status2 state) {
        boolean isReady = state instanceof GameVM.Status2.VillageOverview;
        if (isReady) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTx transaction = new FragmentTx(fm);

            GameVM.State current = getViewModel().getStateLive().getValue();
            VillageState data;
            boolean webVisible;
            if (current != null && (data = current.getGameData().getData()) != null) {
                webVisible = CharMath.areEqual(data.visible, Boolean.TRUE);
            } else {
                webVisible = false;
            }
            // visible true shows the web fragment and false shows the village game. A null state,
            // null data or null flag leaves the current pair as it is.
            if (webVisible) {
                transaction.hide(this.villageGameFragment);
                transaction.show(this.webFragment);
            } else {
                GameVM.State current1 = getViewModel().getStateLive().getValue();
                VillageState data1;
                boolean webHidden;
                if (current1 != null && (data1 = current1.getGameData().getData()) != null) {
                    webHidden = CharMath.areEqual(data1.visible, Boolean.FALSE);
                } else {
                    webHidden = false;
                }
                if (webHidden) {
                    transaction.show(this.villageGameFragment);
                    transaction.hide(this.webFragment);
                }
            }
            // Leaving for the overview removes the native screen in the same transaction as the
            // visibility change.
            Fragment fragment = getChildFragmentManager().findFragmentByTag("native_screen");
            if (fragment != null) {
                transaction.remove(fragment);
            }
            transaction.commit(false);
        } else {
            // Only the two known statuses get past this point.
            if (!(state instanceof GameVM.Status2.NativeScreen)) {
                IllegalStateReporter.report();
                return;
            }

            ((ProgressViewHolder) binding.progress).root.postDelayed(this.hideProgressTask, 500L);
            // Comes after the progress task is posted, so the progress view is hidden 500 ms after
            // this request whatever the screen does.
            showNativeScreen(((GameVM.Status2.NativeScreen) state).getScreen());

            if (!getResources().getBoolean(R.bool.is_tablet)) {
                FragmentManager fm2 = getChildFragmentManager();
                FragmentTx transaction = new FragmentTx(fm2);

                transaction.show(this.villageGameFragment);
                transaction.show(this.webFragment);
                transaction.commitNow();
            }
        }

        // isLoading holds exactly for NativeScreen, so the village info button is only updated
        // under VillageOverview.
        boolean isLoading = state instanceof GameVM.Status2.NativeScreen;
        if (!isLoading) {
            GameVM.State current = getViewModel().getStateLive().getValue();
            VillageState data;
            String page;
            if (current != null && (data = current.getGameData().getData()) != null) {
                page = data.screen;
            } else {
                page = null;
            }
            // On the overview page the button gets the village info icon, and on any other page
            // the overview icon. Its click listener receives the status being rendered.
            if (CharMath.areEqual(page, "overview")) {
                ((TopBarBinding) binding.topBar).btnVillageInfo.setImageResource(R.drawable.village_info);
            } else {
                ((TopBarBinding) binding.topBar).btnVillageInfo.setImageResource(R.drawable.village_overview);
            }
            ((TopBarBinding) binding.topBar).btnVillageInfo.setOnClickListener(new VillageInfoClickListener(state, this));
        }

        // Back stays enabled throughout Loading. In Ready it is enabled only outside fullscreen
        // and only while the web history can go back. A hidden tab (another tab shown) takes no Back.
        boolean isBackEnabled = isLoading || (isReady && this.getWebController().canGoBack());
        // Once onHiddenChanged has disabled the callback, only a later renderState can enable it
        // again. The back button's visibility follows whatever was decided here. The server time
        // is hidden for a non-graphical village overview and for a native screen on phones.
        backCallback.setEnabled(isBackEnabled && !isHidden());
        ((TopBarBinding) binding.topBar).btnBack.setVisibility(backCallback.isEnabled() ? View.VISIBLE : View.GONE);
        ((TextView) binding.serverTime).setVisibility((isReady && !((GameVM.Status2.VillageOverview) state).isGraphicalVillageOverview() || isLoading && !getResources().getBoolean(R.bool.is_tablet)) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate. dataStore is built afterwards and its factory is
        // handed this fragment.
        Injector.inject((BaseFragment2)this);
        super.onCreate(savedInstanceState);
        dataStore = new VillageMapRenderer(new MapRendererFactory(0, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the layout by hand. Each required view is looked up in turn, and the id being
        // searched is kept so a missing view can be named in the failure message. A missing top
        // bar child is named through the top bar's resources. A missing progress layout, top bar,
        // root container or server time view is named through the root view. In every failure case
        // the method returns null and binding stays unset.
        final View view = inflater.inflate(R.layout.fragment_game_nav, container, false);
        int missingId = R.id.layout_progress;
        View progressView = ViewBinder.findChildViewById(view, R.id.layout_progress);
        if (progressView != null) {
            FrameLayout progressLayout = (FrameLayout) progressView;
            ProgressViewHolder progress = new ProgressViewHolder(progressLayout);
            missingId = R.id.layout_village_topbar;
            View topBarView = ViewBinder.findChildViewById(view, R.id.layout_village_topbar);
            topBar: {
                if (topBarView != null) {
                    int missingTopBarId = R.id.btn_back;
                    ImageButton btnBack = (ImageButton) ViewBinder.findChildViewById(topBarView, R.id.btn_back);
                    if (btnBack != null) {
                        missingTopBarId = R.id.btn_village_info;
                        ImageButton btnVillageInfo = (ImageButton) ViewBinder.findChildViewById(topBarView,
                                R.id.btn_village_info);
                        if (btnVillageInfo != null) {
                            missingTopBarId = R.id.btn_village_info_left;
                            ImageButton btnVillageInfoLeft = (ImageButton) ViewBinder.findChildViewById(topBarView,
                                    R.id.btn_village_info_left);
                            if (btnVillageInfoLeft != null) {
                                missingTopBarId = R.id.btn_village_info_right;
                                ImageButton btnVillageInfoRight = (ImageButton) ViewBinder.findChildViewById(topBarView,
                                        R.id.btn_village_info_right);
                                if (btnVillageInfoRight != null) {
                                    missingTopBarId = R.id.ll_resource;
                                    LinearLayout llResource = (LinearLayout) ViewBinder.findChildViewById(topBarView,
                                            R.id.ll_resource);
                                    if (llResource != null) {
                                        FrameLayout topBarLayout = (FrameLayout) topBarView;
                                        missingTopBarId = R.id.tv_clay;
                                        CheckedTextView tvClay = (CheckedTextView) ViewBinder.findChildViewById(topBarView,
                                                R.id.tv_clay);
                                        if (tvClay != null) {
                                            missingTopBarId = R.id.tv_current_village;
                                            AppCompatTextView tvCurrentVillage = (AppCompatTextView) ViewBinder.findChildViewById(
                                                    topBarView, R.id.tv_current_village);
                                            if (tvCurrentVillage != null) {
                                                missingTopBarId = R.id.tv_iron;
                                                CheckedTextView tvIron = (CheckedTextView) ViewBinder.findChildViewById(
                                                        topBarView, R.id.tv_iron);
                                                if (tvIron != null) {
                                                    missingTopBarId = R.id.tv_pop;
                                                    CheckedTextView tvPop = (CheckedTextView) ViewBinder.findChildViewById(
                                                            topBarView, R.id.tv_pop);
                                                    if (tvPop != null) {
                                                        missingTopBarId = R.id.tv_wood;
                                                        CheckedTextView tvWood = (CheckedTextView) ViewBinder.findChildViewById(
                                                                topBarView, R.id.tv_wood);
                                                        if (tvWood != null) {
                                                            TopBarBinding topBarBinding = new TopBarBinding(btnBack,
                                                                    btnVillageInfo, btnVillageInfoLeft, btnVillageInfoRight,
                                                                    llResource, tvClay, tvCurrentVillage, tvIron, tvPop,
                                                                    tvWood);
                                                            missingId = R.id.rootFragmentContainer;
                                                            if ((FrameLayout) ViewBinder.findChildViewById(view,
                                                                    R.id.rootFragmentContainer) != null) {
                                                                missingId = R.id.tv_server_time;
                                                                TextView tvServerTime = (TextView) ViewBinder.findChildViewById(
                                                                        view, R.id.tv_server_time);
                                                                if (tvServerTime != null) {
                                                                    LinearLayout root = (LinearLayout) view;
                                                                    NavBinding navBinding = new NavBinding();
                                                                    navBinding.progress = progress;
                                                                    navBinding.topBar = topBarBinding;
                                                                    navBinding.serverTime = tvServerTime;
                                                                    this.binding = navBinding;
                                                                    return root;
                                                                }
                                                            }
                                                            // Reached when the root container or the server time
                                                            // view is missing. It leaves the top bar block so
                                                            // the outer report uses missingId.
                                                            break topBar;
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
                    CrashReportEnqueueCallback.fail("Missing required view with ID: ".concat(
                            topBarView.getResources().getResourceName(missingTopBarId)));
                    return null;
                }
            }
        }
        CrashReportEnqueueCallback.fail("Missing required view with ID: ".concat(
                view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // INVISIBLE keeps the village name's space in the layout while hiding it.
        super.onViewCreated(view, savedInstanceState);
        ((TopBarBinding) binding.topBar).tvCurrentVillage.setVisibility(View.INVISIBLE);
        FragmentManager fm = getChildFragmentManager();
        FragmentTx transaction = new FragmentTx(fm);

        // Removes every child fragment first, including any restored by the system. The commitNow
        // makes this happen before the fresh instances are added under the web and village_game
        // tags, so no duplicates remain.
        Iterable fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : (Iterable<Fragment>) fragments) {
            transaction.remove(fragment);
        }
        transaction.commitNow();

        FragmentManager fm2 = getChildFragmentManager();
        FragmentTx transaction2 = new FragmentTx(fm2);

        // Both go into the same container, web first and village game second. Village game is
        // shown now, and renderState later decides which one is visible.
        transaction2.add(R.id.rootFragmentContainer, webFragment, "web", 1);
        transaction2.add(R.id.rootFragmentContainer, villageGameFragment, "village_game", 1);
        transaction2.show(villageGameFragment);
        transaction2.commitNow();

        ((TopBarBinding) binding.topBar).btnBack.setOnClickListener(new ViewClickListener(4, this));

        // The callback is added with the view lifecycle owner, so the dispatcher drops it when the
        // view is destroyed.
        FragmentActivity s = getActivity();
        if (s != null) {
            OnBackPressedDispatcher d1 = s.getOnBackPressedDispatcher();
            if (d1 != null) {
                d1.addCallback(this.getViewLifecycleOwner(), this.backCallback);
            }
        }

        // Only the wood view gets a checked-click listener in this class.
        CheckedTextView v = ((TopBarBinding) this.binding.topBar).tvWood;
        ViewHelpers.setOnCheckedClick(v, new CheckedClickListener(v, this));

        FragmentActivity activity = getActivity();
        if (activity != null) {
            destinationListener = new GameNavDestinationListener(this);
            ThrowableExtensions.navControllerOf(activity).addOnDestinationChangedListener(destinationListener);
        }

        // Observed under the view lifecycle owner, so it stops with the view.
        getViewModel().getStateLive().observe(this.getViewLifecycleOwner(), new VillageHeaderObserver(this));

        // Registered after the child fragments exist, because rendering a status shows, hides and
        // removes them.
        FragmentStateObserver observer = new FragmentStateObserver(1, this);
        getViewModel().getStatusLive().observe(getViewLifecycleOwner(), observer);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        FragmentActivity activity = getActivity();
        // Removes the same listener instance added in onViewCreated. The null checks cover a view
        // that was built without an activity or without a listener.
        if (activity != null && destinationListener != null) {
            ThrowableExtensions.navControllerOf(activity).removeOnDestinationChangedListener(destinationListener);
        }
        destinationListener = null;
        if (dataStore != null) {
            dataStore.dispose();
        }
        dataStore = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // binding is cleared here rather than in onDestroyView. The clock tick checks binding for
        // null before it touches the view.
        binding = null;
        bindingHolder = null;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // This only disables Back. Becoming visible again does not re-enable it until renderState
        // runs.
        if (hidden) {
            backCallback.setEnabled(false);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the once-a-second tick. onResume resyncs server time and restarts the tick.
        GameNavFragment.ServerClock clock = this.clock;
        clock.handler.removeCallbacks(clock.tickRunnable);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Uses the cached serverTime, or else reloads it from shared preferences. A stored delta
        // of 0 counts as never synced, so no resync happens and the clock keeps its earlier
        // Calendar, or has none.
        Preferences preferences = this.preferences;
        ServerTime serverTime = null;
        if (preferences == null) {
            CharMath.throwUninitialized("preferences");
            throw null;
        }
        SharedPreferences prefs = preferences.sharedPreferences;
        ServerTime cached = preferences.serverTime;
        if (cached == null) {
            long delta = prefs.getLong("server_delta_time", 0L);
            if (delta != 0L) {
                String timezone = prefs.getString("server_timezone", "UTC");
                serverTime = preferences.serverTime = new ServerTime(delta, timezone);
            }
        } else {
            serverTime = cached;
        }
        if (serverTime != null) {
            // Now minus delta recovers server time, e.g. now 20 000 ms with delta 1000 gives 19
            // 000 ms. The clock therefore restarts from the current server time rather than from
            // where it paused.
            syncServerTime(System.currentTimeMillis() - serverTime.delta, serverTime.zone);
        }
        GameNavFragment.ServerClock clock = this.clock;
        // The first tick comes after one second, and each tick then reposts itself.
        clock.handler.postDelayed(clock.tickRunnable, 1000L);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // Only an orientation change on a tablet takes the full path. Phones return right after
        // super without updating lastOrientation, so every phone rotation enters this branch
        // again.
        if (configuration.orientation != lastOrientation) {
            super.onConfigurationChanged(configuration);
            if (!getResources().getBoolean(R.bool.is_tablet)) {
                return;
            }
            // Re-show the native screen dialog so it picks up the new orientation.
            Fragment fragment = getChildFragmentManager().findFragmentByTag("native_screen");
            // The same fragment instance is removed with commitNow and shown again as a dialog.
            // The cast expects the dialog that showNativeScreen uses on tablets.
            if (fragment != null) {
                FragmentManager fm = getChildFragmentManager();
                FragmentTx transaction = new FragmentTx(fm);
                transaction.remove(fragment);
                transaction.commitNow();
                ((DialogFragment) fragment).show(getChildFragmentManager(), "native_screen");
            }
            FragmentManager fm2 = getChildFragmentManager();
            // Runs the pending show transaction now instead of on a later frame.
            fm2.executePendingTransactions();
            lastOrientation = configuration.orientation;
            return;
        }
        super.onConfigurationChanged(configuration);
    }

    /**
     * Holds the displayed server time. serverTime is null until syncServerTime first runs; until
     * then ticks keep rescheduling but change nothing. Each tick adds one second to the Calendar
     * instead of reading the system clock. It then formats the time into the server time view and
     * publishes it to the activity-scoped EventViewModel.
     */
    public final class ServerClock {
        public Calendar serverTime;
        public final ViewModelLazy viewModel;
        /**
         * Bound to the main looper, so ticks run on the UI thread and may touch views.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final Lazy timezoneName;
        public final Runnable tickRunnable;

        public ServerClock() {
            KClass viewModelClass = ClassUtils.getKotlinClass(EventViewModel.class);
            ClockStoreSupplier storeSupplier = new ClockStoreSupplier(GameNavFragment.this);
            ClockFactorySupplier factorySupplier = new ClockFactorySupplier(GameNavFragment.this);
            this.viewModel = new ViewModelLazy<>(viewModelClass, storeSupplier, factorySupplier);
            // Kotlin's lazy computes the zone label on the first tick and reuses it on every later
            // tick.
            this.timezoneName = LazyKt.lazy(new SwitchSupplier(0, GameNavFragment.this));
            this.tickRunnable = new Runnable() {
                @Override
                public final void run() {
                    ServerClock clock = ServerClock.this;

                    clock.handler.postDelayed(this, 1000L);
                    // Adds one second to the server Calendar; field 13 is Calendar.SECOND.
                    Calendar serverTime = clock.serverTime;
                    if (serverTime != null) {
                        serverTime.add(13, 1);
                    }

                    Calendar current = clock.serverTime;
                    if (current != null) {
                        GameNavFragment fragment = GameNavFragment.this;
                        NavBinding binding = fragment.binding;
                        // Format fields: 11 is hour of day, 12 minute, 13 second, 1 year, 2 month
                        // plus one because Calendar months start at 0, and 5 day of month.
                        if (binding != null) {
                            ((TextView) binding.serverTime).setText(String.format("%s %02d:%02d:%02d %d-%02d-%02d",
                                    Arrays.copyOf(new Object[]{(String) clock.timezoneName.getValue(),
                                            Integer.valueOf(current.get(11)), Integer.valueOf(current.get(12)),
                                            Integer.valueOf(current.get(13)), Integer.valueOf(current.get(1)),
                                            Integer.valueOf(current.get(2) + 1), Integer.valueOf(current.get(5))}, 7)));
                        }

                        // timeText is read back from the view just written, so it is null once
                        // binding is cleared, while the seconds still come from the Calendar.
                        EventViewModel eventViewModel = (EventViewModel) clock.viewModel.getValue();
                        NavBinding binding1 = fragment.binding;
                        CharSequence text;
                        String timeText;
                        if (binding1 != null && (text = ((TextView) binding1.serverTime).getText()) != null) {
                            timeText = text.toString();
                        } else {
                            timeText = null;
                        }
                        // Seconds since the epoch for the server Calendar, sent with the text in
                        // the payload.
                        long seconds = current.getTimeInMillis() / 1000L;
                        eventViewModel.messages.setValue(timeText);
                        // The same Payload instance is changed and set again on every tick, so
                        // observers of events always receive one shared object.
                        EventViewModel.Payload event = eventViewModel.latest;
                        event.message = timeText;
                        event.time = seconds;
                        eventViewModel.events.setValue(event);
                    }
                }
            };
        }
    }
}
