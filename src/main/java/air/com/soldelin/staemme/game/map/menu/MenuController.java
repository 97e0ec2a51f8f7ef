/*
 * Builds the context menu for a tapped map village. An Epoxy controller takes the village and an
 * Option snapshot, walks a fixed list of menu keys, and adds one grid button for each key whose
 * conditions hold. Each button's click runs a static handler. The handler reads the MenuListener
 * from a weak reference and turns the tap into a single listener call, often a game.php URL built
 * from the server's base address for onNavigate. Option carries the player id, current village,
 * favourites, reservations, two flags, ally id and farm templates, and is Parcelable so it can be
 * written to a Parcel and rebuilt. Placeholders pad the grid to at least eight buttons, and the
 * close button always comes last.
 */
package air.com.soldelin.staemme.game.map.menu;

import unnamed.CloseClickListener;
import unnamed.CollectionUtils;
import unnamed.CrashReportEnqueueCallback;
import unnamed.ViewBinder;
import unnamed.CharMath;
import air.com.soldelin.common.response.game.village.allvillages.Village;
import air.com.soldelin.common.response.map.SectorData;
import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.R;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.airbnb.epoxy.IdUtils;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.Typed2EpoxyController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import unnamed.FavClickListener;
import unnamed.LockClickListener;
import unnamed.OverviewClickListener;
import unnamed.RecruitClickListener;
import unnamed.UnfavClickListener;
import unnamed.VillageSwitchClickListener;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.BoolHashUtil;
import unnamed.ThrowingHelpers;

/**
 * Typed on two inputs: buildModels gets the tapped village and an Option, and clicks reach the
 * outside only through MenuListener.
 */
public final class MenuController extends Typed2EpoxyController<SectorData.Data.FullVillage, MenuController.Option> {
    
    /**
     * Held weakly so the controller does not keep the listener alive. Each handler calls get() at
     * click time and does nothing if the reference has been cleared.
     */
    private final WeakReference<MenuController.MenuListener> menuFragment;
    /**
     * Menu keys paired with drawable ids. Array order is display order, and each entry's position
     * (0 for overview up to 14 for close) becomes its button's index. The key selects a branch in
     * buildModels and the drawable is what the button shows, so the fav entry, added for a village
     * already in favourites, shows ic_ctx_unfav, and the unfav entry shows ic_ctx_fav.
     */
    private final Pair<String, Integer>[] menu = new Pair[]{
            new Pair<>("overview", R.drawable.village_overview),
            new Pair<>("info", R.drawable.village_info),
            new Pair<>("fav", R.drawable.ic_ctx_unfav),
            new Pair<>("unfav", R.drawable.ic_ctx_fav),
            new Pair<>("lock", R.drawable.ic_ctx_lock),
            new Pair<>("unlock", R.drawable.ic_ctx_unlock),
            new Pair<>("res", R.drawable.ic_ctx_res),
            new Pair<>("att", R.drawable.ic_ctx_att),
            new Pair<>("recruit", R.drawable.ic_ctx_recruit),
            new Pair<>("profile", R.drawable.ic_ctx_profile),
            new Pair<>("msg", R.drawable.ic_ctx_msg),
            new Pair<>("farm_a", R.drawable.ic_ctx_farm_a),
            new Pair<>("farm_b", R.drawable.ic_ctx_farm_b),
            new Pair<>("village_switch", R.drawable.ic_ctx_village_switch),
            new Pair<>("close", R.drawable.ic_ctx_close)
    };
    
    /**
     * The reference is stored as given; buildModels and the handlers only ever call get() on it.
     */
    public MenuController(WeakReference<MenuController.MenuListener> menuFragment) {
        this.menuFragment = menuFragment;
    }
    
    /**
     * Click result for overview, reached from onOverviewClick. It wraps the tapped village in a
     * Village with the id, the x and y coordinates turned into strings by String.valueOf, the
     * name, the points and the type "standard", then calls onSelectVillage with true. Of the
     * arguments, only the controller and the village are read.
     */
    private static final void selectVillageAttack(MenuController controller, SectorData.Data.FullVillage fullVillage, MenuItem2 menuItem2, MenuItemModel.ViewHolder viewHolder, View view, int position) {
        MenuController.MenuListener listener = controller.menuFragment.get();
        if (listener != null) {
            SectorData.Data.Village2 villageData = fullVillage.village;
            listener.onSelectVillage(new Village(villageData.villageId, String.valueOf(villageData.villageX), String.valueOf(villageData.villageY), villageData.villageName, villageData.villagePoints, "standard"), true);
        }
    }
    
