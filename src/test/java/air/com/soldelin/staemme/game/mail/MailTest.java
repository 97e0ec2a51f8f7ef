/*
 * Robolectric tests of the mail tab, run with ann's game open on world "en1" and bob holding an
 * account there so that he can receive mail. Most tests seed mails straight into a member's server
 * record, open the tab to get its shared MailVM, and drive it through run. Before each call, run
 * waits for earlier view-model work to finish and resets the state to idle. That way the SUCCESS
 * it then awaits belongs to that call alone. Other tests click through the write, reply, detail
 * and list screens, then check the server members' mail lists and group maps.
 */
package air.com.soldelin.staemme.game.mail;

import static air.com.soldelin.staemme.AppHost.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import air.com.soldelin.staemme.AppHost;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.mail.fragments.MailNavFragment;
import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;
import air.com.soldelin.staemme.utils.Resource;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.GameWorld;
import stubs.server.Master;
import unnamed.Contact;
import unnamed.MailGroup;
import unnamed.MailInfo;
import unnamed.MailVM;

/** Mail tab (L1-L8): list, groups, read, write, reply, forward, delete and contacts against the stand-in world. */
@RunWith(RobolectricTestRunner.class)
public class MailTest {
    private AppHost host;
    private GameWorld en1;
    private Master.Player ann;
    private Master.Player bob;
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        en1 = host.server.worlds.get("en1");
        ann = host.player("ann");
        bob = host.player("bob");
        // Bob's account is created before ann's game opens so that he is already a member of en1
        // when she starts.
        host.account(bob, "en1");
        game = host.openGame(host.account(ann, "en1"));
    }

    @After
    public void tearDown() {
        host.stop();
    }


    /** Opens the mail tab and returns the mail view model its screens share. */
    private MailVM openMailTab() {
        // The root container holds the nav host; navigating to mail_nav and idling lets the
        // fragment transactions run before the tab is searched for.
        NavHostFragment nav = (NavHostFragment) game.getSupportFragmentManager()
                .findFragmentById(game.getBinding().rootFragmentContainer.getId());
        nav.getNavController().navigate(R.id.mail_nav);
        AppHost.idle();
        MailNavFragment tab = find(game.getSupportFragmentManager(), MailNavFragment.class);
        assertNotNull(tab);
        // Screens of the tab share this view model, so work done through it shows up on whichever
        // mail screen is open.
        return tab.getPlayerModel();
    }

    private GameWorld.Member member(Master.Player p) {
        return en1.members.get(p.id);
    }

    private void seedMail(Master.Player to, int id, String subject, String from) throws Exception {
        // The Mail constructor is not public, so it is reached by reflection. Its six arguments
        // are id, subject, text, from, bob's player id and the recipient's name. The text is
        // always "text of " + subject, which later asserts depend on.
        Constructor<GameWorld.Mail> c = GameWorld.Mail.class.getDeclaredConstructor(int.class, String.class, String.class, String.class, String.class, String.class);
        c.setAccessible(true);
        // Appends to the end of the recipient's server-side list; the list's order is left to what
        // the server serves.
        member(to).mails.add(c.newInstance(id, subject, "text of " + subject, from, member(bob).player.id, to.name));
    }

    /** Work started earlier (the tab's own first load) settles first, so its answer isn't taken for the next call's. */
    private static void settle(MailVM vm) throws InterruptedException {
        // Takes the Job behind the view model's scope; waiting until it has no children means no
        // coroutine launched in that scope is still running.
        kotlinx.coroutines.Job scope = kotlinx.coroutines.JobKt.getJob(androidx.lifecycle.ViewModelKt.getViewModelScope(vm).getCoroutineContext());
        AppHost.await(() -> !scope.getChildren().iterator().hasNext());
    }

    /** Runs [call] and waits for the mail state to settle in success (returns its result). */
    private Resource<unnamed.SuccessResult> run(MailVM vm, Runnable call) throws Exception {
        settle(vm);
        // Resets the result to idle so the wait below can't match a SUCCESS or ERROR left by an
        // earlier call.
        vm.publishState(new MailVM.MailState(Resource.idle(), null));
        call.run();
        // Awaits either final status, so a failure shows the server's error text as the assert
        // message instead of timing out.
        AppHost.await(() -> vm.state.result.getStatus() == Resource.Status.SUCCESS || vm.state.result.getStatus() == Resource.Status.ERROR);
        assertEquals(String.valueOf(vm.state.result.getError()), Resource.Status.SUCCESS, vm.state.result.getStatus());
        return vm.state.result;
    }

    @Test
    public void listPagesFiltersByGroupAndRefreshes() throws Exception {
        // L1
        for (int i = 0; i < 30; i++) seedMail(ann, 1000 + i, "Mail " + i, "bob");
        member(ann).mailGroups.put(77, "Friends");
        // The last one seeded (1029, "Mail 29") is put into group 77.
        member(ann).mails.get(member(ann).mails.size() - 1).group = 77;
        MailVM vm = openMailTab();
        vm.pageIndex = 0;
        run(vm, vm::fetchAllMails);
        // A page holds 25 mails, newest first, so "Mail 29" heads page 0.
        assertEquals(25, vm.mailList.mails.size());
        assertEquals("Mail 29", vm.mailList.mails.get(0).subject);
        vm.pageIndex = 1;
        run(vm, vm::fetchAllMails);
        // Page 1 holds the 30 - 25 = 5 oldest seeded mails plus one more already in ann's box.
        assertEquals(6, vm.mailList.mails.size()); // 5 seeded + the welcome mail
        MailGroup friends = new MailGroup();
        friends.mailGroupId = 77;
        // Only mailGroupId is set on the filter; with group 77 just mail 1029 matches.
        vm.mailFilter = friends;
        vm.pageIndex = 0;
        run(vm, vm::fetchAllMails);
        assertEquals(1, vm.mailList.mails.size());
        assertEquals(1029, vm.mailList.mails.get(0).mailId);
        // Refresh shows what arrived since.
        vm.mailFilter = null;
        seedMail(ann, 1100, "Late news", "bob");
        run(vm, vm::fetchAllMails);
        assertEquals("Late news", vm.mailList.mails.get(0).subject);
    }

    @Test
    public void groupsAreListedCreatedDeletedAndMailsMoved() throws Exception {
        // L2
        seedMail(ann, 1010, "Keep", "bob");
        MailVM vm = openMailTab();
        // An empty name is refused by the server, as report folders are.
        settle(vm);
        vm.addGroup("");
        AppHost.await(() -> vm.state.result.getStatus() == Resource.Status.ERROR);
        assertEquals("Please enter a group name", vm.state.result.getError());
        run(vm, () -> vm.addGroup("Friends"));
        assertTrue(member(ann).mailGroups.containsValue("Friends"));
        // Groups arrive in mailGroupState, separate from state, so run's check does not cover this
        // call.
        vm.fetchGroups();
        AppHost.await(() -> vm.mailGroupState.result.getStatus() == Resource.Status.SUCCESS);
        MailGroup friends = null;
        for (MailGroup g : vm.mailGroupState.result.getData().getGroups()) if (g.groupName.equals("Friends")) friends = g;
        assertNotNull(friends);
        // The id comes from the server's listing, not from addGroup.
        int groupId = friends.mailGroupId;
        vm.setGroup(1010, groupId);
        // The member's mails are read while holding en1's monitor, so the read does not race the
        // server's update.
        AppHost.await(() -> { synchronized (en1) { return member(ann).mails.stream().anyMatch(m -> m.id == 1010 && m.group == groupId); } });
        run(vm, () -> vm.deleteGroup(groupId));
        assertTrue(!member(ann).mailGroups.containsKey(groupId));
    }

    @Test
    public void readMail() throws Exception {
        // L3
        seedMail(ann, 2000, "Hello Ann", "bob");
        MailVM vm = openMailTab();
        // Only 2000 and the mail already in the box exist, and 2000 is the newest, so it heads the
        // list.
        run(vm, vm::fetchAllMails);
        assertEquals(2000, vm.mailList.mails.get(0).mailId);
        // Loading returns the mail as HTML holding its text, and the server marks it read.
        Resource<unnamed.SuccessResult> read = run(vm, () -> vm.loadMail(2000));
        assertTrue(read.getData().html, read.getData().html.contains("text of Hello Ann"));
        assertTrue(member(ann).mails.stream().anyMatch(m -> m.id == 2000 && m.read));
    }

    @Test
    public void replyGoesToTheSender() throws Exception {
        // L5: the mail's Reply opens the reply screen (injected like the write screen), whose Send answers the sender.
        seedMail(ann, 2000, "Hello Ann", "bob");
        openMailTab();
        // The controller is found through the list fragment that the mail tab shows first.
        androidx.navigation.NavController mails = NavHostFragment.findNavController(
                find(game.getSupportFragmentManager(), air.com.soldelin.staemme.game.mail.fragments.AllMailsFragment.class));
        android.os.Bundle args = new android.os.Bundle();
        // The reply screen reads the mail to answer from the argument "key_detail_mail_id".
        args.putInt("key_detail_mail_id", 2000);
        mails.navigate(R.id.replyMailFragment, args);
        AppHost.idle();
        air.com.soldelin.staemme.game.mail.fragments.ReplayMailFragment reply =
                find(game.getSupportFragmentManager(), air.com.soldelin.staemme.game.mail.fragments.ReplayMailFragment.class);
        assertNotNull(reply);
        reply.binding.form.messageBody.setText("Hi Bob");
        reply.binding.buttonBar.sendButton.performClick();
        // The server receives the reply as "Re: " + the original subject, sent from "ann".
        AppHost.await(() -> { synchronized (en1) { return member(bob).mails.stream().anyMatch(m -> m.subject.equals("Re: Hello Ann")); } });
        assertTrue(member(bob).mails.stream().anyMatch(m -> m.subject.equals("Re: Hello Ann") && m.text.equals("Hi Bob") && m.from.equals("ann")));
    }

    @Test
    public void backWalksFromTheReplyToTheMailAndTheList() throws Exception {
        // Back on the reply screen shows the mail again, Back on the mail the list: the mail keeps its Back past the
        // reply screen covering it (the mail tab isn't closed).
        seedMail(ann, 2000, "Hello Ann", "bob");
        MailVM vm = openMailTab();
        run(vm, vm::fetchAllMails);
        // Publishes the first listed mail as the selected one while keeping the result, so the
        // detail screen has its mail.
        vm.publishState(new MailVM.MailState(vm.state.result, vm.mailList.mails.get(0)));
        androidx.navigation.NavController mails = NavHostFragment.findNavController(
                find(game.getSupportFragmentManager(), air.com.soldelin.staemme.game.mail.fragments.AllMailsFragment.class));
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("key_detail_mail_id", 2000);
        // Builds the back stack list -> detail -> reply; each Back below pops one entry.
        mails.navigate(R.id.action_allMailsFragment_to_detailMailFragment, args);
        AppHost.idle();
        mails.navigate(R.id.replyMailFragment, args);
        AppHost.idle();
        game.getOnBackPressedDispatcher().onBackPressed();
        AppHost.idle();
        assertEquals(R.id.detailMailFragment, mails.getCurrentDestination().getId());
        game.getOnBackPressedDispatcher().onBackPressed();
        AppHost.idle();
        assertEquals(R.id.allMailsFragment, mails.getCurrentDestination().getId());
        assertNotNull(find(game.getSupportFragmentManager(), MailNavFragment.class));
    }

    @Test
    public void forwardMail() throws Exception {
        // L6
        seedMail(ann, 2000, "Hello Ann", "bob");
        MailVM vm = openMailTab();
        // The forward reaches bob with a "Fw: " subject and the original text.
        run(vm, () -> vm.forwardMail(2000, "bob"));
        assertTrue(member(bob).mails.stream().anyMatch(m -> m.subject.equals("Fw: Hello Ann") && m.text.equals("text of Hello Ann")));
    }

    @Test
    public void deleteMail() throws Exception {
        // L7
        seedMail(ann, 2000, "Hello Ann", "bob");
        MailVM vm = openMailTab();
        // deleteMails is given a mutable list of ids.
        run(vm, () -> vm.deleteMails(new ArrayList<>(Arrays.asList(2000))));
        assertTrue(member(ann).mails.stream().noneMatch(m -> m.id == 2000));
    }

    @Test
    public void contactsListTheAddressBook() throws Exception {
        // L8
        MailVM vm = openMailTab();
        Resource<unnamed.SuccessResult> contacts = run(vm, vm::fetchPlayerContacts);
        // The contacts source answers per category and player id; the address book holds only bob.
        List<Contact> book = contacts.getData().contactsData.getSource().findContacts("address_book", ann.id);
        assertEquals(1, book.size());
        assertEquals("bob", book.get(0).getName());
        // Bob joined just before Ann (friends) and both are in the world's tribe.
        assertEquals("bob", contacts.getData().contactsData.getSource().findContacts("friends", ann.id).get(0).getName());
        assertEquals("bob", contacts.getData().contactsData.getSource().findContacts("tribe", ann.id).get(0).getName());
    }

    @Test
    public void writeMailFromGameActionAndRefuseEmptyRecipient() throws Exception {
        // L4: the game's "write mail" link opens the write screen with the recipient filled in.
        game.onGameAction(new GameCallbacks.GameAction.NewMailAction("bob"));
        AppHost.idle();
        WriteNewMailFragment write = (WriteNewMailFragment) game.getSupportFragmentManager().findFragmentById(R.id.fullscreen_container);
        assertNotNull(write);
        assertEquals("bob", write.binding.form.recipientInput.getText().toString());
        write.binding.form.subjectInput.setText("Attack plan");
        write.binding.form.messageBody.setText("[b]Now[/b]");

        // An empty recipient is refused before any call.
        write.binding.form.recipientInput.setText("  ");
        write.binding.buttonBar.sendButton.performClick();
        AppHost.idle();
        Thread.sleep(300);
        AppHost.idle();
        assertTrue(member(bob).mails.stream().noneMatch(m -> m.subject.equals("Attack plan")));

        // With the recipient set back to bob, the same subject and BBCode body reach him
        // unchanged.
        write.binding.form.recipientInput.setText("bob");
        write.binding.buttonBar.sendButton.performClick();
        AppHost.await(() -> { synchronized (en1) { return member(bob).mails.stream().anyMatch(m -> m.subject.equals("Attack plan") && m.text.equals("[b]Now[/b]") && m.from.equals("ann")); } });
    }

    @Test
    public void bbCodeButtonsWrapTheSelection() throws Exception {
        // L4: B with the cursor at the start of a body shorter than its tag puts its tags there; I wraps the selected text.
        game.onGameAction(new GameCallbacks.GameAction.NewMailAction("bob"));
        AppHost.idle();
        WriteNewMailFragment write = (WriteNewMailFragment) game.getSupportFragmentManager().findFragmentById(R.id.fullscreen_container);
        android.widget.EditText body = write.binding.form.messageBody;
        // Cursor at 0 in "Hi": bold inserts "[b][/b]" there, so "Hi" now starts at index 7 and the
        // selection 7..9 covers it for italic.
        body.setText("Hi");
        body.setSelection(0);
        write.binding.form.boldButton.performClick();
        assertEquals("[b][/b]Hi", body.getText().toString());
        body.setSelection(7, 9);
        write.binding.form.italicButton.performClick();
        assertEquals("[b][/b][i]Hi[/i]", body.getText().toString());
    }

    @Test
    public void mailToAnUnknownPlayerShowsTheServersError() throws Exception {
        // L4: the write screen shows the server's refusal, not "Sending message was successful".
        game.onGameAction(new GameCallbacks.GameAction.NewMailAction("nobody"));
        AppHost.idle();
        WriteNewMailFragment write = (WriteNewMailFragment) game.getSupportFragmentManager().findFragmentById(R.id.fullscreen_container);
        write.binding.form.subjectInput.setText("Hi");
        write.binding.form.messageBody.setText("text");
        write.binding.buttonBar.sendButton.performClick();
        // Waits for a dialog that has a message view, because the latest dialog may not be the
        // error dialog yet.
        AppHost.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("Recipient nobody does not exist", String.valueOf(((android.widget.TextView) org.robolectric.shadows.ShadowDialog
                .getLatestDialog().findViewById(android.R.id.message)).getText()));
        assertTrue(member(bob).mails.stream().noneMatch(m -> m.subject.equals("Hi")));
        // Several recipients go joined with ";", each gets the mail.
        MailVM vm = openMailTab();
        // A recipient string joined with ";" delivers one mail to each name, here including the
        // sender herself.
        run(vm, () -> vm.sendNewMail("Both", "text", "bob;ann"));
        assertTrue(member(bob).mails.stream().anyMatch(m -> m.subject.equals("Both")));
        assertTrue(member(ann).mails.stream().anyMatch(m -> m.subject.equals("Both")));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw800dp-w800dp-h1280dp")
    public void tabletShowsATappedMailBesideTheList() throws Exception {
        // A tablet's mail tab shows the list and the tapped mail side by side (the tap doesn't navigate).
        seedMail(ann, 2000, "Hello Ann", "bob");
        seedMail(ann, 2001, "Second", "bob");
        MailVM vm = openMailTab();
        air.com.soldelin.staemme.game.mail.fragments.AllMailsFragment list =
                find(game.getSupportFragmentManager(), air.com.soldelin.staemme.game.mail.fragments.AllMailsFragment.class);
        // Waits for the list's adapter and for the loaded list to contain 2001, then settles so
        // this load does not overlap the click.
        AppHost.await(() -> list.mailAdapter != null && vm.mailList.mails.stream().anyMatch(m -> m.mailId == 2001));
        settle(vm);
        MailInfo second = vm.mailList.mails.stream().filter(m -> m.mailId == 2001).findFirst().get();
        // The click is given the item's index together with its list-item wrapper.
        list.onItemClick(vm.mailList.mails.indexOf(second), new unnamed.MailListItem.Mail(second));
        AppHost.await(() -> vm.state.result.getData() != null && vm.state.result.getData().html != null);
        AppHost.idle();
        air.com.soldelin.staemme.game.mail.fragments.DetailMailFragment pane =
                find(game.getSupportFragmentManager(), air.com.soldelin.staemme.game.mail.fragments.DetailMailFragment.class);
        assertNotNull(pane);
        // On this layout the detail pane is a child of the mail tab, and the nav destination stays
        // on the list.
        assertTrue(pane.getParentFragment() instanceof MailNavFragment);
        assertTrue(vm.state.result.getData().html, vm.state.result.getData().html.contains("text of Second"));
        assertEquals(android.view.View.VISIBLE, pane.binding.webView.getVisibility());
        assertEquals(R.id.allMailsFragment, NavHostFragment.findNavController(list).getCurrentDestination().getId());
    }
}
