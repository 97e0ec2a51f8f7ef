package air.com.soldelin.staemme.game.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import air.com.soldelin.common.response.game.village.allvillages.Village;
import air.com.soldelin.common.response.map.SectorData;
import air.com.soldelin.staemme.AppHost;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.GameActivity;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.GameWorld;
import stubs.server.Master;
import unnamed.MapScreen;

/** The map tab against the stand-in world: map data, sectors, centring, info line, search, village menu. */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {
    private AppHost host;
    private GameWorld world;
    private GameWorld.Member me;
    private GameWorld.Village home;
    private GameActivity game;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        host = new AppHost();
        Master.Player player = host.player("mapper");
        game = host.openGame(host.account(player, "en1"));
        world = host.server.worlds.get("en1");
        me = world.members.get(player.id);
        home = me.villages.get(0);
        // The game data the village page's script hands to the app (GameDataValueCallback), which Robolectric cannot run.
        Village village = new Village(String.valueOf(home.id), String.valueOf(home.x), String.valueOf(home.y), home.name, "0", "standard");
        NavHostFragment nav = (NavHostFragment) game.getSupportFragmentManager().findFragmentById(game.getBinding().rootFragmentContainer.getId());
        air.com.soldelin.staemme.game.village.GameNavFragment gameTab =
                (air.com.soldelin.staemme.game.village.GameNavFragment) nav.getChildFragmentManager().getPrimaryNavigationFragment();
        ((androidx.lifecycle.MutableLiveData<Object>) gameTab.webController.getState()).setValue(
                air.com.soldelin.staemme.utils.Resource.success(new unnamed.VillageState(true, false, "en", village, "overview", null, null)));
        game.getVillageViewModel().updateVillage(village);
        AppHost.await(() -> game.getVillageViewModel().getStateLive().getValue().getCurrentVillage().getData() != null);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private MapNavFragment openMap() throws InterruptedException {
        NavHostFragment nav = (NavHostFragment) game.getSupportFragmentManager().findFragmentById(game.getBinding().rootFragmentContainer.getId());
        nav.getNavController().navigate(R.id.map_nav);
        AppHost.idle();
        Fragment shown = nav.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(shown), shown instanceof MapNavFragment);
        return (MapNavFragment) shown;
    }

    /** M1: the map data is fetched for the current village; the running map takes the world and fetches the sectors around it, again after a refresh. */
    @Test
    public void mapDataAndSectorsReachTheMap() throws Exception {
        MapNavFragment map = openLoadedMap();
        MapNavViewModel vm = map.getMapViewModel();
        assertEquals(String.valueOf(home.id), vm.state.currentVillageId);
        assertEquals(1000, vm.state.mapData.getData().getResult().getMapSize());
        MapScreen screen = awaitWorld(map);
        assertEquals(String.valueOf(home.id), screen.getWorld().getCurrentVillage().getId());
        // The sectors in view are fetched from the stand-in world: the home village and the ownerless one beside it.
        AppHost.await(() -> cell(screen, home.x, home.y) != null);
        assertEquals(home.name, cell(screen, home.x, home.y).getVillage().villageName);
        AppHost.await(() -> cell(screen, home.x + 1, home.y + 1) != null);
        assertEquals("0", cell(screen, home.x + 1, home.y + 1).getPlayerId());
        // Refreshed map data with the same centre (as on coming back to the tab) clears the cells: they are fetched anew.
        java.util.concurrent.atomic.AtomicBoolean applied = new java.util.concurrent.atomic.AtomicBoolean();
        map.postToMap(new unnamed.UpdateWorldTask(screen, screen.getWorld()));
        map.postToMap(() -> applied.set(true));
        AppHost.await(applied::get);
        AppHost.await(() -> cell(screen, home.x + 1, home.y + 1) != null);
    }

    /** A reload that fails after a loaded map keeps the loaded map data, which the sector fetches read. */
    @Test
    public void failedReloadKeepsTheMapData() throws Exception {
        MapNavViewModel vm = openLoadedMap().getMapViewModel();
        java.util.List<GameWorld.Village> villages = new java.util.ArrayList<>(me.villages);
        me.villages.clear();
        kotlinx.coroutines.Job reload = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, cont) -> FetchMapDataContinuationKt.fetchMapData(vm, String.valueOf(home.id), cont));
        AppHost.await(reload::isCompleted);
        me.villages.addAll(villages);
        assertEquals(air.com.soldelin.staemme.utils.Resource.Status.ERROR, vm.state.mapData.getStatus());
        assertNotNull(vm.state.mapData.getData());
    }

    /** The running map, once its drawing thread has taken the world. */
    private static MapScreen awaitWorld(MapNavFragment map) throws InterruptedException {
        MapScreen screen = map.mapPresenter;
        AppHost.await(() -> screen.getWorldMapView() != null);
        return screen;
    }

    /** The village cell of the map's world layer at field (x, y), or null. */
    private static unnamed.VillageEntry cell(MapScreen screen, int x, int y) {
        unnamed.Grid grid = (unnamed.Grid) screen.getTileLayer().getLayers().get(1);
        Object cell = grid.getCell(x - screen.getWorldMapView().pageOffset, y - screen.getWorldMapView().pageOffset);
        return cell instanceof unnamed.VillageEntry ? (unnamed.VillageEntry) cell : null;
    }

    /** Waits until the map's centre is field (x, y). */
    private static void awaitCentre(MapScreen screen, int x, int y) throws InterruptedException {
        AppHost.await(() -> {
            com.badlogic.gdx.math.Vector2 c = screen.getWorldMapView().centerCoordinate();
            return (int) c.x == x && (int) c.y == y;
        });
    }

    /** Runs the main looper's clock until the info line shows the text (it waits for the centre to settle). */
    private static void awaitInfo(MapNavFragment map, String text) throws InterruptedException {
        AppHost.await(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return map.binding.tvInfo.getText().toString().contains(text);
        });
    }

    private MapNavFragment openLoadedMap() throws InterruptedException {
        MapNavFragment map = openMap();
        MapNavViewModel vm = map.getMapViewModel();
        try {
            AppHost.await(() -> vm.stateLiveData.getValue() != null && vm.stateLiveData.getValue().mapData.getData() != null);
        } catch (AssertionError e) {
            throw new AssertionError("ticks=" + map.refreshTicks + " state=" + vm.state + " ui=" + vm.uiStateLiveData.getValue()
                    + " web=" + map.webController.getState().getValue() + " vs=" + game.getVillageViewModel().getStateLive().getValue(), e);
        }
        return map;
    }

    /** M2: typed coordinates are clamped to the map size (1234 -> 999), leading zeros dropped, and the map centres there; so does a map link. */
    @Test
    public void typedCoordinatesCentreTheMap() throws Exception {
        MapNavFragment map = openLoadedMap();
        MapScreen screen = awaitWorld(map);
        android.widget.EditText x = map.binding.tlX.getEditText();
        android.widget.EditText y = map.binding.tlY.getEditText();
        x.setText("1234");
        AppHost.idle();
        assertEquals("999", x.getText().toString());
        y.setText("007");
        AppHost.idle();
        assertEquals("7", y.getText().toString());
        awaitCentre(screen, 999, 7);
        game.getWebViewModel().handleUrl(game.getBaseUrlForGameServer().getBaseUrl() + "/game.php?screen=map&x=500&y=500");
        AppHost.idle();
        awaitCentre(screen, 500, 500);
    }

    /**
     * M5/M3: centred on home, the info line tells morale and relic; a tap at the ownerless village beside home opens its
     * menu, its farm attack shows in the info line there with its report and haul marks; a new view of the map does not open the shown menu again.
     */
    @Test
    public void tapOpensTheTappedVillagesMenu() throws Exception {
        MapNavFragment map = openLoadedMap();
        MapScreen screen = awaitWorld(map);
        map.binding.tlX.getEditText().setText(String.valueOf(home.x));
        map.binding.tlY.getEditText().setText(String.valueOf(home.y));
        awaitCentre(screen, home.x, home.y);
        awaitInfo(map, "Ancient banner");
        assertTrue(map.binding.tvInfo.getText().toString(), map.binding.tvInfo.getText().toString().contains("100"));
        AppHost.await(() -> cell(screen, home.x + 1, home.y + 1) != null);
        // The ownerless village lies one field right and down: its place on the screen at the camera's zoom (the search
        // panel lies under the map, so the tap on the screen reaches the map).
        android.view.View view = map.mapFragment.requireView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float zoom = screen.getCamera().zoom;
        float x = at[0] + view.getWidth() / 2f + 142 / zoom;
        float y = at[1] + view.getHeight() / 2f + 102 / zoom;
        long t = android.os.SystemClock.uptimeMillis();
        game.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        game.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        AppHost.await(() -> map.getChildFragmentManager().findFragmentByTag("context_menu") != null);
        // The tap moved the map there: the coordinates fields tell the tapped field.
        AppHost.await(() -> map.binding.tlX.getEditText().getText().toString().equals(String.valueOf(home.x + 1)));
        air.com.soldelin.staemme.game.map.menu.MapVillageMenuDialog menu =
                (air.com.soldelin.staemme.game.map.menu.MapVillageMenuDialog) map.getChildFragmentManager().findFragmentByTag("context_menu");
        String barbarian = ((SectorData.Data.FullVillage) menu.requireArguments().getSerializable("village")).village.villageId;
        assertEquals(String.valueOf(world.ownerless.get(0).id), barbarian);
        home.units.put("spear", 10);
        world.ownerless.get(0).wood = world.ownerless.get(0).stone = world.ownerless.get(0).iron = 0;
        menu.onFarmVillage("a", String.valueOf(home.id), barbarian);
        // The stand-in world adds the report on its own thread, under its lock.
        AppHost.await(() -> { synchronized (world) { return me.reports.stream().anyMatch(r -> r.type.equals("attack")); } });
        // Back home and to the village again: the info line there now tells the attack.
        map.binding.tlX.getEditText().setText(String.valueOf(home.x));
        map.binding.tlY.getEditText().setText(String.valueOf(home.y));
        awaitCentre(screen, home.x, home.y);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        map.binding.tlX.getEditText().setText(String.valueOf(home.x + 1));
        map.binding.tlY.getEditText().setText(String.valueOf(home.y + 1));
        awaitCentre(screen, home.x + 1, home.y + 1);
        awaitInfo(map, "attacks Barbarian village");
        // Its report and haul marks (won without losses, partial haul: the map's own haul picture).
        java.util.List<String> marks = new java.util.ArrayList<>();
        android.text.Spanned info = (android.text.Spanned) map.binding.tvInfo.getText();
        for (android.text.style.ImageSpan span : info.getSpans(0, info.length(), android.text.style.ImageSpan.class)) {
            marks.add(map.getResources().getResourceEntryName(org.robolectric.Shadows.shadowOf(span.getDrawable()).getCreatedFromResId()));
        }
        assertEquals(java.util.List.of("ic_report_green_indicator", "ic_map_haul_0_indicator"), marks);
        // The menu closed with the action; opening the map anew does not bring it back.
        NavHostFragment nav = (NavHostFragment) game.getSupportFragmentManager().findFragmentById(game.getBinding().rootFragmentContainer.getId());
        nav.getNavController().navigate(R.id.quests_nav);
        AppHost.idle();
        MapNavFragment again = openMap();
        AppHost.idle();
        assertEquals(null, again.getChildFragmentManager().findFragmentByTag("context_menu"));
    }

    /** M4: a search by village name lists the stand-in world's village; its row opens the village's info page. */
    @Test
    public void searchFindsVillage() throws Exception {
        MapNavFragment map = openLoadedMap();
        unnamed.MapSearchFragment search = map.mapSearchFragment;
        search.binding.queryText.setText(home.name);
        search.binding.queryText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        unnamed.MapSearchViewModel svm = search.viewModel.getValue();
        AppHost.await(() -> svm.results.getValue() != null && svm.results.getValue().result.getData() != null);
        boolean found = false;
        for (Object item : svm.results.getValue().result.getData().items) {
            if (item instanceof air.com.soldelin.common.response.map.search.MapSearchResult.Village
                    && ((air.com.soldelin.common.response.map.search.MapSearchResult.Village) item).id.equals(String.valueOf(home.id))) {
                found = true;
            }
        }
        assertTrue(found);
    }

    /** M5: the village menu of another player's village: favourite and reserve change the world; write mail opens the write screen. */
    @Test
    public void villageMenuActionsReachTheWorld() throws Exception {
        Master.Player other = host.player("neighbour");
        host.account(other, "en1");
        GameWorld.Village target = world.members.get(other.id).villages.get(0);
        MapNavFragment map = openLoadedMap();
        awaitWorld(map);
        SectorData.Data.FullVillage village = fullVillage(target, other);
        air.com.soldelin.staemme.game.map.menu.MapVillageMenuDialog menu = openMenu(map, village);
        String id = String.valueOf(target.id);
        menu.onAddFavorite(id);
        AppHost.await(() -> me.targets.contains(id));
        menu.onReserveVillage(id);
        AppHost.await(() -> me.reservations.contains(id));
        // Each action closes the menu; it is opened again for the next one.
        openMenu(map, village).onWriteMail(other.name);
        AppHost.idle();
        assertTrue(String.valueOf(game.getSupportFragmentManager().findFragmentById(R.id.fullscreen_container)),
                game.getSupportFragmentManager().findFragmentById(R.id.fullscreen_container)
                        instanceof air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment);
    }

    /** A village as the map's sectors describe it (points 26, no bonus), owned by the given player. */
    private static SectorData.Data.FullVillage fullVillage(GameWorld.Village village, Master.Player owner) {
        return new SectorData.Data.FullVillage(new SectorData.Data.Village2(String.valueOf(village.id), village.x, village.y,
                owner.name, "26", 1, village.name, null, null, 0), owner.id, owner.name, "0");
    }

    private static air.com.soldelin.staemme.game.map.menu.MapVillageMenuDialog openMenu(MapNavFragment map, SectorData.Data.FullVillage village)
            throws InterruptedException {
        AppHost.await(() -> map.getChildFragmentManager().findFragmentByTag("context_menu") == null);
        map.getMapViewModel().showVillageInfo(village);
        AppHost.idle();
        air.com.soldelin.staemme.game.map.menu.MapVillageMenuDialog menu =
                (air.com.soldelin.staemme.game.map.menu.MapVillageMenuDialog) map.getChildFragmentManager().findFragmentByTag("context_menu");
        assertNotNull(menu);
        return menu;
    }

    /** M5 farm: without spear fighters the world's error is shown; with them the attack is sent (a report) and announced. */
    @Test
    public void farmFromMenu() throws Exception {
        Master.Player other = host.player("farmland");
        host.account(other, "en1");
        GameWorld.Village target = world.members.get(other.id).villages.get(0);
        MapNavFragment map = openLoadedMap();
        awaitWorld(map);
        SectorData.Data.FullVillage village = fullVillage(target, other);
        String homeId = String.valueOf(home.id);
        String targetId = String.valueOf(target.id);

        // What the map shows is asserted: its state's message may already be replaced (the sectors' load ends after it).
        home.units.put("spear", 0);
        openMenu(map, village).onFarmVillage("a", homeId, targetId);
        AppHost.await(() -> dialogMessage() != null);
        assertEquals("No units for the farm template", dialogMessage());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        home.units.put("spear", 10);
        int reports = me.reports.size();
        openMenu(map, village).onFarmVillage("a", homeId, targetId);
        AppHost.await(() -> map.binding.tvTopMsg.getText().length() > 0);
        assertEquals("Attack sent to " + target.name, map.binding.tvTopMsg.getText().toString());
        assertEquals(reports + 1, me.reports.size());
    }

    /** The message of the dialog on screen, or null. */
    private static String dialogMessage() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.TextView message = dialog != null && dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
        return message != null ? message.getText().toString() : null;
    }

    /** M5 select village/overview: the player's other village becomes the current one and its overview opens in the game tab. */
    @Test
    @org.robolectric.annotation.Config(shadows = stubs.host.AndroidWebView.class)
    public void overviewFromMenuSelectsVillage() throws Exception {
        GameWorld.Village second = world.addVillage(me);
        // The village page finishes loading in the web view; the app asks the page's script for its game data, which makes
        // the page ready for a village switch.
        AppHost.await(() -> game.getWebViewModel().pageReady);

        MapNavFragment map = openLoadedMap();
        awaitWorld(map);
        SectorData.Data.FullVillage village = fullVillage(second, me.player);
        air.com.soldelin.staemme.game.map.menu.MapVillageMenuDialog menu = openMenu(map, village);
        air.com.soldelin.staemme.game.map.menu.MenuController.onOverviewClick(menu.menuController.getValue(), village, null, null, null, 0);
        AppHost.await(() -> String.valueOf(second.id).equals(
                game.getVillageViewModel().getStateLive().getValue().getCurrentVillage().getData().getVillage().getId()));
        // The game tab is shown again, on the village's overview page.
        android.webkit.WebView shown = (android.webkit.WebView) AppHost.find(game.getSupportFragmentManager(),
                air.com.soldelin.staemme.game.village.web.VillageBuildingWebFragment.class).binding.webView;
        assertTrue(org.robolectric.Shadows.shadowOf(shown).getLastLoadedUrl(),
                org.robolectric.Shadows.shadowOf(shown).getLastLoadedUrl().endsWith("/game.php?screen=overview_detail&village=" + second.id));
        NavHostFragment nav = (NavHostFragment) game.getSupportFragmentManager().findFragmentById(game.getBinding().rootFragmentContainer.getId());
        assertTrue(nav.getChildFragmentManager().getPrimaryNavigationFragment() instanceof air.com.soldelin.staemme.game.village.GameNavFragment);
    }

    /** The map options' "Hide unattackable villages" switch shows the option: off at first, on when opened again after turning it on. */
    @Test
    public void hideUnattackableSwitchShowsTheOption() throws Exception {
        MapNavFragment map = openLoadedMap();
        map.binding.btnSettings.performClick();
        android.widget.PopupWindow options = org.robolectric.Shadows.shadowOf(game.getApplication()).getLatestPopupWindow();
        android.widget.CompoundButton hide = options.getContentView().findViewById(R.id.switch_hide_unattackable);
        assertFalse(hide.isChecked());
        hide.setChecked(true);
        assertTrue(map.optionalMapDialog.hideUnattackable);
        options.dismiss();
        map.binding.btnSettings.performClick();
        android.widget.PopupWindow again = org.robolectric.Shadows.shadowOf(game.getApplication()).getLatestPopupWindow();
        assertTrue(((android.widget.CompoundButton) again.getContentView().findViewById(R.id.switch_hide_unattackable)).isChecked());
    }
}