    /**
     * onLockClick forwards here. It asks the listener to reserve the tapped village, passing only
     * its id.
     */
    private static final void shareVillage(MenuController controller, SectorData.Data.FullVillage fullVillage, MenuItem2 menuItem2, MenuItemModel.ViewHolder viewHolder, View view, int position) {
        MenuController.MenuListener listener = controller.menuFragment.get();
        if (listener != null) {
            listener.onReserveVillage(fullVillage.village.villageId);
        }
    }
    
    /**
     * Click result for unlock, which buildModels adds only when the village already sits in a
     * reservation list. It passes the village id to onReserveVillage, the same call that
     * shareVillage makes.
     */
    private static final void handleUnlock(MenuController controller, SectorData.Data.FullVillage fullVillage, MenuItem2 menuItem2, MenuItemModel.ViewHolder viewHolder, View view, int position) {
        MenuController.MenuListener listener = controller.menuFragment.get();
        if (listener != null) {
            listener.onReserveVillage(fullVillage.village.villageId);
        }
    }
    
    /**
     * Click result for res: the source is option.currentVillageId and the target is the tapped
     * village. For example, current 12 and target 34 give base +
     * "/game.php?village=12&screen=market&mode=send&target=34". The base URL comes from GameApp at
     * click time, not when the menu is built.
     */
    private static final void openMarketSend(MenuController controller, Option option, SectorData.Data.FullVillage fullVillage, MenuItem2 menuItem2, MenuItemModel.ViewHolder viewHolder, View view, int position) {
        MenuController.MenuListener listener = controller.menuFragment.get();
        if (listener != null) {
                        listener.onNavigate(GameApp.Companion.getInstance().getBaseUrlForGameServer().getBaseUrl() + "/game.php?village=" + option.currentVillageId + "&screen=market&mode=send&target=" + fullVillage.village.villageId);
        }
    }
    
    /**
     * Click result for att, built the same way as openMarketSend but with screen=place. It opens
     * the place screen of the current village with the tapped village as target. buildModels hides
     * both res and att when the tapped village is the current one.
     */
    private static final void openPlace(MenuController controller, Option option, SectorData.Data.FullVillage fullVillage, MenuItem2 menuItem2, MenuItemModel.ViewHolder viewHolder, View view, int position) {
        MenuController.MenuListener listener = controller.menuFragment.get();
        if (listener != null) {
                        listener.onNavigate(GameApp.Companion.getInstance().getBaseUrlForGameServer().getBaseUrl() + "/game.php?village=" + option.currentVillageId + "&screen=place&target=" + fullVillage.village.villageId);
        }
    }
    
    /**
     * onRecruitClick forwards here. Unlike the other URL handlers, the village parameter is the
     * tapped village's own id rather than the current one, giving "/game.php?village=<tapped
     * id>&screen=train&mode=mass". buildModels shows recruit only for villages whose owner matches
     * Option's player, and only with isPremium set.
     */
    private static final void openTrainMass(MenuController controller, SectorData.Data.FullVillage fullVillage, MenuItem2 menuItem2, MenuItemModel.ViewHolder holder, View view, int position) {
        MenuController.MenuListener listener = controller.menuFragment.get();
        if (listener != null) {
                        listener.onNavigate(GameApp.Companion.getInstance().getBaseUrlForGameServer().getBaseUrl() + "/game.php?village=" + fullVillage.village.villageId + "&screen=train&mode=mass");
        }
    }
    
    /**
     * Click result for profile: opens info_player for the tapped village's owner id, from the
     * current village. buildModels hides this button when the owner id is "0".
     */
    private static final void openPlayerProfile(MenuController controller, Option option, SectorData.Data.FullVillage fullVillage, MenuItem2 menuItem2, MenuItemModel.ViewHolder viewHolder, View view, int position) {
        MenuController.MenuListener listener = controller.menuFragment.get();
        if (listener != null) {
                        listener.onNavigate(GameApp.Companion.getInstance().getBaseUrlForGameServer().getBaseUrl() + "/game.php?village=" + option.currentVillageId + "&screen=info_player&id=" + fullVillage.playerId);
        }
    }
    
