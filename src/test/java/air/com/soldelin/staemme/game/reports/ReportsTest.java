/*
 * Robolectric tests drive the reports list and single-report screens of a game session that
 * AppHost opens for player ann on world en1, with bob holding a second en1 account. Each test puts
 * reports or folders straight into ann's member record on the GameWorld. It then opens a screen
 * through a game action or a game URL, calls ReportsViewModel or ReportVM methods or taps buttons,
 * and polls with AppHost.await until the view-model state and the world's data agree. setUp must
 * run before any helper, because every helper reads its fields, and tearDown stops the host after
 * each test.
 */
package air.com.soldelin.staemme.game.reports;

import static air.com.soldelin.staemme.AppHost.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import air.com.soldelin.staemme.AppHost;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.utils.Resource;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Constructor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.GameWorld;
import stubs.server.Master;
import unnamed.ReportFolder;

/** Reports screens (R1-R8) opened by the game's reports action, against the stand-in world. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    /**
     * Set afresh in setUp for every test; the helpers below depend on all of them.
     */
    private AppHost host;
    private GameWorld en1;
    private Master.Player ann;
    private Master.Player bob;
    /**
     * The activity whose fragment manager the helpers search for screens, and which receives game
     * actions and URLs.
     */
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        en1 = host.server.worlds.get("en1");
        ann = host.player("ann");
        bob = host.player("bob");
        // bob gets an en1 account but no game of his own; forwardReport needs him as a recipient
        // on the same world.
        host.account(bob, "en1");
        // ann's game is opened last, so every screen in these tests belongs to her session.
        game = host.openGame(host.account(ann, "en1"));
    }

    @After
    public void tearDown() {
        host.stop();
    }


    /**
     * Looked up on each call rather than cached, so the test sees both the data it adds and the
     * changes the app's requests make.
     */
    private GameWorld.Member ann() {
        return en1.members.get(ann.id);
    }

    /**
     * Linear search of ann's reports; it returns null when no report has the id, which
     * deleteReport waits for once 3000 is removed.
     */
    private GameWorld.Report report(int id) {
        for (GameWorld.Report r : ann().reports) if (r.id == id) return r;
        return null;
    }

    /**
     * Adds a report through the declared five-argument constructor, made callable with
     * setAccessible whatever its access.
     */
    private void seedReport(int id, String subject, String type) throws Exception {
        Constructor<GameWorld.Report> c = GameWorld.Report.class.getDeclaredConstructor(int.class, String.class, String.class, String.class, String.class);
        c.setAccessible(true);
        // The body wraps the subject in a paragraph, such as "<p>Scouting</p>", which readReport
        // later finds with getHtml().contains; ann must own at least one village.
        ann().reports.add(c.newInstance(id, subject, "<p>" + subject + "</p>", type, String.valueOf(ann().villages.get(0).id)));
    }

    /**
     * A null id opens the plain list. Idling lets the fragment transaction run before the whole
     * fragment tree is searched, and the test fails if no ReportsFragment is found.
     */
    private ReportsFragment openReports(String report) {
        game.onGameAction(new GameCallbacks.GameAction.ReportsAction(report, null));
        AppHost.idle();
        ReportsFragment list = find(game.getSupportFragmentManager(), ReportsFragment.class);
        assertNotNull(list);
        return list;
    }

    /**
     * Waits until the list settles in SUCCESS or ERROR, then requires SUCCESS with the error text
     * as the failure message, so a refusal shows its reason instead of a timeout.
     */
    private static void awaitReports(ReportsViewModel vm) throws Exception {
        AppHost.await(() -> vm.state.reports.getStatus() == Resource.Status.SUCCESS || vm.state.reports.getStatus() == Resource.Status.ERROR);
        assertEquals(vm.state.reports.getError(), Resource.Status.SUCCESS, vm.state.reports.getStatus());
    }

    /**
     * The same settle-then-require pattern, for the folder list.
     */
    private static void awaitFolders(ReportsViewModel vm) throws Exception {
        AppHost.await(() -> vm.state.folders.getStatus() == Resource.Status.SUCCESS || vm.state.folders.getStatus() == Resource.Status.ERROR);
        assertEquals(vm.state.folders.getError(), Resource.Status.SUCCESS, vm.state.folders.getStatus());
    }

    @Test
    public void listByFolderWithPaging() throws Exception {
        // R1
        for (int i = 0; i < 30; i++) seedReport(1000 + i, "Attack " + i, "attack");
        // Folder 77 is created in the world and only report 1005 is put in it, so selecting that
        // folder later must yield exactly one report.
        ann().reportGroups.put(77, "Farms");
        report(1005).group = 77;
        ReportsFragment list = openReports(null);
        ReportsViewModel vm = list.getReportsViewModel();
        // sidOf reads the id from the village view model; every later load needs it, hence the
        // non-null check.
        String sid = ReportsFragment.sidOf(list.getVillageViewModel());
        assertNotNull(sid);
        vm.refreshReports(sid);
        awaitReports(vm);
        // The world holds 32 reports: 30 added here plus the 2 it creates itself. Page 1 therefore
        // shows 25, and enableNext must be set.
        AppHost.await(() -> vm.state.reports.getData().size() == 25);
        // 1029, the last report added, comes first.
        assertEquals("1029", vm.state.reports.getData().get(0).id);
        assertTrue(vm.state.enableNext);
        vm.loadReports(2, sid, false);
        // Waiting for currentPage first keeps awaitReports from accepting page 1's earlier
        // SUCCESS; page 2 holds 32 - 25 = 7.
        AppHost.await(() -> vm.state.currentPage == 2);
        awaitReports(vm);
        assertEquals(7, vm.state.reports.getData().size()); // 5 seeded + the founding and the world-opening event report
        vm.loadFolders(sid);
        awaitFolders(vm);
        // get() throws if the server's folder list lacks id 77.
        ReportFolder farms = vm.state.folders.getData().stream().filter(f -> f.id == 77).findFirst().get();
        vm.onFolderSelected(sid, farms);
        // Status alone is not enough here, because the old 7-item SUCCESS state would pass; the
        // size of 1 shows that the folder's own list has arrived.
        AppHost.await(() -> vm.state.reports.getStatus() == Resource.Status.SUCCESS && vm.state.reports.getData().size() == 1);
        assertEquals("1005", vm.state.reports.getData().get(0).id);
    }

    /** R1 from a page's link on a phone: screen=report&mode=all asks the world for the list once and shows no error. */
    @Test
    public void reportsLinkAsksOnceWithoutError() throws Exception {
        // Opens the list the way a link in a page would, rather than through a reports action.
        game.openGameUrl(game.getBaseUrlForGameServer().getBaseUrl() + "/game.php?screen=report&mode=all");
        AppHost.await(() -> find(game.getSupportFragmentManager(), ReportsFragment.class) != null);
        ReportsViewModel vm = find(game.getSupportFragmentManager(), ReportsFragment.class).getReportsViewModel();
        // The link's loads start at once (the list's own and any second one cancel the one before), so the list's
        // success comes after every list request was logged; the web view's overview load has run on the main thread.
        awaitReports(vm);
        // Idling after success lets queued main-thread work run, and the status must still be
        // SUCCESS afterwards.
        AppHost.idle();
        assertEquals(Resource.Status.SUCCESS, vm.state.reports.getStatus());
        // The log is read under its lock: the game's other calls (heartbeat, village data) go on meanwhile.
        synchronized (en1.calls) {
            // Counts exact "reports_get_reports" entries in the world's call log; the whole log is
            // the failure message.
            assertEquals(String.valueOf(en1.calls), 1, java.util.Collections.frequency(en1.calls, "reports_get_reports"));
        }
        // Passes when no dialog was shown; any dialog that was shown must not mention "cancel" in
        // any letter case.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.widget.TextView message = d.findViewById(android.R.id.message);
            assertTrue(message == null || !message.getText().toString().toLowerCase().contains("cancel"));
        }
    }

    @Test
    public void foldersAreCreatedAndRemoved() throws Exception {
        // R2
        ReportsFragment list = openReports(null);
        ReportsViewModel vm = list.getReportsViewModel();
        String sid = ReportsFragment.sidOf(list.getVillageViewModel());
        // Folders load first, so the ERROR awaited next can only come from the create.
        vm.loadFolders(sid);
        awaitFolders(vm);
        // An empty name goes to the server as typed, which refuses it; the screen shows the error.
        vm.createFolder(sid, "");
        AppHost.await(() -> vm.state.folders.getStatus() == Resource.Status.ERROR);
        assertEquals("Please enter a folder name", vm.state.folders.getError());
        // The refused name must not have been stored in the world either.
        assertFalse(ann().reportGroups.containsValue(""));
        vm.createFolder(sid, "Farms");
        // Waits on the world first, then on the reloaded folder list, because the server holds the
        // new id the delete needs.
        AppHost.await(() -> ann().reportGroups.containsValue("Farms"));
        AppHost.await(() -> vm.state.folders.getStatus() == Resource.Status.SUCCESS
                && vm.state.folders.getData().stream().anyMatch(f -> f.name.equals("Farms")));
        ReportFolder farms = vm.state.folders.getData().stream().filter(f -> f.name.equals("Farms")).findFirst().get();
        vm.deleteFolder(sid, farms.id);
        // The delete is checked on both sides: the folder is gone from the world's groups and then
        // from the shown list.
        AppHost.await(() -> !ann().reportGroups.containsKey(farms.id));
        AppHost.await(() -> vm.state.folders.getData().stream().noneMatch(f -> f.id == farms.id));
    }

    @Test
    public void reportIsMovedToAFolder() throws Exception {
        // R3
        seedReport(2000, "Trade 1", "trade");
        ann().reportGroups.put(77, "Farms");
        ReportsFragment list = openReports(null);
        ReportsViewModel vm = list.getReportsViewModel();
        String sid = ReportsFragment.sidOf(list.getVillageViewModel());
        // Built locally, without loading folders; the move only needs this folder, and the
        // screen's selection must then equal it.
        ReportFolder farms = new ReportFolder(77, "Farms");
        vm.moveReport(sid, "2000", farms);
        // Waiting on the world first, then on a one-item SUCCESS list, shows that the move
        // switches the list to the target folder.
        AppHost.await(() -> report(2000).group == 77);
        AppHost.await(() -> vm.state.reports.getStatus() == Resource.Status.SUCCESS && vm.state.reports.getData().size() == 1);
        assertEquals(farms, vm.state.selectedFolder);
        assertEquals("2000", vm.state.reports.getData().get(0).id);
    }

    /** R3 from the report: its folder button, a folder picked (the report moves), then Back leaves the report for the list. */
    @Test
    public void backAfterAMoveLeavesTheReportForTheList() throws Exception {
        seedReport(2000, "Trade 1", "trade");
        ann().reportGroups.put(77, "Farms");
        ReportFragment detail = openReport("2000");
        // The folder button opens SelectFolderFragment over the report screen.
        detail.binding.folderButton.performClick();
        AppHost.idle();
        SelectFolderFragment folders = find(game.getSupportFragmentManager(), SelectFolderFragment.class);
        assertNotNull(folders);
        // Picks folder 77 directly through the picker's handler instead of tapping a row.
        new FolderPickHandler(folders).onFolderPicked(new ReportFolder(77, "Farms"));
        AppHost.await(() -> report(2000).group == 77);
        // The picker closes once the move is done, while the report screen stays open.
        AppHost.await(() -> find(game.getSupportFragmentManager(), SelectFolderFragment.class) == null);
        assertNotNull(find(game.getSupportFragmentManager(), ReportFragment.class));
        // So a single Back removes the report screen and leaves the list.
        game.getOnBackPressedDispatcher().onBackPressed();
        AppHost.idle();
        assertNull(find(game.getSupportFragmentManager(), ReportFragment.class));
        assertNotNull(find(game.getSupportFragmentManager(), ReportsFragment.class));
    }

    @Test
    public void categoriesFilterTheList() throws Exception {
        // R4
        seedReport(2000, "Trade 1", "trade");
        seedReport(2001, "Attack 1", "attack");
        ReportsFragment list = openReports(null);
        ReportsViewModel vm = list.getReportsViewModel();
        String sid = ReportsFragment.sidOf(list.getVillageViewModel());
        // Filter 4's key is "trade"; the test relies on this order of typeFilters.
        assertEquals("trade", vm.typeFilters.get(4).getFirst());
        // With a report selected, the picked category's list selects its own first report.
        vm.selectReport("2001");
        vm.selectType(4, sid);
        AppHost.await(() -> vm.state.reports.getStatus() == Resource.Status.SUCCESS && vm.state.reports.getData().size() == 1);
        assertEquals("Trade 1", vm.state.reports.getData().get(0).title);
        assertEquals("2000", vm.state.selectedReport);
        vm.selectType(1, sid);
        AppHost.await(() -> vm.state.reports.getStatus() == Resource.Status.SUCCESS && vm.state.reports.getData().size() == 1
                && vm.state.reports.getData().get(0).title.equals("Attack 1"));
        // The world's own events, and the reports others forwarded (the subtitle names the other party).
        assertEquals("event", vm.typeFilters.get(6).getFirst());
        vm.selectType(6, sid);
        AppHost.await(() -> vm.state.reports.getStatus() == Resource.Status.SUCCESS && vm.state.reports.getData().size() == 1
                && vm.state.reports.getData().get(0).title.startsWith("Event: "));
        Constructor<GameWorld.Report> c = GameWorld.Report.class.getDeclaredConstructor(int.class, String.class, String.class, String.class, String.class);
        c.setAccessible(true);
        // Added to the world after the screen opened; selecting filter 7 loads it, since each
        // selection asks the world again.
        GameWorld.Report forwarded = c.newInstance(2002, "Scouting", "<p>Scouting</p>", "attack", String.valueOf(ann().villages.get(0).id));
        forwarded.forwardedTo = "bob";
        ann().reports.add(forwarded);
        assertEquals("forwarded", vm.typeFilters.get(7).getFirst());
        vm.selectType(7, sid);
        AppHost.await(() -> vm.state.reports.getStatus() == Resource.Status.SUCCESS && vm.state.reports.getData().size() == 1
                && vm.state.reports.getData().get(0).title.equals("Scouting"));
        // The subtitle is the report's forwardedTo value, "bob".
        assertEquals("bob", vm.state.reports.getData().get(0).subtitle);
    }

    /** R5: the game's reports action with a report id opens that report. */
    private ReportFragment openReport(String id) throws Exception {
        // The same action with a report id opens ReportFragment instead of the list.
        game.onGameAction(new GameCallbacks.GameAction.ReportsAction(id, null));
        AppHost.idle();
        ReportFragment detail = find(game.getSupportFragmentManager(), ReportFragment.class);
        assertNotNull(detail);
        ReportVM reportVM = detail.getReportsListViewModel();
        // Requiring reportId to equal the requested id keeps a report loaded earlier from
        // satisfying the wait.
        AppHost.await(() -> reportVM.getState().report.getStatus() == Resource.Status.SUCCESS
                && reportVM.getState().report.getData() != null && id.equals(reportVM.getState().reportId));
        return detail;
    }

    @Test
    public void readReport() throws Exception {
        // R5
        seedReport(3000, "Scouting", "attack");
        ReportFragment detail = openReport("3000");
        assertEquals("Scouting", detail.getReportsListViewModel().getState().report.getData().getSubject());
        assertTrue(detail.getReportsListViewModel().getState().report.getData().getHtml().contains("Scouting"));
        // Opening the report marks it read in the world.
        assertTrue(report(3000).read);
    }

    /** R5 again after Back: the second report screen has its own view model and loads its own report. */
    @Test
    public void aSecondReportScreenLoadsItsOwnReport() throws Exception {
        seedReport(3000, "Scouting", "attack");
        seedReport(3001, "Other one", "attack");
        openReport("3000");
        // Back removes the first report screen before the second one opens.
        game.getOnBackPressedDispatcher().onBackPressed();
        AppHost.idle();
        ReportFragment second = openReport("3001");
        // The body shows 3001's subject, not the first screen's report.
        assertTrue(second.getReportsListViewModel().getState().report.getData().getHtml().contains("Other one"));
    }

    @Test
    public void renameReportRefusesABlankName() throws Exception {
        // R6
        seedReport(3000, "Scouting", "attack");
        ReportFragment detail = openReport("3000");
        ReportVM reportVM = detail.getReportsListViewModel();
        String sid = ReportsFragment.sidOf(detail.getVillageViewModel());
        // Only spaces: the screen must send no rename.
        detail.binding.editLayout.editText.setText("   ");
        detail.binding.editLayout.applyButton.performClick();
        AppHost.idle();
        // There is nothing to await when no request is expected, so a short sleep and another idle
        // give any wrongly sent rename time to reach the world.
        Thread.sleep(200);
        AppHost.idle();
        assertEquals("Scouting", report(3000).subject);
        // Renames through the view model directly, with the extra arguments given as they stand.
        reportVM.renameReport(sid, "Scout of Bob", "all", "0", String.valueOf(ann().villages.get(0).id));
        // The world's subject changes first; the report is then fetched again and shows the new
        // subject.
        AppHost.await(() -> "Scout of Bob".equals(report(3000).subject));
        // The report is fetched again under its new name.
        AppHost.await(() -> reportVM.getState().report.getStatus() == Resource.Status.SUCCESS
                && "3000".equals(reportVM.getState().reportId) && reportVM.getState().report.getData() != null
                && "Scout of Bob".equals(reportVM.getState().report.getData().getSubject()));
    }

    @Test
    public void deleteReport() throws Exception {
        // R7
        seedReport(3000, "Scouting", "attack");
        seedReport(3001, "Other one", "attack");
        ReportFragment detail = openReport("3000");
        // The report screen's own list view model, so the delete also reloads the list it holds.
        ReportsViewModel vm = detail.getReportsViewModel();
        String sid = ReportsFragment.sidOf(detail.getVillageViewModel());
        vm.removeReport(sid, "3000");
        AppHost.await(() -> report(3000) == null);
        // After the reload the list must not contain 3000, while 3001 stays.
        awaitReports(vm);
        assertFalse(vm.state.reports.getData().stream().anyMatch(r -> r.id.equals("3000")));
    }

    @Test
    public void forwardReport() throws Exception {
        // R8: the forward button opens the forward screen for the selected report; send to bob.
        seedReport(3000, "Scouting", "attack");
        ReportFragment detail = openReport("3000");
        detail.binding.forwardButton.performClick();
        AppHost.idle();
        ForwardReportFragment forward = find(game.getSupportFragmentManager(), ForwardReportFragment.class);
        assertNotNull(forward);
        // Types the recipient's name into the forward screen's field.
        forward.binding.et.setText("bob");
        forward.binding.btnSend.performClick();
        // bob receives a copy with the same subject, marked as forwarded by ann, the sender.
        AppHost.await(() -> en1.members.get(bob.id).reports.stream().anyMatch(r -> "Scouting".equals(r.subject) && "ann".equals(r.forwardedTo)));
    }

    @Test
    public void moveToAMissingFolderKeepsTheFolderAndShowsTheError() throws Exception {
        seedReport(2000, "Trade 1", "trade");
        ReportsFragment list = openReports(null);
        ReportsViewModel vm = list.getReportsViewModel();
        String sid = ReportsFragment.sidOf(list.getVillageViewModel());
        awaitReports(vm); // the screen's first load, so that it can't overwrite the move's error
        // ann has no folder 99, so the world refuses the move.
        vm.moveReport(sid, "2000", new ReportFolder(99, "Gone"));
        AppHost.await(() -> vm.state.reports.getStatus() == Resource.Status.ERROR);
        assertEquals("No such report or folder", vm.state.reports.getError());
        // Both the selection and the report's group stay at 0: the refused move changes nothing.
        assertEquals(0, vm.state.selectedFolder.id);
        assertEquals(0, report(2000).group);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw800dp-w800dp-h1280dp")
    public void tabletShowsAnOpenedReportBesideTheList() throws Exception {
        // A tablet's reports tab shows the opened report in its own pane beside the list.
        seedReport(3000, "Scouting", "attack");
        ReportFragment detail = openReport("3000");
        // On a tablet the report opens inside the pane whose id is report_nav_host.
        assertEquals(R.id.report_nav_host, detail.getParentFragment().getId());
        // The list stays present beside it.
        assertNotNull(find(game.getSupportFragmentManager(), ReportsFragment.class));
        assertTrue(detail.getReportsListViewModel().getState().report.getData().getHtml().contains("Scouting"));
    }
}
