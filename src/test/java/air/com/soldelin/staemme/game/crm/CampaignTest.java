/*
 * Robolectric tests that drive the game screen's campaign flow against an in-process server host,
 * with player "ann" logged in on world "en1". Each test first waits for the CRM view model to
 * publish a ShowCampaign action. It then finds the dialog the screen opened under tag "campaign"
 * and checks that it carries that same campaign, so fetchedCampaign has to run before
 * showCampaign. The test acts on the dialog by closing it or tapping it. It then checks the server
 * member's flags and points, the reward dialog, and the page or fragment that the reward's button
 * opens.
 */
package air.com.soldelin.staemme.game.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.soldelin.staemme.AppHost;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.utils.Resource;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.GameWorld;
import stubs.server.Master;

/** Campaigns: interstitial fetched (K1), closed (K2), accepted with reward and call to action (K3), referral link (K4). */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {
    private AppHost host;
    /**
     * Server-side record of ann in en1; tests read its flags and points to see what the app
     * actually sent.
     */
    private GameWorld.Member me;
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        // A fresh host per test; the account has to exist before openGame, and the member is
        // looked up afterwards by ann's id.
        host = new AppHost();
        Master.Player ann = host.player("ann");
        game = host.openGame(host.account(ann, "en1"));
        me = host.server.worlds.get("en1").members.get(ann.id);
    }

    @After
    public void tearDown() {
        // Stops the host so that no server state or thread carries over into the next test.
        host.stop();
    }

    /** The game screen asks for the open campaign when it starts. */
    private CampaignDialogFragment.Campaign fetchedCampaign() throws Exception {
        CrmViewModel crm = game.getCrmViewModel();
        // The state can still be null before the screen's start-up fetch answers, so it is
        // null-checked before its data type is tested.
        AppHost.await(() -> crm.getCampaignState().getValue() != null
                && crm.getCampaignState().getValue().getData() instanceof CrmViewModel.CrmAction.ShowCampaign);
        return ((CrmViewModel.CrmAction.ShowCampaign) crm.getCampaignState().getValue().getData()).getCampaign();
    }

    /** The game screen opens the fetched campaign in its dialog (tag "campaign"); the banner is then shown. */
    private CampaignDialogFragment showCampaign(CampaignDialogFragment.Campaign campaign) throws Exception {
        // Waits for both the fragment under the tag and its hasCampaign flag, because the fragment
        // can be found before its banner is set.
        AppHost.await(() -> game.getSupportFragmentManager().findFragmentByTag("campaign") instanceof CampaignDialogFragment
                && ((CampaignDialogFragment) game.getSupportFragmentManager().findFragmentByTag("campaign")).hasCampaign);
        CampaignDialogFragment dialog = (CampaignDialogFragment) game.getSupportFragmentManager().findFragmentByTag("campaign");
        // The dialog must receive the fetched campaign as its "campaign" parcelable argument; the
        // comparison uses Campaign's equals.
        assertEquals(campaign, dialog.requireArguments().getParcelable("campaign"));
        return dialog;
    }

    @Test
    public void campaignIsFetchedWhenTheGameOpens() throws Exception {
        CampaignDialogFragment.Campaign campaign = fetchedCampaign();
        // These are the values the host's world serves for its welcome campaign.
        assertEquals("welcome", campaign.id);
        assertEquals("campaign_welcome", campaign.image);
        assertEquals(280, campaign.width);
        CampaignDialogFragment dialog = showCampaign(campaign);
        assertTrue(dialog.isAdded());
    }

    @Test
    public void closedCampaignIsIgnoredOnTheServer() throws Exception {
        CampaignDialogFragment dialog = showCampaign(fetchedCampaign());
        // Close, then "Hide" in the confirmation.
        dialog.binding.closeButton.performClick();
        // Lets the main looper show the confirmation dialog before it is taken as the latest one.
        AppHost.idle();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Closing clears campaignOpen without accepting, so the points stay at 300; compare 400
        // after acceptance.
        AppHost.await(() -> !me.campaignOpen);
        assertFalse(me.campaignAccepted);
        assertEquals(300, me.premiumPoints);
    }

    @Test
    public void acceptedCampaignGivesRewardAndItsCallToAction() throws Exception {
        CampaignDialogFragment dialog = showCampaign(fetchedCampaign());
        // A tap on the banner accepts the campaign.
        dialog.requireView().performClick();
        AppHost.await(() -> me.campaignAccepted);
        // 400 = 300 + 100, which matches the reward title below.
        assertEquals(400, me.premiumPoints);
        CrmViewModel crm = game.getCrmViewModel();
        // After acceptance the campaign state switches from ShowCampaign to a ShowDialog action
        // that carries the reward.
        AppHost.await(() -> crm.getCampaignState().getValue().getData() instanceof CrmViewModel.CrmAction.ShowDialog);
        CrmViewModel.CrmAction.ShowDialog reward = (CrmViewModel.CrmAction.ShowDialog) crm.getCampaignState().getValue().getData();
        assertEquals("100 premium points", reward.getTitle());
        // The game screen shows the reward; its button runs the call to action (screen_premium): the premium page.
        AppHost.idle();
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("Added to your account.", String.valueOf(((android.widget.TextView) shown.findViewById(android.R.id.message)).getText()));
        // The reward may be built as either an AppCompat or a platform AlertDialog; both branches
        // fetch the same positive button.
        android.widget.Button ok = shown instanceof AlertDialog ? ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE);
        ok.performClick();
        AppHost.idle();
        // The premium call to action starts an activity whose data URL names the premium screen.
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertNotNull(opened);
        assertTrue(String.valueOf(opened.getData()), String.valueOf(opened.getData()).endsWith("/game.php?screen=premium"));
    }

    @Test
    public void referralCallToActionOpensTheReferralPage() throws Exception {
        // K4: once the welcome gift was taken, the world offers the invite campaign; accepting it, the reward's button
        // runs its call to action (friend_invite): the referral page.
        CampaignDialogFragment welcome = showCampaign(fetchedCampaign());
        welcome.requireView().performClick();
        AppHost.await(() -> me.campaignAccepted);
        CrmViewModel crm = game.getCrmViewModel();
        AppHost.await(() -> crm.getCampaignState().getValue().getData() instanceof CrmViewModel.CrmAction.ShowDialog);
        AppHost.idle();
        // The reward is dismissed and the welcome dialog is removed synchronously, so the next
        // showCampaign lookup by tag finds the invite dialog rather than the old one.
        ShadowDialog.getLatestDialog().dismiss();
        game.getSupportFragmentManager().beginTransaction().remove(welcome).commitNow();
        // Asks the server again; ann's welcome was taken, so the world now answers with "invite".
        crm.fetchInterstitial();
        CampaignDialogFragment.Campaign invite = fetchedCampaign();
        assertEquals("invite", invite.id);
        CampaignDialogFragment dialog = showCampaign(invite);
        dialog.requireView().performClick();
        // Accepting the invite clears the member's inviteOpen flag.
        AppHost.await(() -> !me.inviteOpen);
        AppHost.await(() -> crm.getCampaignState().getValue().getData() instanceof CrmViewModel.CrmAction.ShowDialog);
        AppHost.idle();
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        android.widget.Button ok = shown instanceof AlertDialog ? ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE);
        ok.performClick();
        AppHost.idle();
        // Unlike the premium action, the referral action opens an in-app fragment tagged
        // "web_fragment", whose "url" argument holds the page.
        Fragment web = game.getSupportFragmentManager().findFragmentByTag("web_fragment");
        assertNotNull(web);
        assertTrue(web.requireArguments().getString("url").endsWith("/game.php?screen=settings&mode=ref&source=crm"));
    }
}