    /**
     * Click result for msg: hands the owner's player name, not the owner id, to onWriteMail.
     */
    private static final void openMessage(MenuController controller, SectorData.Data.FullVillage fullVillage, MenuItem2 menuItem2, MenuItemModel.ViewHolder viewHolder, View view, int position) {
        MenuController.MenuListener listener = controller.menuFragment.get();
        if (listener != null) {
            listener.onWriteMail(fullVillage.playerName);
        }
    }
    
    /**
     * onCloseClick forwards here. It takes no village and only asks the listener to dismiss the
     * menu.
     */
    private static final void dismissMenuAction(MenuController controller, MenuItem2 menuItem2, MenuItemModel.ViewHolder holder, View view, int position) {
        MenuController.MenuListener listener = controller.menuFragment.get();
        if (listener != null) {
            listener.dismissMenu();
        }
    }
    
    /**
     * Click result for info, the only button besides close that has no condition. It opens
     * info_village for the tapped village from the current village.
     */
    private static final void openVillageInfo(MenuController controller, Option option, SectorData.Data.FullVillage fullVillage, MenuItem2 menuItem2, MenuItemModel.ViewHolder viewHolder, View view, int position) {
        MenuController.MenuListener listener = controller.menuFragment.get();
        if (listener != null) {
                        listener.onNavigate(GameApp.Companion.getInstance().getBaseUrlForGameServer().getBaseUrl() + "/game.php?village=" + option.currentVillageId + "&screen=info_village&id=" + fullVillage.village.villageId);
        }
    }
    
    /**
     * Click result for farm_a: sends the first farm template from the current village to the
     * tapped one. Kotlin's first() throws on an empty list, and buildModels adds farm_a only when
     * farmTemplates is not empty.
     */
    private static final void sendFarmA(MenuController controller, Option option, SectorData.Data.FullVillage fullVillage, MenuItem2 menuItem2, MenuItemModel.ViewHolder viewHolder, View view, int position) {
        MenuController.MenuListener listener = controller.menuFragment.get();
        if (listener != null) {
            listener.onFarmVillage(CollectionsKt.first(option.farmTemplates), option.currentVillageId, fullVillage.village.villageId);
        }
    }
    
    /**
     * Click result for farm_b: uses the second template, get(1), so buildModels adds farm_b only
     * when there are at least two templates. With exactly two, farm_a sends the first and farm_b
     * the second.
     */
    private static final void sendFarmB(MenuController controller, Option option, SectorData.Data.FullVillage fullVillage, MenuItem2 menuItem2, MenuItemModel.ViewHolder viewHolder, View view, int position) {
        MenuController.MenuListener listener = controller.menuFragment.get();
        if (listener != null) {
            listener.onFarmVillage(option.farmTemplates.get(1), option.currentVillageId, fullVillage.village.villageId);
        }
    }
    
    /**
     * onVillageSwitchClick forwards here. It builds the same Village as selectVillageAttack but
     * calls onSelectVillage with false.
     */
    private static final void selectVillageNoAttack(MenuController controller, SectorData.Data.FullVillage fullVillage, MenuItem2 menuItem2, MenuItemModel.ViewHolder viewHolder, View view, int position) {
        MenuController.MenuListener listener = controller.menuFragment.get();
        if (listener != null) {
            SectorData.Data.Village2 villageData = fullVillage.village;
            listener.onSelectVillage(new Village(villageData.villageId, String.valueOf(villageData.villageX), String.valueOf(villageData.villageY), villageData.villageName, villageData.villagePoints, "standard"), false);
        }
    }
    
    /**
     * attackVillage forwards here. It asks the listener to add the tapped village to favourites;
     * the unfav key that leads here is added only for villages not yet in favourites.
     */
    private static final void handleUnfav(MenuController controller, SectorData.Data.FullVillage fullVillage, MenuItem2 menuItem2, MenuItemModel.ViewHolder viewHolder, View view, int position) {
        MenuController.MenuListener listener = controller.menuFragment.get();
        if (listener != null) {
            listener.onAddFavorite(fullVillage.village.villageId);
        }
    }
    
