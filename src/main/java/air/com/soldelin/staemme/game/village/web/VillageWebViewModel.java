/*
 * Runs a game screen shown in a web view. It keeps a ViewState, turns each link the page asks to
 * open into an ordered list of routes, and carries those routes out as web effects or native game
 * actions. Effects and game data go out through LiveData that the view observes. The constructor
 * queues the first page load and subscribes to the repository's game state. Each update passes
 * through setState, which sets pageReady once the data succeeds; until then village switching,
 * page script calls and the settings fetch do nothing or fail.
 */
package air.com.soldelin.staemme.game.village.web;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import air.com.soldelin.common.response.game.village.allvillages.Village;
import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.crm.AcceptCampaignCoroutine;
import air.com.soldelin.staemme.game.crm.CrmViewModel;
import air.com.soldelin.staemme.game.quests.QuestsViewModel;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentController;
import air.com.soldelin.staemme.model.AuthResponse;
import air.com.soldelin.staemme.utils.Resource;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;
import unnamed.BoolHashUtil;
import unnamed.GameServerUrlProvider;
import unnamed.VillageState;
import unnamed.WebResourceObserver;
import unnamed.WebResourceObserver;

public final class VillageWebViewModel extends ViewModel implements VillageWebContract {
    /**
     * Set true by setState the first time game data reaches SUCCESS; nothing in this class sets it
     * back, and it gates every call that drives the loaded page.
     */
    public boolean pageReady;
    public String url;
    public boolean navigationEnabled;
    /**
     * Source of game state: the constructor observes it, and fetchSettings, goToVillage and
     * onConnectionLost call into it.
     */
    public final unnamed.VillageWebViewModel gameRepository;
    public final UrlRouter webRepository;
    /**
     * Receivers for routes that leave the web view: the game callbacks, the village view model,
     * quests and CRM.
     */
    public final WebDependencies actionHandlers;
    public final GameServerUrlProvider urlProvider;
    /**
     * Holds the same LiveData instance as effects below. Effects are one-shot commands that the
     * view carries out on the web view.
     */
    public final MutableLiveData<WebEffect> mutableEffects;
    public final MutableLiveData effects;
    /**
     * Mirrors state.gameData; the constructor and setState write it, and getGameData hands it out.
     */
    public final MutableLiveData<Resource<VillageState>> gameDataState;
    /**
     * Replaced whole by setState. The effect loop in handleUrl compares its currentUrl with route
     * targets to choose between a load and a reload.
     */
    public ViewState state;

    /**
     * Commands for the web view: a URL to load, script to run in the page, a reload, or whether to
     * show the content or the error panel.
     */
    public static abstract class WebEffect {

        /**
         * Equality and hash use the URL only, so two loads of the same address compare equal.
         */
        public static final class LoadUrl extends WebEffect {
            public final String url;

            public LoadUrl(String url) {
                // getClass on a null url throws NullPointerException, which works as a non-null
                // check.
                url.getClass();
                this.url = url;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof LoadUrl)) return false;
                LoadUrl loadUrl = (LoadUrl) other;
                if (!Intrinsics.areEqual(url, loadUrl.url)) return false;
                return true;
            }

            @Override
            public final int hashCode() {
                return url.hashCode();
            }

