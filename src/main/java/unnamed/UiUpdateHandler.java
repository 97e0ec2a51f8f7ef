/*
 * Applies one result object to one screen, picking the work by an integer kind fixed at
 * construction. Kind 0 recolours a building's cost labels from the village's resources, and kind 1
 * builds a map world description from received map data and posts it to the map. Kind 2 passes a
 * menu URL to the village web bridge, and every other kind drives the store screen from payment
 * effects and UI state. The target must be the object type its branch casts to, and the result
 * passed to onResult must be the matching state type, or the casts fail. No state is kept between
 * calls besides the two final fields.
 */
package unnamed;

import air.com.soldelin.common.response.game.village.allvillages.Village;
import air.com.soldelin.common.response.map.MapData;
import air.com.soldelin.staemme.game.map.MapNavFragment;
import air.com.soldelin.staemme.game.map.MapNavViewModel;
import air.com.soldelin.staemme.game.menu.MenuNavFragment;
import air.com.soldelin.staemme.game.menu.MenuViewModel;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.game.village.web.VillageWebViewModel;
import air.com.soldelin.staemme.model.AuthResponse;
import air.com.soldelin.staemme.utils.Resource;

import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves four listeners; instances with the same kind behave alike and differ only by
 * target.
 */
public final class UiUpdateHandler implements ResultListener {
    /**
     * Selects the branch in onResult: 0, 1 and 2 are handled explicitly, and any other value,
     * negative ones included, reaches the store branch.
     */
    public final int kind;
    /**
     * Receiver of the update; its runtime type must match what the branch for kind expects: view
     * holder, map fragment, menu fragment or store fragment.
     */
    public final Object target;