    /**
     * supportVillage forwards here. It asks the listener to remove the tapped village from
     * favourites; the fav key that leads here is added only for villages already in favourites.
     */
    private static final void handleFav(MenuController controller, SectorData.Data.FullVillage fullVillage, MenuItem2 menuItem2, MenuItemModel.ViewHolder viewHolder, View view, int position) {
        MenuController.MenuListener listener = controller.menuFragment.get();
        if (listener != null) {
            listener.onRemoveFavorite(fullVillage.village.villageId);
        }
    }
    
    /**
     * Public static entry points, each forwarding its arguments unchanged to one private handler.
     * This one calls selectVillageNoAttack, attackVillage calls handleUnfav, onLockClick calls
     * shareVillage, supportVillage calls handleFav, onOverviewClick calls selectVillageAttack,
     * onRecruitClick calls openTrainMass, and onCloseClick calls dismissMenuAction.
     */
    public static void onVillageSwitchClick(MenuController controller, SectorData.Data.FullVillage fullVillage, MenuItem2 menuItem2, MenuItemModel.ViewHolder holder, View view, int position) {
        selectVillageNoAttack(controller, fullVillage, menuItem2, holder, view, position);
    }
    
    public static void attackVillage(MenuController controller, SectorData.Data.FullVillage fullVillage, MenuItem2 menuItem2, MenuItemModel.ViewHolder holder, View view, int position) {
        handleUnfav(controller, fullVillage, menuItem2, holder, view, position);
    }
    
    public static void onLockClick(MenuController controller, SectorData.Data.FullVillage fullVillage, MenuItem2 menuItem2, MenuItemModel.ViewHolder holder, View view, int position) {
        shareVillage(controller, fullVillage, menuItem2, holder, view, position);
    }
    
    public static void supportVillage(MenuController controller, SectorData.Data.FullVillage fullVillage, MenuItem2 menuItem2, MenuItemModel.ViewHolder holder, View view, int position) {
        handleFav(controller, fullVillage, menuItem2, holder, view, position);
    }
    
    public static void onOverviewClick(MenuController controller, SectorData.Data.FullVillage fullVillage, MenuItem2 menuItem2, MenuItemModel.ViewHolder holder, View view, int position) {
        selectVillageAttack(controller, fullVillage, menuItem2, holder, view, position);
    }
    
    public static void onRecruitClick(MenuController controller, SectorData.Data.FullVillage fullVillage, MenuItem2 menuItem2, MenuItemModel.ViewHolder holder, View view, int position) {
        openTrainMass(controller, fullVillage, menuItem2, holder, view, position);
    }
    
    public static void onCloseClick(MenuController controller, MenuItem2 menuItem2, MenuItemModel.ViewHolder holder, View view, int position) {
        dismissMenuAction(controller, menuItem2, holder, view, position);
    }
    