            @Override
            public final String toString() {
                return "LoadUrl(url=" + this.url + ")";
            }
        }

        /**
         * Script text run in the current page; toString names a callback that is always null.
         */
        public static final class EvaluateJs extends WebEffect {
            public final String js;

            public EvaluateJs(String js) {
                this.js = js;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof EvaluateJs)) return false;
                EvaluateJs evaluateJs = (EvaluateJs) other;
                if (!Intrinsics.areEqual(js, evaluateJs.js)) return false;
                return true;
            }

            @Override
            public final int hashCode() {
                return js.hashCode() * 31;
            }

            @Override
            public final String toString() {
                return "EvaluateJs(js=" + this.js + ", callback=null)";
            }
        }

        /**
         * Reload, ShowContent and ShowError carry no data, so each is one shared instance compared
         * by identity.
         */
        public static final class Reload extends WebEffect {
            public static final Reload INSTANCE = new Reload();
        }

        public static final class ShowContent extends WebEffect {
            public static final ShowContent INSTANCE = new ShowContent();
        }

        public static final class ShowError extends WebEffect {
            public static final ShowError INSTANCE = new ShowError();
        }
    }

    /**
     * Immutable snapshot of the screen; every change builds a new one through copy.
     */
    public static final class ViewState {
        public final Resource<VillageState> gameData;
        public final String currentUrl;
        public final boolean isLoading;

        public ViewState(String currentUrl, boolean isLoading, Resource<VillageState> gameData) {
            this.currentUrl = currentUrl;
            this.isLoading = isLoading;
            this.gameData = gameData;
        }

        /**
         * A set bit in changedMask takes that field from source instead of from the argument: 1 is
         * currentUrl, 2 is isLoading, 4 is gameData. Example: mask 3 keeps source's URL and
         * loading flag and takes the passed gameData. Mask 5 keeps URL and game data and takes the
         * passed isLoading.
         */
        public static ViewState copy(ViewState source, String currentUrl, boolean isLoading, Resource gameData, int changedMask) {
            if ((changedMask & 1) != 0) {
                currentUrl = source.currentUrl;
            }
            if ((changedMask & 2) != 0) {
                isLoading = source.isLoading;
            }
            if ((changedMask & 4) != 0) {
                gameData = source.gameData;
            }
            // A null source, or a null gameData after masking, throws NullPointerException here,
            // so currentUrl is the only field that may be null.
            source.getClass();
            gameData.getClass();
            return new ViewState(currentUrl, isLoading, gameData);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ViewState)) return false;
            ViewState viewState = (ViewState) other;
            if (!Intrinsics.areEqual(currentUrl, viewState.currentUrl)) return false;
            if (isLoading != viewState.isLoading) return false;
            if (!Intrinsics.areEqual(gameData, viewState.gameData)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            String url = currentUrl;
            // The hash folds in the URL (0 when null), the loading flag through BoolHashUtil, and
            // the game data, which are the three fields that equals compares.
            int hash = BoolHashUtil.combineBoolean((url == null ? 0 : url.hashCode()) * 31, 31, isLoading);
            return gameData.hashCode() + hash;
        }

        @Override
        public final String toString() {
            return "State(currentUrl=" + currentUrl + ", isLoading=" + isLoading + ", gameData=" + gameData + ")";
        }
    }

    /**
     * All five arguments must be non-null; the getClass calls below throw NullPointerException
     * otherwise.
     */
    public VillageWebViewModel(String initialUrl, unnamed.VillageWebViewModel gameRepository, UrlRouter webRepository, WebDependencies actionHandlers, GameServerUrlProvider urlProvider) {
        initialUrl.getClass();
        gameRepository.getClass();
        webRepository.getClass();
        actionHandlers.getClass();
        urlProvider.getClass();
        this.gameRepository = gameRepository;
        this.webRepository = webRepository;
        this.actionHandlers = actionHandlers;
        this.urlProvider = urlProvider;
        // One MutableLiveData backs both effect fields, so a write through either reaches the same
        // observers.
        MutableLiveData<WebEffect> effects = new MutableLiveData<>();
        this.mutableEffects = effects;
        this.effects = effects;
        gameDataState = new MutableLiveData<>();
        Resource loading = Resource.loading(null);
        // The condition is always false, so the state starts at initialUrl, not loading, with game
        // data in the loading status and no data.
        state = new ViewState((6 & 1) != 0 ? null : initialUrl, false, loading);
        // The first load is set before any view can subscribe; LiveData keeps it as its current
        // value and hands it to the view when it starts observing.
        this.effects.setValue(new WebEffect.LoadUrl(initialUrl));
        gameDataState.setValue(state.gameData);
        LiveData<Resource<VillageState>> gameState = gameRepository.getState();
        // Each game data change of the page is taken into this state (mask 3 keeps the URL and the loading flag).
        Observer<Resource<VillageState>> gameStateObserver = resource -> setState(ViewState.copy(state, null, false, resource, 3));
        // observeForever needs no lifecycle owner, so the closeable below removes the observer
        // when the ViewModel is cleared.
        gameState.observeForever(gameStateObserver);
        addCloseable(() -> gameState.removeObserver(gameStateObserver));
    }

    /**
     * Works in two stages. First it parses rawUrl into an ordered list of routes inside the
     * labelled parse block, which break leaves early. Then it dispatches each route in order to a
     * web effect, a village switch or a handler in actionHandlers. The parse decides by host, by a
     * session-expired marker, and by the path and query parameters. Any internal URL that matches
     * no native screen falls back to loading it in the web view.
     */
    @Override
    public final void handleUrl(String rawUrl) {
        rawUrl.getClass();
        // A relative game link (/game.php?screen=..., from the native screens) is one of the world's.
        if (rawUrl.startsWith("/")) {
            rawUrl = urlProvider.getBaseUrl() + rawUrl;
        }
        UrlRouter router = webRepository;
        router.getClass();
        List routes;
        parse:
        {
            // While the app is logging out, no route is built, so the link is ignored.
            if (GameApp.loggingOut) {
                routes = CollectionsKt.emptyList();
            } else {
                boolean internal = false;
                try {
                    // Any exception here, such as a link that fails to parse, leaves internal
                    // false and sends the link outside.
                    String baseUrl = GameApp.Companion.getInstance().getBaseUrlForGameServer().getBaseUrl();
                    URL topLevelUrl = new URL(baseUrl);
                    String host = new URL(rawUrl).getHost();
                    host.getClass();
                    String baseHost = topLevelUrl.getHost();
                    baseHost.getClass();
                    String domain = baseHost.replace("www", "");
                    if (domain.startsWith(".")) {
                        domain = domain.substring(1);
                    }
                    domain = domain.toLowerCase(Locale.ROOT);
                    String lowerHost = host.toLowerCase(Locale.ROOT);
                    internal = !domain.isEmpty() && (lowerHost.equals(domain) || lowerHost.endsWith("." + domain));
                } catch (Exception exception) {
                }
                // Links that leave the game host are opened outside the web view
                if (!internal) {
                    UrlRouter.Route.OpenUrlRoute.Target target = UrlRouter.Route.OpenUrlRoute.Target.EXTERNAL;
                    routes = CollectionsKt.listOf(new UrlRouter.Route.OpenUrlRoute(rawUrl, target));
                } else if (StringsKt.contains(rawUrl, "session-expired", false)) {
                    routes = CollectionsKt.listOf(UrlRouter.Route.SessionExpiredRoute.INSTANCE);
                } else {
                    URL url;
                    try {
                        // A URL that fails to parse here is loaded as given, as the single route.
                        url = new URL(rawUrl);
                    } catch (Exception exception) {
                        routes = CollectionsKt.listOf(new UrlRouter.Route.LoadUrlRoute(rawUrl));
                        break parse;
                    }
                    // Without a query there is no screen to read, so the page is just loaded.
                    if (url.getQuery() == null) {
                        String loadUrl = url.toString();
                        routes = CollectionsKt.listOf(new UrlRouter.Route.LoadUrlRoute(Objects.requireNonNull(loadUrl)));
                    } else {
                        ArrayList routeList = new ArrayList<>();
                        routes = routeList;
                        String query = url.getQuery();
                        query.getClass();
                        // Builds an insertion-ordered map of raw, undecoded values. Each pair is
                        // split on every "=": the key takes the first part, and the value takes
                        // the second part or "" when there is none. A repeated key keeps its last
                        // value. Example: "screen=map&x=500&y=512" gives {screen=map, x=500,
                        // y=512}, and a bare "native" gives {native=}.
                        Iterable pairs = StringsKt.split(query, new String[]{"&"}, false, 0);
                        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(pairs, 10));
                        // The map capacity never drops below 16.
                        int initialCapacity = capacity < 16 ? 16 : capacity;
                        LinkedHashMap params = new LinkedHashMap<>(initialCapacity);
                        for (String pair : (Iterable<String>) pairs) {
                            List keyValue = StringsKt.split(pair, new String[]{"="}, false, 0);
                            params.put(keyValue.get(0), 1 < keyValue.size() ? keyValue.get(1) : "");
                        }
                        String path = url.getPath();
                        path.getClass();
                        // A create_village page adds both the quest reset and a load. Because
                        // routeList is then non-empty, the fallback load further down is not added
                        // a second time.
                        if (StringsKt.contains(path, "create_village", false)) {
                            routeList.add(UrlRouter.Route.CreateVillageRoute.INSTANCE);
                            String createVillageUrl = url.toString();
                            routeList.add(new UrlRouter.Route.LoadUrlRoute(Objects.requireNonNull(createVillageUrl)));
                        }
                        // Logout and sitter login replace the whole list, so anything added above,
                        // such as the create_village routes, is dropped.
                        if (Intrinsics.areEqual(params.get("action"), "logout")) {
                            routes = CollectionsKt.listOf(UrlRouter.Route.CloseRoute.INSTANCE);
                        } else if (Intrinsics.areEqual(params.get("action"), "sitter_login")) {
                            String routeUrl = url.toString();
                            routeUrl.getClass();
                            // A sitter login opens in a separate web view screen instead of this
                            // one.
                            UrlRouter.Route.OpenUrlRoute.Target target = UrlRouter.Route.OpenUrlRoute.Target.WEBVIEW;
                            routes = CollectionsKt.listOf(new UrlRouter.Route.OpenUrlRoute(routeUrl, target));
                        } else {
                            String screen = (String) params.get("screen");
                            String mode = (String) params.get("mode");
                            // The overview is always loaded with the native flag. Example:
                            // ".../game.php?screen=overview&village=7" becomes
                            // ".../game.php?screen=overview&village=7&native". A link that already
                            // has native skips this step. The village check further down is not
                            // reached on this path.
                            if (Intrinsics.areEqual(screen, "overview") && !params.containsKey("native")) {
                                String nativeUrl = url + "&native";
                                routes = CollectionsKt.listOf(new UrlRouter.Route.LoadUrlRoute(nativeUrl));
                            } else {
                                if (Intrinsics.areEqual(screen, "map")) {
                                    Point point;
                                    // Coordinates need both x and y. They go through
                                    // Integer.parseInt, so a non-numeric value throws
                                    // NumberFormatException out of handleUrl. With either one
                                    // missing, the map opens with a null point.
                                    if (params.containsKey("x") && params.containsKey("y")) {
                                        Object xParam = params.get("x");
                                        xParam.getClass();
                                        int x = Integer.parseInt((String) xParam);
                                        Object yParam = params.get("y");
                                        yParam.getClass();
                                        int y = Integer.parseInt((String) yParam);
                                        point = new Point(x, y);
                                    } else {
                                        point = null;
                                    }
                                    GameCallbacks.GameAction.MapAction mapAction = new GameCallbacks.GameAction.MapAction(point);
                                    routeList.add(new UrlRouter.Route.GameRoute(mapAction));
                                } else if (Intrinsics.areEqual(screen, "mail")) {
                                    // For a new mail with a recipient, the name is URL-decoded as
                                    // UTF-8 ("A%20B" becomes "A B"). Mode "in" or no mode gives
                                    // OpenOutboxAction. Any other mode adds nothing and falls back
                                    // to a page load.
                                    if (Intrinsics.areEqual(mode, "new") && params.get("name") != null) {
                                        String recipient;
                                        try {
                                            recipient = URLDecoder.decode((String) params.get("name"), "UTF-8");
                                        } catch (UnsupportedEncodingException exception) {
                                            // Java requires every platform to support UTF-8, so
                                            // this branch is not expected to run; sneakyThrow
                                            // rethrows the checked exception unchanged.
                                            throw VillageWebViewModel.<RuntimeException>sneakyThrow(exception);
                                        }
                                        GameCallbacks.GameAction.NewMailAction newMailAction = new GameCallbacks.GameAction.NewMailAction(Objects.requireNonNull(recipient));
                                        routeList.add(new UrlRouter.Route.GameRoute(newMailAction));
                                    } else if (Intrinsics.areEqual(mode, "in") || mode == null) {
                                        GameCallbacks.GameAction.OpenOutboxAction inboxAction = GameCallbacks.GameAction.OpenOutboxAction.instance;
                                        routeList.add(new UrlRouter.Route.GameRoute(inboxAction));
                                    }
                                } else if (Intrinsics.areEqual(screen, "report")) {
                                    // A report id in view wins over mode. A mode from the list
                                    // opens the native report list and sends the web view back to
                                    // the native overview. An unknown mode, or an action with no
                                    // mode, falls back to loading the page.
                                    if (params.containsKey("view")) {
                                        String reportId = (String) params.get("view");
                                        GameCallbacks.GameAction.ReportsAction reportAction = new GameCallbacks.GameAction.ReportsAction(reportId, 2);
                                        routeList.add(new UrlRouter.Route.GameRoute(reportAction));
                                    } else if (mode != null) {
                                        String[] reportModes = new String[]{"all", "attack", "defense", "support", "trade", "other", "forwarded"};
                                        if (ArraysKt.contains(reportModes, mode)) {
                                            GameCallbacks.GameAction.ReportsAction reportsAction = new GameCallbacks.GameAction.ReportsAction(null, mode);
                                            routeList.add(new UrlRouter.Route.GameRoute(reportsAction));
                                            String overviewUrl = router.settings.getBaseUrl() + "/game.php?screen=overview&native";
                                            routeList.add(new UrlRouter.Route.LoadUrlRoute(overviewUrl));
                                        }
                                    } else if (params.get("action") == null) {
                                        GameCallbacks.GameAction.ReportsAction reportsAction = new GameCallbacks.GameAction.ReportsAction(null, 3);
                                        routeList.add(new UrlRouter.Route.GameRoute(reportsAction));
                                    }
                                } else if (Intrinsics.areEqual(screen, "main")) {
                                    GameCallbacks.GameAction.OpenInboxAction mainAction = GameCallbacks.GameAction.OpenInboxAction.instance;
                                    routeList.add(new UrlRouter.Route.GameRoute(mainAction));
                                } else if (Intrinsics.areEqual(screen, "barracks")) {
                                    GameCallbacks.GameAction.ResetAction barracksAction = GameCallbacks.GameAction.ResetAction.instance;
                                    routeList.add(new UrlRouter.Route.GameRoute(barracksAction));
                                } else if (Intrinsics.areEqual(screen, "stable")) {
                                    GameCallbacks.GameAction.ClearSelectionAction stableAction = GameCallbacks.GameAction.ClearSelectionAction.instance;
                                    routeList.add(new UrlRouter.Route.GameRoute(stableAction));
                                } else if (Intrinsics.areEqual(screen, "garage")) {
                                    GameCallbacks.GameAction.CancelAction garageAction = GameCallbacks.GameAction.CancelAction.instance;
                                    routeList.add(new UrlRouter.Route.GameRoute(garageAction));
                                } else if (Intrinsics.areEqual(screen, "train")) {
                                    // Mode decommission gives the DEMOLISH queue action, and no
                                    // mode, an empty mode or "train" gives CONSTRUCT. Other modes
                                    // fall back to a page load.
                                    if (Intrinsics.areEqual(mode, "decommission")) {
                                        RecruitmentController.QueueAction recruitmentMode = RecruitmentController.QueueAction.DEMOLISH;
                                        GameCallbacks.GameAction.AllTrainAction trainAction = new GameCallbacks.GameAction.AllTrainAction(recruitmentMode);
                                        routeList.add(new UrlRouter.Route.GameRoute(trainAction));
                                    } else if (mode == null || mode.equals("") || mode.equals("train")) {
                                        RecruitmentController.QueueAction recruitmentMode = RecruitmentController.QueueAction.CONSTRUCT;
                                        GameCallbacks.GameAction.AllTrainAction trainAction = new GameCallbacks.GameAction.AllTrainAction(recruitmentMode);
                                        routeList.add(new UrlRouter.Route.GameRoute(trainAction));
                                    }
                                } else if (Intrinsics.areEqual(screen, "premium")) {
                                    // Modes premium and points give ShowOverviewAction, and mode
                                    // use or no mode gives BackAction. Any other mode yields
                                    // AcceptRoute only with action=accept; otherwise the page
                                    // loads.
                                    if (!Intrinsics.areEqual(mode, "premium") && !Intrinsics.areEqual(mode, "points")) {
                                        if (!Intrinsics.areEqual(mode, "use") && mode != null) {
                                            if (Intrinsics.areEqual(params.get("action"), "accept")) {
                                                routeList.add(UrlRouter.Route.AcceptRoute.INSTANCE);
                                            }
                                        } else {
                                            GameCallbacks.GameAction.BackAction useAction = GameCallbacks.GameAction.BackAction.instance;
                                            routeList.add(new UrlRouter.Route.GameRoute(useAction));
                                        }
                                    } else {
                                        GameCallbacks.GameAction.ShowOverviewAction premiumAction = GameCallbacks.GameAction.ShowOverviewAction.instance;
                                        routeList.add(new UrlRouter.Route.GameRoute(premiumAction));
                                    }
                                } else if (Intrinsics.areEqual(screen, "campaign") && params.containsKey("accept")) {
                                    // The campaign id is taken raw from the accept parameter,
                                    // without URL decoding.
                                    Object acceptParam = params.get("accept");
                                    acceptParam.getClass();
                                    String campaignId = (String) acceptParam;
                                    routeList.add(new UrlRouter.Route.CampaignRoute(campaignId));
                                } else if (Intrinsics.areEqual(screen, "app_action") && Intrinsics.areEqual(params.get("action"), "guest_register")) {
                                    GameCallbacks.GameAction.ConfirmAction registerAction = GameCallbacks.GameAction.ConfirmAction.instance;
                                    routeList.add(new UrlRouter.Route.GameRoute(registerAction));
                                }
                                // No native route matched, so the link is loaded in the web view
                                // as it is.
                                if (routeList.isEmpty()) {
                                    String loadUrl = url.toString();
                                    routeList.add(new UrlRouter.Route.LoadUrlRoute(Objects.requireNonNull(loadUrl)));
                                }
                                // Switch village first unless a page load already takes care of it
                                if (params.containsKey("village")) {
                                    // The current village id is read from the router's repository
                                    // state. When there is no data the id is null, so any village
                                    // parameter then counts as a change.
                                    Object villageParam = params.get("village");
                                    villageParam.getClass();
                                    Resource resource = (Resource) router.repository.getState().getValue();
                                    VillageState data;
                                    Village currentVillage;
                                    String id;
                                    if (resource != null && (data = (VillageState) resource.getData()) != null
                                            && (currentVillage = data.currentVillage) != null) {
                                        id = currentVillage.getId();
                                    } else {
                                        id = null;
                                    }
                                    // Example: "screen=map&village=12" while village 34 is current
                                    // gives [VillageRoute 12, map action]. The same village
                                    // parameter on a report-mode link, which already carries a
                                    // load, adds no VillageRoute.
                                    if (!villageParam.equals(id)) {
                                        ArrayList loadRoutes = new ArrayList<>();
                                        for (Object route : routeList) {
                                            if (route instanceof UrlRouter.Route.LoadUrlRoute) {
                                                loadRoutes.add(route);
                                            }
                                        }
                                        if (loadRoutes.isEmpty()) {
                                            Object villageId = params.get("village");
                                            villageId.getClass();
                                            routeList.add(0, new UrlRouter.Route.VillageRoute((String) villageId));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Routes run in list order, so a VillageRoute at the front is handled before the native
        // action that follows it.
        for (UrlRouter.Route route : (List<UrlRouter.Route>) routes) {
            // Loading the URL that is already current turns into a reload, so the same address
            // still refreshes.
            if (route instanceof UrlRouter.Route.LoadUrlRoute) {
                String currentUrl = state.currentUrl;
                String webUrl = ((UrlRouter.Route.LoadUrlRoute) route).url;
                if (!Intrinsics.areEqual(currentUrl, webUrl)) {
                    mutableEffects.setValue(new WebEffect.LoadUrl(webUrl));
                    continue;
                }
                mutableEffects.setValue(WebEffect.Reload.INSTANCE);
                continue;
            }
            if (route instanceof UrlRouter.Route.VillageRoute) {
                // goToVillage does nothing until pageReady is set.
                goToVillage(((UrlRouter.Route.VillageRoute) route).village);
                continue;
            }
            WebDependencies handlers = actionHandlers;
            QuestsViewModel quests = handlers.quests;
            GameVM gameViewModel = handlers.village;
            GameCallbacks game = handlers.game;
            // A null route throws NullPointerException here.
            route.getClass();
            if (route instanceof UrlRouter.Route.GameRoute) {
                game.onGameAction(((UrlRouter.Route.GameRoute) route).action);
                continue;
            }
            if (route instanceof UrlRouter.Route.OpenUrlRoute) {
                UrlRouter.Route.OpenUrlRoute openUrlRoute = (UrlRouter.Route.OpenUrlRoute) route;
                String routeUrl = openUrlRoute.url;
                // Target ordinal 0 opens a custom tab and ordinal 1 opens a web fragment; any
                // other target throws NoWhenBranchMatchedException.
                int ordinal = openUrlRoute.target.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        game.openWebFragment(routeUrl);
                        continue;
                    }
                    throw new NoWhenBranchMatchedException();
                }
                game.openCustomTab(routeUrl);
                continue;
            }
            // An accept route only refetches the village view model's data.
            if (route.equals(UrlRouter.Route.AcceptRoute.INSTANCE)) {
                gameViewModel.fetchData();
                continue;
            }
            if (route.equals(UrlRouter.Route.SessionExpiredRoute.INSTANCE)) {
                // The world session's sid goes to the app's session-end handling; a missing world
                // session throws NullPointerException.
                GameApp app = GameApp.Companion.getInstance();
                AuthResponse.WorldSession session = gameViewModel.getState().getAccount().worldSession;
                session.getClass();
                app.onSessionEnded(session.getSid());
                continue;
            }
            if (route.equals(UrlRouter.Route.CloseRoute.INSTANCE)) {
                game.logout();
                continue;
            }
            if (route instanceof UrlRouter.Route.CampaignRoute) {
                // The accept coroutine runs in the CRM view model's scope, so it is cancelled
                // along with that view model, not this one.
                CrmViewModel crmViewModel = handlers.crm;
                String campaignId = ((UrlRouter.Route.CampaignRoute) route).campaignId;
                crmViewModel.getClass();
                campaignId.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(crmViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new AcceptCampaignCoroutine(crmViewModel, campaignId).invoke(continuation));
                continue;
            }
            if (route.equals(UrlRouter.Route.CreateVillageRoute.INSTANCE)) {
                // Quests are set to loading and any running load job is cancelled. They are loaded
                // again only when the account has both a world session sid and a master session
                // player id; if either is missing, no new load starts.
                quests.getClass();
                Resource resource = Resource.loading(null);
                quests.setState(new QuestsViewModel.QuestState(resource, null));
                Job loadJob = quests.getLoadJob();
                if (loadJob != null) {
                    loadJob.cancel(null);
                }
                GameVM.State uiState = gameViewModel.getStateLive().getValue();
                if (uiState != null) {
                    Account account = uiState.getAccount();
                    if (account != null) {
                        AuthResponse.WorldSession worldSession = account.worldSession;
                        if (worldSession != null) {
                            String sid = worldSession.getSid();
                            if (sid != null) {
                                GameVM.State latestState = gameViewModel.getStateLive().getValue();
                                if (latestState != null) {
                                    Account latestAccount = latestState.getAccount();
                                    if (latestAccount != null) {
                                        AuthResponse.MasterSession masterSession = latestAccount.masterSession;
                                        if (masterSession != null) {
                                            String playerId = masterSession.getPlayerId();
                                            if (playerId == null) {
                                                continue;
                                            }
                                            quests.loadQuests(sid, playerId);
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

    /**
     * Shows the content only when an active network reports connected. A missing connectivity
     * service or no active network shows the error panel.
     */
    @Override
    public final void checkConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) GameApp.Companion.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        boolean online = network != null && network.isConnected();
        if (online) {
            mutableEffects.setValue(WebEffect.ShowContent.INSTANCE);
            return;
        }
        mutableEffects.setValue(WebEffect.ShowError.INSTANCE);
    }

    /**
     * On the ready path the deferred is not completed inside this method; it is returned right
     * after an observer for it is registered.
     */
    @Override
    public final CompletableDeferred<Object> fetchSettings() {
        CompletableDeferred<Object> result = CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
        // Before the page is ready, the result is failed and returned without a reload or observer.
        if (!pageReady) {
            Exception exception = new Exception("Wasn't at page where settings can be fetched");
            result.completeExceptionally(exception);
            return result;
        }

        // If no load is in progress, the repository is marked loading and the page reloaded so
        // that fresh game data arrives. If a load is already running, no second reload is started.
        boolean loading = state.isLoading;
        unnamed.VillageWebViewModel repository = gameRepository;
        if (!loading) {
            repository.setLoading();
            mutableEffects.setValue(WebEffect.Reload.INSTANCE);
        }

        // The observer gets the deferred and this view model and is registered forever on the
        // repository state; completing the deferred is left to it.
        WebResourceObserver observer = new WebResourceObserver(result, this);
        repository.getState().observeForever(observer);
        return result;
    }

    @Override
    public final boolean isNavigationEnabled() {
        return navigationEnabled;
    }

    /**
     * Runs a page script to move to the next village, sent only once pageReady is set; before that
     * the call is dropped.
     */
    @Override
    public final void goToNextVillage() {
        if (pageReady) {
            WebEffect.EvaluateJs evaluateJs = new WebEffect.EvaluateJs("MDS.goToNextVillage()");
            mutableEffects.setValue(evaluateJs);
        }
    }

    /**
     * Nothing happens before pageReady. Otherwise the repository is marked loading and the village
     * detail page is loaded. Example: village "42" loads
     * <base>/game.php?screen=overview_detail&village=42.
     */
    @Override
    public final void goToVillage(String villageId) {
        villageId.getClass();
        if (pageReady) {
            gameRepository.setLoading();
            WebEffect.LoadUrl loadUrl = new WebEffect.LoadUrl(urlProvider.getBaseUrl() + "/game.php?screen=overview_detail&village=" + villageId);
            mutableEffects.setValue(loadUrl);
        }
    }

    /**
     * Nothing happens before pageReady, without a current URL, or when that URL fails to parse.
     */
    @Override
    public final void goToOverview() {
        if (pageReady) {
            URL currentUrlObject;
            try {
                String currentUrl = state.currentUrl;
                if (currentUrl == null) {
                    return;
                }
                currentUrlObject = new URL(currentUrl);
            } catch (Exception exception) {
                return;
            }
            if (currentUrlObject.getQuery() != null) {
                String query = currentUrlObject.getQuery();
                query.getClass();
                Iterator iterator = StringsKt.split(query, new String[]{"&"}, false, 0).iterator();
                Object overviewParam = null;
                while (iterator.hasNext()) {
                    Object param = iterator.next();
                    // The match is on the exact pair, so screen=overview_detail does not count.
                    if (Intrinsics.areEqual((String) param, "screen=overview")) {
                        overviewParam = param;
                        break;
                    }
                }
                // Already on the overview: just reload it
                if (overviewParam != null) {
                    mutableEffects.setValue(WebEffect.Reload.INSTANCE);
                    return;
                }
            }
            // Going through handleUrl adds the native flag, so the page loaded is
            // <base>/game.php?screen=overview&native.
            handleUrl(urlProvider.getBaseUrl() + "/game.php?screen=overview");
        }
    }

    @Override
    public final void goToPreviousVillage() {
        if (pageReady) {
            WebEffect.EvaluateJs evaluateJs = new WebEffect.EvaluateJs("MDS.goToPrevVillage()");
            mutableEffects.setValue(evaluateJs);
        }
    }

    /**
     * Returns the same LiveData that setState writes.
     */
    @Override
    public final MutableLiveData getGameData() {
        return gameDataState;
    }

    /**
     * Clears the loading flag (mask 5 keeps the URL and game data). Then it puts the repository
     * state into error, keeping the last village data and a translated connection message.
     */
    public final void onConnectionLost() {
        setState(ViewState.copy(state, null, false, null, 5));
        unnamed.VillageWebViewModel repository = gameRepository;
        MutableLiveData<Resource<VillageState>> gameData = repository.getState();
        String message = GameApp.Companion.getInstance().getTranslationsManager().translate("An internet connection is no longer available. A connection is required in order to play Tribal Wars.");
        Resource resource = (Resource) gameData.getValue();
        VillageState villageState = resource != null ? (VillageState) resource.getData() : null;
        gameData.setValue(Resource.error(villageState, message));
    }

    /**
     * Reloads the current page unconditionally, without the currentUrl comparison that handleUrl
     * makes.
     */
    public final void reload() {
        mutableEffects.setValue(WebEffect.Reload.INSTANCE);
    }

    // One step back in the page history, run inside the page.
    public final void goBack() {
        mutableEffects.setValue(new WebEffect.EvaluateJs("history.back()"));
    }

    /**
     * Stores the snapshot and republishes its game data. The first SUCCESS marks the page ready,
     * and later statuses leave pageReady true.
     */
    public final void setState(ViewState state) {
        this.state = state;
        Resource<VillageState> gameData = state.gameData;
        gameDataState.setValue(gameData);
        if (gameData.getStatus() == Resource.Status.SUCCESS) {
            pageReady = true;
        }
    }

    /**
     * The unchecked cast to T lets a checked exception be thrown without a throws clause. The
     * method always throws, and its RuntimeException return type lets callers write throw in front
     * of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