    public UiUpdateHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object o) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Colour each building cost red when the village cannot afford it
                HqConstructAdapter.HqConstructViewHolder holder = (HqConstructAdapter.HqConstructViewHolder) obj;
                // The GameVM state supplies the stock on hand, while the cost figures come from
                // the item bound to the holder.
                GameVM.State state = (GameVM.State) o;
                // Each nested null check below ends the call silently, so a holder keeps its
                // previous colours until state, resources and item are all present.
                Resource<VillageState> stateResource = state.getGameData();
                boolean z = true;
                VillageState payload = stateResource.getData();
                if (payload != null) {
                    VillageResources resources = payload.resources;
                    if (resources != null) {
                        ConstructionOption buildingItemData = holder.getItem();
                        if (buildingItemData != null) {
                            TextView textView = holder.getWoodView();
                            int i2 = resources.getWood();
                            Integer woodReq = buildingItemData.getWood();
                            // A missing requirement counts as zero, so that cost always shows in
                            // the affordable colour; otherwise the label turns red when stock is
                            // below the cost, e.g. 90 wood against 100 needed.
                            textView.setTextColor(i2 >= (woodReq != null ? woodReq.intValue() : 0) ? -16777216 : -65536);
                            TextView textView2 = holder.getClayView();
                            // The clay label is compared against the stone amount of the
                            // resources.
                            int i3 = resources.getStone();
                            Integer clayReq = buildingItemData.getClay();
                            textView2.setTextColor(i3 >= (clayReq != null ? clayReq.intValue() : 0) ? -16777216 : -65536);
                            TextView textView3 = holder.getIronView();
                            int i4 = resources.getIron();
                            Integer ironReq = buildingItemData.getIron();
                            textView3.setTextColor(i4 >= (ironReq != null ? ironReq.intValue() : 0) ? -16777216 : -65536);
                            TextView textView4 = holder.getPopView();
                            int popCap = resources.getMaxPopulation();
                            int i5 = resources.getPopulation();
                            Integer popReq = buildingItemData.getPopulation();
                            // Population is judged by free room, not by the total: with a cap of
                            // 240, 200 used and 50 needed, the 40 free is below 50, so z becomes
                            // false and the label goes red; z only ever covers this population
                            // check.
                            if (popCap - i5 < (popReq != null ? popReq.intValue() : 0)) {
                                z = false;
                            }
                            textView4.setTextColor(z ? -16777216 : -65536);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                MapNavFragment mapNavFragment = (MapNavFragment) obj;
                MapNavViewModel.State state2 = (MapNavViewModel.State) o;
                // Shared empty fallback for the relic, other-relic and watchtower maps when the
                // result omits them.
                Map map = java.util.Collections.EMPTY_MAP;
                // The whole rebuild runs only when getIfNotReceived yields map data; otherwise the
                // call does nothing.
                MapData it = state2.mapData.getIfNotReceived();
                if (it != null) {
                    MapData.Result result = it.getResult();
                    if (result != null) {
                        WebController webController = mapNavFragment.webController;
                        if (webController != null) {
                            // The village shown on the map is read from the web controller's
                            // current state value, which may still be unset, in which case nothing
                            // is rebuilt.
                            Resource value = (Resource) webController.getState().getValue();
                            VillageState payload2 = value != null ? (VillageState) value.getData() : null;
                            if (payload2 != null) {
                                Village village = payload2.currentVillage;
                                if (village != null) {
                                    // The game data the map gets carries no night-mode setting, so
                                    // the day map is used.
                                    boolean z2 = false;
                                    MapScreen.MapDataSource.RelicState relicState;
                                    // The Old relic state is used only when both equipped-relic
                                    // fields are absent; if either is present the New form is
                                    // built, with a null current relic passed through as is.
                                    if (result.getEquippedRelicCurrentVillage() == null && result.getEquippedRelicsOther() == null) {
                                        Map<String, MapData.Relic> relics = result.getRelics();
                                        relicState = new MapScreen.MapDataSource.RelicState.Old(relics != null ? relics : map);
                                    } else {
                                        MapData.Relic currentRelic = result.getEquippedRelicCurrentVillage();
                                        Iterable<MapData.Relic> otherRelics = result.getEquippedRelicsOther();
                                        Map otherRelicsById;
                                        if (otherRelics != null) {
                                            // Index the other equipped relics by their key
                                            int capacity = 16;
                                            // The capacity is fixed, so this always starts at 16;
                                            // entries keep the result's iteration order.
                                            otherRelicsById = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                                            for (MapData.Relic relic : otherRelics) {
                                                // A later relic with the same villageId replaces an
                                                // earlier one.
                                                otherRelicsById.put(relic.villageId, relic);
                                            }
                                        } else {
                                            otherRelicsById = map;
                                        }
                                        relicState = new MapScreen.MapDataSource.RelicState.New(currentRelic, otherRelicsById);
                                    }
                                    MapScreen mapScreen = mapNavFragment.mapPresenter;
                                    int mapSize = result.getMapSize();
                                    String id = village.getId();
                                    // Coordinates arrive as strings; parseInt throws
                                    // NumberFormatException if either is not a plain decimal
                                    // integer, which aborts the update.
                                    int parseInt = Integer.parseInt(village.getX());
                                    int parseInt2 = Integer.parseInt(village.getY());
                                    MapScreen.MapDataSource.World.Village currentVillage = new MapScreen.MapDataSource.World.Village(id, parseInt, parseInt2);
                                    // playerId comes from the village view model's account, not
                                    // from the map result.
                                    GameVM.State villageState = mapNavFragment.getVillageViewModel().getStateLive().getValue();
                                    AuthResponse.MasterSession masterSession = villageState.getAccount().masterSession;
                                    String playerId = masterSession.getPlayerId();
                                    // Copy the reservation lists so the map keeps its own instances
                                    Map reservationSource = result.getReservations();
                                    Map reservationCopy = new LinkedHashMap<>(reservationSource.size());
                                    for (Map.Entry entry : (Set<Map.Entry>) reservationSource.entrySet()) {
                                        Iterable entryValue = (Iterable) entry.getValue();
                                        ArrayList reservedList = new ArrayList<>();
                                        for (String reserved : (Iterable<String>) entryValue) {
                                            reservedList.add(reserved);
                                        }
                                        // Each value is copied element by element into a fresh
                                        // list, so the map's lists are separate from the result's.
                                        // The outer map is then copied into a HashMap, which drops
                                        // the insertion order kept here.
                                        reservationCopy.put(entry.getKey(), new ArrayList<>(reservedList));
                                    }
                                    HashMap reservations = new HashMap<>(reservationCopy);
                                    // Absent church data, non-attackable sets and watchtower
                                    // entries are replaced by empty collections; the other result
                                    // fields are passed as returned, and z2 fills the night-mode
                                    // slot.
                                    MapScreen.MapDataSource.World world = new MapScreen.MapDataSource.World(mapSize, currentVillage, playerId, result.getAllyId(), new MapScreen.MapDataSource.World.Colors((HashMap) result.getColors().villages, (HashMap) result.getColors().players, (HashMap) result.getColors().allies), result.getChurch() != null ? result.getChurch() : new HashMap(), result.getRelations(), result.getCommands(), result.getNoteFlags(), result.getGroups(), result.getFriends(), reservations, z2, result.getClassicMapGraphics(), result.getTopo2(), result.getNonAttackableVillages() != null ? result.getNonAttackableVillages() : new HashSet(), result.getNonAttackablePlayers() != null ? result.getNonAttackablePlayers() : new HashSet(), relicState, result.getWatchtower() != null ? result.getWatchtower() : map);
                                    MapNavFragment mapNavFragment2 = mapScreen.getMapFragment();
                                    // The world is handed over as a task posted through the
                                    // presenter's fragment; with no fragment attached the rebuilt
                                    // world is dropped, yet searchText below is still set.
                                    if (mapNavFragment2 != null) {
                                        mapNavFragment2.postToMap(new UpdateWorldTask(mapScreen, world));
                                    }
                                    mapNavFragment.searchText = village.getId();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        // An unset webController is an error, not a skip, unlike the missing-data
                        // cases around it.
                        Intrinsics.throwUninitializedPropertyAccessException("webController");
                        throw null;
                    }
                    return;
                }
                return;
            case 2:
                MenuNavFragment menuNavFragment = (MenuNavFragment) obj;
                String data = ((MenuViewModel.MenuState) o).url.getData();
                // A null URL means nothing to open; the bridge is only needed once a URL is
                // present, and an unset bridge throws.
                if (data != null) {
                    VillageWebViewModel villageWebViewModel2 = menuNavFragment.villageWebBridge;
                    if (villageWebViewModel2 != null) {
                        villageWebViewModel2.handleUrl(data);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("webVM");
                        throw null;
                    }
                }
                return;
            default:
                // storeViewModelLazy is read here but only resolved through getValue in the
                // branches that use the game view model.
                StoreFragment storeFragment = (StoreFragment) obj;
                Lazy<GameVM> lazy = storeFragment.storeViewModelLazy;
                PaymentViewModel.PaymentState paymentState = (PaymentViewModel.PaymentState) o;
                // The effect and the UI state are handled in the same call: after a recognised
                // effect, execution falls through to apply uiState.
                PaymentViewModel.Effect action = paymentState.action.getIfNotReceived();
                PaymentViewModel.UiState uiState = paymentState.uiState;
                if (action != null) {
                    if (action instanceof PaymentViewModel.Effect.OpenStore) {
                        // When billing is not ready, the shop page is not loaded and an offline
                        // dialog is shown instead.
                        if (BillingUtils.isBillingReady(storeFragment.getBillingClient())) {
                            GameVM.State payload5 = lazy.getValue().getStateLive().getValue();
                            VillageState playerData = payload5 != null && payload5.getGameData() != null ? payload5.getGameData().getData() : null;
                            Boolean player2 = playerData != null ? playerData.premiumAccount : null;
                            // The version query parameter is 4 when the account is premium and 3
                            // otherwise; a missing game state, missing data or a null
                            // premiumAccount all count as not premium.
                            int i6 = (player2 != null ? player2 : false) ? 4 : 3;
                            StoreBinding storeBinding = storeFragment.binding;
                            WebView webView = storeBinding.webView;
                            GameServerUrlProvider gameServerUrlProvider = storeFragment.baseUrlForGameServer;
                            if (gameServerUrlProvider != null) {
                                // The shop URL is the game server base URL plus a fixed path; an
                                // unset provider throws rather than loading anything.
                                webView.loadUrl(gameServerUrlProvider.getBaseUrl() + "/game.php?screen=shop&version=" + i6);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("baseUrlForGameServer");
                                throw null;
                            }
                        } else {
                            storeFragment.showOfflineDialog();
                        }
                    } else if (action instanceof PaymentViewModel.Effect.EvaluateJs) {
                        StoreBinding storeBinding2 = storeFragment.binding;
                        storeBinding2.webView.evaluateJavascript(((PaymentViewModel.Effect.EvaluateJs) action).data, null);
                    } else if (action instanceof PaymentViewModel.Effect.HideLoading) {
                        StoreBinding storeBinding3 = storeFragment.binding;
                        // Hiding the loader for this effect is done by script in the page, not by
                        // changing loadingView.
                        storeBinding3.webView.evaluateJavascript("Cashshop.setLoading(false);", new ScriptResultCallback());
                    } else {
                        // An unrecognised effect is reported and returns before uiState is looked
                        // at.
                        IllegalStateReporter.report();
                        return;
                    }
                }
                // loadingView and messageView take the Android visibility values 8 (gone) and 0
                // (visible).
                if (uiState instanceof PaymentViewModel.UiState.Content) {
                    StoreBinding storeBinding4 = storeFragment.binding;
                    storeBinding4.loadingView.setVisibility(8);
                    return;
                } else if (uiState instanceof PaymentViewModel.UiState.ActionButton || Intrinsics.areEqual(uiState, PaymentViewModel.UiState.Loading.INSTANCE)) {
                    StoreBinding storeBinding5 = storeFragment.binding;
                    storeBinding5.loadingView.setVisibility(0);
                    storeBinding5.messageView.setText("");
                    storeBinding5.messageView.setVisibility(8);
                    return;
                } else if (uiState instanceof PaymentViewModel.UiState.Restoring) {
                    StoreBinding storeBinding6 = storeFragment.binding;
                    storeBinding6.loadingView.setVisibility(0);
                    storeBinding6.messageView.setVisibility(0);
                    storeBinding6.messageView.setText(storeFragment.getTranslations().translate("Restoring last purchase"));
                    return;
                } else if (uiState instanceof PaymentViewModel.UiState.Success) {
                    // After a purchase the game data is fetched again so the view model can
                    // reflect it, and the loader is hidden before the dialog opens.
                    GameVM gameVM = lazy.getValue();
                    gameVM.fetchData();
                    StoreBinding storeBinding7 = storeFragment.binding;
                    storeBinding7.loadingView.setVisibility(8);
                    Context requireContext = storeFragment.requireContext();
                    R8AlertDialogBuilder dialogBuilder = new R8AlertDialogBuilder(requireContext);
                    dialogBuilder.a.f = storeFragment.getTranslations().translate("Your purchase was successful!");
                    dialogBuilder.d("Ok", new OkReloadListener(1, storeFragment));
                    dialogBuilder.a().show();
                    return;
                } else if (uiState instanceof PaymentViewModel.UiState.Message) {
                    Context requireContext2 = storeFragment.requireContext();
                    R8AlertDialogBuilder dialogBuilder2 = new R8AlertDialogBuilder(requireContext2);
                    dialogBuilder2.a.f = ((PaymentViewModel.UiState.Message) uiState).message;
                    dialogBuilder2.d("Ok", new CancelDialogClickListener());
                    dialogBuilder2.a().show();
                    return;
                } else if (!(uiState instanceof PaymentViewModel.UiState.ConnectionError)) {
                    IllegalStateReporter.report();
                    return;
                } else {
                    Context requireContext3 = storeFragment.requireContext();
                    R8AlertDialogBuilder dialogBuilder3 = new R8AlertDialogBuilder(requireContext3);
                    dialogBuilder3.a.f = storeFragment.getTranslations().translate("Unable to connect to store, please check your internet connection.");
                    // The connection-error dialog offers a reconnect action bound to this fragment
                    // and a cancel action; every text shown is passed through the fragment's
                    // translations first.
                    dialogBuilder3.d(storeFragment.getTranslations().translate("Reconnect"), new PaymentDialogClickListener(storeFragment));
                    dialogBuilder3.c(storeFragment.getTranslations().translate("Cancel"), new CancelDialogClickListener());
                    dialogBuilder3.a().show();
                    return;
                }
        }
    }
}