    /**
     * Epoxy calls this with the two typed inputs and rebuilds the full model list each time. Each
     * menu entry is tested against its own condition in array order. A failed condition adds
     * nothing but still advances menuItemIndex, so indexes keep gaps: with overview hidden, info
     * still gets index 1.
     */
    @Override
    public void buildModels(SectorData.Data.FullVillage villageData, MenuController.Option option) {
        // playerId is the tapped village's owner id and playerId2 is the id from Option. Equality
        // between them gates overview, recruit and village_switch; inequality gates lock, unlock
        // and msg.
        SectorData.Data.Village2 village = villageData.village;
        String playerId = villageData.playerId;
        List<String> farmTemplates = option.farmTemplates;
        String allyId = option.allyId;
        Map<String, List<String>> reservations = option.reservations;
        boolean reservationState = option.reservationEnabled;
        List<String> favorites = option.favorites;
        String currentVillageId = option.currentVillageId;
        boolean isPremium = option.isPremium;
        String playerId2 = option.playerId;
        
        // Position in menu of the entry being examined. It is passed to setIndex whether or not
        // earlier entries were shown.
        int menuItemIndex = 0;
        // number of items shown so far, used to pad the grid before "close"
        int addedCount = 0;
        for (Pair<String, Integer> entry : menu) {
            int index = menuItemIndex + 1;
            String key = entry.getFirst();
            Integer valueContainer = entry.getSecond();
            
            MenuItem2 menuItemWrapper;
            // overview is added only when the owner id equals Option's playerId.
            if (CharMath.areEqual(key, "overview") && playerId.equals(playerId2)) {
                menuItemWrapper = new MenuItem2();
                menuItemWrapper.setIndex(menuItemIndex);
                menuItemWrapper.setIcon(valueContainer);
                menuItemWrapper.setOnClick(new OverviewClickListener(this, villageData));
                add(menuItemWrapper);
                addedCount++;
            } else if (CharMath.areEqual(key, "info")) {
                menuItemWrapper = new MenuItem2();
                menuItemWrapper.setIndex(menuItemIndex);
                menuItemWrapper.setIcon(valueContainer);
                menuItemWrapper.setOnClick((OnModelClickListener<MenuItem2, MenuItemModel.ViewHolder>) (model, holder, view, position) ->
                        openVillageInfo(this, option, villageData, model, holder, view, position));
                add(menuItemWrapper);
                addedCount++;
            } else if (CharMath.areEqual(key, "unfav") && !favorites.contains(village.villageId) && isPremium) {
                menuItemWrapper = new MenuItem2();
                menuItemWrapper.setIndex(menuItemIndex);
                menuItemWrapper.setIcon(valueContainer);
                menuItemWrapper.setOnClick(new UnfavClickListener(this, 1, villageData));
                add(menuItemWrapper);
                addedCount++;
            } else if (CharMath.areEqual(key, "fav") && favorites.contains(village.villageId) && isPremium) {
                menuItemWrapper = new MenuItem2();
                menuItemWrapper.setIndex(menuItemIndex);
                menuItemWrapper.setIcon(valueContainer);
                menuItemWrapper.setOnClick(new FavClickListener(this, villageData));
                add(menuItemWrapper);
                addedCount++;
            } else if (CharMath.areEqual(key, "lock") && isPremium && reservationState) {
                // the reservation list that already holds this village, if any
                List<String> reservation = null;
                // Compares each reservation list's ids with the tapped village id and keeps the
                // first list with a match; below, only whether such a list exists matters. With
                // reservations {"a":["5"],"b":["7"]} and village 7, reservation ends as ["7"].
                // With village 9 it stays null.
                for (List<String> villageIds : reservations.values()) {
                    String match = null;
                    for (String villageId : villageIds) {
                        if (CharMath.areEqual(villageId, village.villageId)) {
                            match = villageId;
                            break;
                        }
                    }
                    if (match != null) {
                        reservation = villageIds;
                        break;
                    }
                }
                // lock appears only when no list holds the village, allyId is not "0", and the
                // owner differs from Option's player. unlock uses the same test except that a list
                // must hold the village, so the two never appear together.
                if (reservation == null && !CharMath.areEqual(allyId, "0") && !CharMath.areEqual(playerId2, playerId)) {
                    menuItemWrapper = new MenuItem2();
                    menuItemWrapper.setIndex(menuItemIndex);
                    menuItemWrapper.setIcon(valueContainer);
                    menuItemWrapper.setOnClick(new LockClickListener(this, villageData));
                    add(menuItemWrapper);
                    addedCount++;
                }
            } else if (CharMath.areEqual(key, "unlock") && isPremium && reservationState) {
                // the reservation list that already holds this village, if any
                List<String> reservation = null;
                for (List<String> villageIds : reservations.values()) {
                    String match = null;
                    for (String villageId : villageIds) {
                        if (CharMath.areEqual(villageId, village.villageId)) {
                            match = villageId;
                            break;
                        }
                    }
                    if (match != null) {
                        reservation = villageIds;
                        break;
                    }
                }
                if (reservation != null && !CharMath.areEqual(allyId, "0") && !CharMath.areEqual(playerId2, playerId)) {
                    menuItemWrapper = new MenuItem2();
                    menuItemWrapper.setIndex(menuItemIndex);
                    menuItemWrapper.setIcon(valueContainer);
                    menuItemWrapper.setOnClick((OnModelClickListener<MenuItem2, MenuItemModel.ViewHolder>) (model, holder, view, position) ->
                            handleUnlock(this, villageData, model, holder, view, position));
                    add(menuItemWrapper);
                    addedCount++;
                }
            } else if (CharMath.areEqual(key, "res") && !CharMath.areEqual(currentVillageId, village.villageId)) {
                menuItemWrapper = new MenuItem2();
                menuItemWrapper.setIndex(menuItemIndex);
                menuItemWrapper.setIcon(valueContainer);
                menuItemWrapper.setOnClick((OnModelClickListener<MenuItem2, MenuItemModel.ViewHolder>) (model, holder, view, position) ->
                        openMarketSend(this, option, villageData, model, holder, view, position));
                add(menuItemWrapper);
                addedCount++;
            } else if (CharMath.areEqual(key, "att") && !CharMath.areEqual(currentVillageId, village.villageId)) {
                menuItemWrapper = new MenuItem2();
                menuItemWrapper.setIndex(menuItemIndex);
                menuItemWrapper.setIcon(valueContainer);
                menuItemWrapper.setOnClick((OnModelClickListener<MenuItem2, MenuItemModel.ViewHolder>) (model, holder, view, position) ->
                        openPlace(this, option, villageData, model, holder, view, position));
                add(menuItemWrapper);
                addedCount++;
            } else if (CharMath.areEqual(key, "recruit") && CharMath.areEqual(playerId2, playerId) && isPremium) {
                menuItemWrapper = new MenuItem2();
                menuItemWrapper.setIndex(menuItemIndex);
                menuItemWrapper.setIcon(valueContainer);
                menuItemWrapper.setOnClick(new RecruitClickListener(this, villageData));
                add(menuItemWrapper);
                addedCount++;
            } else if (CharMath.areEqual(key, "profile") && !playerId.equals("0")) {
                menuItemWrapper = new MenuItem2();
                menuItemWrapper.setIndex(menuItemIndex);
                menuItemWrapper.setIcon(valueContainer);
                menuItemWrapper.setOnClick((OnModelClickListener<MenuItem2, MenuItemModel.ViewHolder>) (model, holder, view, position) ->
                        openPlayerProfile(this, option, villageData, model, holder, view, position));
                add(menuItemWrapper);
                addedCount++;
            } else if (CharMath.areEqual(key, "msg") && !playerId.equals("0") && !CharMath.areEqual(playerId2, playerId)) {
                menuItemWrapper = new MenuItem2();
                menuItemWrapper.setIndex(menuItemIndex);
                menuItemWrapper.setIcon(valueContainer);
                menuItemWrapper.setOnClick((OnModelClickListener<MenuItem2, MenuItemModel.ViewHolder>) (model, holder, view, position) ->
                        openMessage(this, villageData, model, holder, view, position));
                add(menuItemWrapper);
                addedCount++;
            } else if (CharMath.areEqual(key, "close")) {
                // empty items fill the grid up to 8 slots so "close" keeps its place
                int emptyCount = 8 - addedCount;
                for (int idx = 0; idx < emptyCount; idx++) {
                    MenuItem2 placeholderMenuItem = new MenuItem2();
                    // Each of the three xor-shift steps can be reversed, so distinct idx values
                    // give distinct ids. idx 0 stays 0 and yields just keyHash. idx 1 becomes
                    // 2097153, stays 2097153 (the shift by 35 changes nothing below 2^35), then
                    // becomes 35651601 before keyHash is added. Ids depend only on idx, so they
                    // repeat across rebuilds.
                    long idHash = idx;
                    long keyHash = IdUtils.hashString64Bit("empty") * 31L;
                    long mixed = idHash ^ idHash << 21;
                    long mixed2 = mixed ^ mixed >>> 35;
                    // Placeholders get an id and no picture (icon 0 clears a recycled button's
                    // picture and click), with no index or click handler.
                    placeholderMenuItem.setId((mixed2 ^ mixed2 << 4) + keyHash);
                    placeholderMenuItem.setIcon(0);
                    add(placeholderMenuItem);
                }
                
                // close is always added, always after the placeholders, and takes index 14.
                MenuItem2 closeMenuItem = new MenuItem2();
                closeMenuItem.setIndex(menuItemIndex);
                closeMenuItem.setIcon(valueContainer);
                closeMenuItem.setOnClick((OnModelClickListener<MenuItem2, MenuItemModel.ViewHolder>) (model, holder, view, position) -> onCloseClick(this, model, holder, view, position));
                add(closeMenuItem);
                addedCount++;
            } else if (CharMath.areEqual(key, "farm_a") && playerId.equals("0") && !farmTemplates.isEmpty()) {
                menuItemWrapper = new MenuItem2();
                menuItemWrapper.setIndex(menuItemIndex);
                menuItemWrapper.setIcon(valueContainer);
                menuItemWrapper.setOnClick((OnModelClickListener<MenuItem2, MenuItemModel.ViewHolder>) (model, holder, view, position) ->
                        sendFarmA(this, option, villageData, model, holder, view, position));
                add(menuItemWrapper);
                addedCount++;
            } else if (CharMath.areEqual(key, "farm_b") && playerId.equals("0") && farmTemplates.size() > 1) {
                menuItemWrapper = new MenuItem2();
                menuItemWrapper.setIndex(menuItemIndex);
                menuItemWrapper.setIcon(valueContainer);
                menuItemWrapper.setOnClick((OnModelClickListener<MenuItem2, MenuItemModel.ViewHolder>) (model, holder, view, position) ->
                        sendFarmB(this, option, villageData, model, holder, view, position));
                add(menuItemWrapper);
                addedCount++;
            } else if (CharMath.areEqual(key, "village_switch") && !village.villageId.equals(currentVillageId) && CharMath.areEqual(playerId2, playerId)) {
                menuItemWrapper = new MenuItem2();
                menuItemWrapper.setIndex(menuItemIndex);
                menuItemWrapper.setIcon(valueContainer);
                menuItemWrapper.setOnClick(new VillageSwitchClickListener(this, villageData));
                add(menuItemWrapper);
                addedCount++;
            }
            // Advances to the next array position whether or not this entry added a button.
            menuItemIndex = index;
        }
    }
    
    /**
     * Callbacks that the click handlers invoke; buildModels itself never calls them.
     */
    public interface MenuListener {
        
        /**
         * Receives a full game.php URL from the info, res, att, recruit and profile handlers.
         */
        void onNavigate(String url);
        
        /**
         * template is taken from farmTemplates, the source is Option's currentVillageId, and the
         * target is the tapped village.
         */
        void onFarmVillage(String template, String sourceVillageId, String targetVillageId);
        
        /**
         * Called from handleUnfav, the click of the unfav key.
         */
        void onAddFavorite(String villageId);
        
        /**
         * Called from both shareVillage (lock) and handleUnlock (unlock) with only the village id.
         */
        void onReserveVillage(String villageId);
        
        /**
         * Called from handleFav, the click of the fav key.
         */
        void onRemoveFavorite(String villageId);
        
        /**
         * openOverview is true from the overview button and false from village_switch.
         */
        void onSelectVillage(Village village, boolean openOverview);
        
        void dismissMenu();
        
        /**
         * Receives the tapped village owner's name.
         */
        void onWriteMail(String playerName);
    }
    
    /**
     * Snapshot of the inputs buildModels reads besides the tapped village. The fields are final,
     * but the constructor stores the lists and the map it is given as they are.
     */
    public static final class Option implements Parcelable {
        /**
         * Android finds this static field to rebuild Option from a Parcel; it delegates to
         * CreatorImpl.
         */
        public static final Parcelable.Creator<Option> CREATOR = new Option.CreatorImpl();
        public final String playerId;
        public final String currentVillageId;
        public final List<String> favorites;
        public final Map<String, List<String>> reservations;
        public final boolean isPremium;
        public final boolean reservationEnabled;
        public final String allyId;
        public final List<String> farmTemplates;
        
        /**
         * Raw List and HashMap parameters are assigned to the typed fields. CreatorImpl passes a
         * LinkedHashMap, which is a HashMap.
         */
        public Option(String playerId, String currentVillageId, List favorites, HashMap reservations, boolean isPremium, boolean reservationEnabled, String allyId, List farmTemplates) {
            this.playerId = playerId;
            this.currentVillageId = currentVillageId;
            this.favorites = favorites;
            this.reservations = reservations;
            this.isPremium = isPremium;
            this.reservationEnabled = reservationEnabled;
            this.allyId = allyId;
            this.farmTemplates = farmTemplates;
        }
        
        /**
         * 0 because only strings, string lists and ints are written, never file descriptors.
         */
        @Override
        public final int describeContents() {
            return 0;
        }
        
        /**
         * Compares all eight fields in declaration order and stops at the first difference. The
         * two flags are compared directly and the rest through CharMath.areEqual.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Option)) {
                return false;
            } else {
                Option val3 = (Option) other;
                if (!CharMath.areEqual(this.playerId, val3.playerId)) {
                    return false;
                } else if (!CharMath.areEqual(this.currentVillageId, val3.currentVillageId)) {
                    return false;
                } else if (!CharMath.areEqual(this.favorites, val3.favorites)) {
                    return false;
                } else if (!CharMath.areEqual(this.reservations, val3.reservations)) {
                    return false;
                } else if (this.isPremium != val3.isPremium) {
                    return false;
                } else if (this.reservationEnabled != val3.reservationEnabled) {
                    return false;
                } else if (!CharMath.areEqual(this.allyId, val3.allyId)) {
                    return false;
                } else {
                    return CharMath.areEqual(this.farmTemplates, val3.farmTemplates);
                }
            }
        }
        
        /**
         * Folds the same eight fields, in the same order that equals checks them, into one int,
         * with 31 as the multiplier at each step.
         */
        @Override
        public final int hashCode() {
            int var5 = this.playerId.hashCode() * 31;
            int withVillage = ThrowingHelpers.hashCombine(this.currentVillageId, var5, 31);
            int withFavorites = (this.favorites.hashCode() + withVillage) * 31;
            int var6 = BoolHashUtil.combine(BoolHashUtil.combine((this.reservations.hashCode() + withFavorites) * 31, 31, this.isPremium), 31, this.reservationEnabled);
            int withAlly = ThrowingHelpers.hashCombine(this.allyId, var6, 31);
            return this.farmTemplates.hashCode() + withAlly;
        }
        
        /**
         * Prints every field in the form "Option(playerId=..., currentVillageId=..., ...)".
         */
        @Override
        public final String toString() {
            return new StringBuilder("Option(playerId=").append(this.playerId).append(", currentVillageId=").append(this.currentVillageId).append(", favorites=").append(this.favorites)
                    .append(", reservations=").append(this.reservations).append(", isPremium=").append(this.isPremium)
                    .append(", reservationEnabled=").append(this.reservationEnabled).append(", allyId=").append(this.allyId).append(", farmTemplates=")
                    .append(this.farmTemplates).append(")").toString();
        }
        
        /**
         * The write order is the contract with createFromParcel, which reads the fields back in
         * exactly this sequence. Reordering either side misreads every field after the change.
         */
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.playerId);
            dest.writeString(this.currentVillageId);
            dest.writeStringList(this.favorites);
            Map<String, List<String>> var7 = this.reservations;
            // The entry count goes first so the reader knows how many key/list pairs follow.
            dest.writeInt(var7.size());
            for (Map.Entry<String, List<String>> var9 : var7.entrySet()) {
                dest.writeString(var9.getKey());
                dest.writeStringList(var9.getValue());
            }
            
            // Booleans are written as 1 or 0, since only ints are used for them.
            dest.writeInt(this.isPremium ? 1 : 0);
            dest.writeInt(this.reservationEnabled ? 1 : 0);
            dest.writeString(this.allyId);
            dest.writeStringList(this.farmTemplates);
        }
        
        /**
         * Reverses writeToParcel step by step.
         */
        public static final class CreatorImpl implements Parcelable.Creator {
            
            @Override
            public final Object createFromParcel(Parcel source) {
                String playerId = source.readString();
                String currentVillageId = source.readString();
                ArrayList<String> favorites = source.createStringArrayList();
                int reservationCount = source.readInt();
                // Sized to the written count; the LinkedHashMap keeps the pairs in the order they
                // were written.
                LinkedHashMap<String, List<String>> reservations = new LinkedHashMap<>(reservationCount);
                for (int i = 0; i != reservationCount; i++) {
                    reservations.put(source.readString(), source.createStringArrayList());
                }
                // Any non-zero int reads as true, which matches the 1 or 0 that writeToParcel
                // writes.
                boolean isPremium = source.readInt() != 0;
                boolean reservationEnabled = source.readInt() != 0;
                String allyId = source.readString();
                ArrayList<String> farmTemplates = source.createStringArrayList();
                return new Option(playerId, currentVillageId, favorites, reservations, isPremium, reservationEnabled, allyId, farmTemplates);
            }
            
            /**
             * Parcelable.Creator requires this; it returns an Option array of the given size with
             * every slot null.
             */
            @Override
            public final Object[] newArray(int size) {
                return new Option[size];
            }
        }
    }
}
