/*
 * Drives the account screens end to end against stub servers. Each test launches the splash
 * screen, follows its recorded intent into AuthActivity, then taps views and fills fields. After
 * each step it waits until the navigation host's last fragment or the next started activity shows
 * the expected screen. A fresh AppHost owns the stub server, whose master, worlds and Facebook
 * parts tests seed beforehand and inspect afterwards. Relaunch tests call launch twice in one
 * test, so the second start runs over whatever the first one stored.
 */
package air.com.soldelin.staemme.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

import air.com.soldelin.staemme.AppHost;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.activity.AuthActivity;
import air.com.soldelin.staemme.auth.fragments.AuthAccountFragment;
import air.com.soldelin.staemme.auth.fragments.ForgotPasswordFragment;
import air.com.soldelin.staemme.auth.fragments.JoinToWorldFragment;
import air.com.soldelin.staemme.auth.fragments.LoginFragment;
import air.com.soldelin.staemme.auth.fragments.RegistrationFragment;
import air.com.soldelin.staemme.auth.fragments.RegistrationWithFacebookFragment;
import air.com.soldelin.staemme.auth.fragments.SelectGameStrategyFragment;
import air.com.soldelin.staemme.auth.fragments.SelectMarketFragment;
import air.com.soldelin.staemme.auth.fragments.SelectWorldFragment;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.AndroidKeyStore;
import stubs.host.FacebookSignIn;
import stubs.server.Facebook;
import stubs.server.Master;

/** A1, A2, A3, A4, A5, A6, A7, A8, A9, A10, A12, A13, S4 (Facebook): from the launcher through the choice of how to play to the world list. */
@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest {
    /**
     * Created anew in setUp and stopped in tearDown, so players, guests and worlds on the stub
     * server never carry over from one test to the next.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStore.install();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Replays a cold start. It builds the splash screen, idles so it records its successor, then
     * builds AuthActivity from that intent and idles again so the first destination is attached.
     * Calling it a second time within a test gives a new start over the same storage and server.
     */
    private static AuthActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, next).setup().get();
        AppHost.idle();
        return auth;
    }

    /**
     * Takes the fragment added last to the navigation host's child manager as the screen on top;
     * the host is assumed to be the activity's first fragment. An empty child list makes get(-1)
     * throw, which is why waits poll this only after launch has idled.
     */
    private static Fragment top(AuthActivity auth) {
        NavHostFragment nav = (NavHostFragment) auth.getSupportFragmentManager().getFragments().get(0);
        List<Fragment> shown = nav.getChildFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    /**
     * Looks the id up only inside the fragment's own layout, fails at once if it is missing, and
     * idles after the click so handlers the click posted have run.
     */
    private static void click(Fragment f, int id) {
        View v = f.requireView().findViewById(id);
        assertNotNull(v);
        v.performClick();
        AppHost.idle();
    }

    /**
     * Reads the body of an alert-style dialog through the platform message view; a dialog without
     * that view makes getText fail on null.
     */
    private static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void guestPlaysAfterTheCaptcha() throws Exception {
        AuthActivity auth = launch();
        Fragment choice = top(auth);
        assertTrue(String.valueOf(choice), choice instanceof SelectGameStrategyFragment);
        // The labels are compared as rendered English text, so a change to these strings also
        // fails this test.
        assertEquals("Play as Guest", ((TextView) choice.requireView().findViewById(R.id.btn_guest_play)).getText().toString());
        assertEquals("Account", ((TextView) choice.requireView().findViewById(R.id.btn_account_play)).getText().toString());

        // The stub is set to require a captcha from guests before the tap that starts guest
        // sign-up.
        host.server.guestCaptcha = true;
        click(choice, R.id.btn_guest_play);
        // Once the world list shows, the fresh server is expected to hold the guest under
        // Guest1000, flagged as a guest and with a device key recorded.
        AppHost.await(() -> top(auth) instanceof SelectWorldFragment);
        Master.Player guest = host.server.master.byName("Guest1000");
        assertNotNull(guest);
        assertTrue(guest.guest);
        assertNotNull(guest.deviceKey);
        // The account reaches the world list as the parcelable argument "account", and its master
        // token must equal the one the stub issued.
        Account account = top(auth).requireArguments().getParcelable("account");
        assertEquals(guest.token, account.masterSession.getToken());
    }

    /** What the game's first page stores for the account (PremiumFlagSaveContinuation): its premium flag, here false. */
    private static void played(unnamed.AppStorage storage) throws Exception {
        // Calls the suspending putValue from Java by wrapping it in runBlocking with an empty
        // context. The lambda's second parameter is the continuation putValue needs, and
        // runBlocking returns only after the write completes.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, c) -> storage.putValue(unnamed.AppStorage.Companion.getPremiumAccountKey(), false, c));
    }

    @Test
    public void guestWhoPlayedComesBackOnRelaunch() throws Exception {
        // With no captcha required, the guest tap is expected to lead to a started activity rather
        // than to the world list.
        host.server.guestCaptcha = false;
        AuthActivity first = launch();
        // The storage is taken before the tap, while the choice screen is still on top and the
        // cast holds.
        unnamed.AppStorage storage = ((SelectGameStrategyFragment) top(first)).getViewModel().getDataStore();
        click(top(first), R.id.btn_guest_play);
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with getNextStartedActivity.
        AppHost.await(() -> shadowOf(first).peekNextStartedActivity() != null);
        Account guest = shadowOf(first).getNextStartedActivity().getParcelableExtra("account");
        // Marks the guest as having played before the relaunch below.
        played(storage);

        // Launched again, the guest goes back into its game.
        AuthActivity again = launch();
        // The second launch sees the same storage and stub server, and is expected to start the
        // game without any tap.
        AppHost.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        Account back = shadowOf(again).getNextStartedActivity().getParcelableExtra("account");
        assertEquals(guest.masterSession.getToken(), back.masterSession.getToken());
        // Checks that the relaunch reused the stored guest instead of signing up a further guest
        // under the next name.
        assertEquals(null, host.server.master.byName("Guest1001"));
    }

    @Test
    public void accountLoginWithNameAndPassword() throws Exception {
        // host.player seeds a player on the stub master; the login below succeeds with the
        // password "secret".
        Master.Player player = host.player("anna");
        AuthActivity auth = launch();
        click(top(auth), R.id.btn_account_play);
        AppHost.await(() -> top(auth) instanceof AuthAccountFragment);
        click(top(auth), R.id.btn_welcome_login);
        AppHost.await(() -> top(auth) instanceof LoginFragment);
        LoginFragment login = (LoginFragment) top(auth);

        // An empty field is refused before anything is sent.
        login.binding.userNameInput.setText("anna");
        // A password of only spaces gets the same local refusal as an empty one, and the dialog
        // appears after a plain idle, with no server round trip.
        login.binding.passwordInput.setText("  ");
        ((View) login.binding.topBar.actionThree).performClick();
        AppHost.idle();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("Please enter your username and password.", message(refused));
        refused.dismiss();

        // A wrong password shows the server's error.
        login.binding.passwordInput.setText("wrong");
        ((View) login.binding.topBar.actionThree).performClick();
        // The wait compares against the refused dialog, so it ends only when a new dialog
        // answering the server call is shown.
        AppHost.await(() -> ShadowDialog.getLatestDialog() != refused && ShadowDialog.getLatestDialog() != null);
        Dialog wrong = ShadowDialog.getLatestDialog();
        assertEquals("Wrong username or password", message(wrong));
        wrong.dismiss();

        // The same LoginFragment instance and binding are reused for the third attempt, now with
        // the seeded password.
        login.binding.passwordInput.setText("secret");
        ((View) login.binding.topBar.actionThree).performClick();
        AppHost.await(() -> top(auth) instanceof SelectWorldFragment);
        Account account = top(auth).requireArguments().getParcelable("account");
        assertEquals(player.token, account.masterSession.getToken());
    }

    @Test
    public void activeWorldLogsIntoTheGame() throws Exception {
        Master.Player player = host.player("bert");
        // Joining en1 on the stub before launch makes it an active world for the player, so
        // tapping it logs straight into the game.
        host.server.worlds.get("en1").join(player);
        AuthActivity auth = launch();
        LoginFragment login = openLogin(auth);
        login.binding.userNameInput.setText("bert");
        login.binding.passwordInput.setText("secret");
        ((View) login.binding.topBar.actionThree).performClick();
        AppHost.await(() -> top(auth) instanceof SelectWorldFragment);

        // "World 1" is the row label of en1; AppHost.worldRow finds that row in the list.
        AppHost.worldRow(top(auth), "World 1").performClick();
        AppHost.await(() -> shadowOf(auth).peekNextStartedActivity() != null);
        Intent game = shadowOf(auth).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        Account account = game.getParcelableExtra("account");
        assertEquals("en1", account.worldSession.getWorld().getServerName());
        // The world session's sid must be one the stub world holds, which shows that the login
        // reached that world's server.
        assertTrue(host.server.worlds.get("en1").sessions.containsKey(account.worldSession.getSid()));
    }

    /** Account -> Login -> name and password -> the world list. */
    private static LoginFragment openLogin(AuthActivity auth) throws Exception {
        click(top(auth), R.id.btn_account_play);
        AppHost.await(() -> top(auth) instanceof AuthAccountFragment);
        click(top(auth), R.id.btn_welcome_login);
        AppHost.await(() -> top(auth) instanceof LoginFragment);
        return (LoginFragment) top(auth);
    }

    @Test
    public void storedCredentialsLogInOnStart() throws Exception {
        Master.Player player = host.player("carl");
        AuthActivity first = launch();
        LoginFragment login = openLogin(first);
        login.binding.userNameInput.setText("carl");
        login.binding.passwordInput.setText("secret");
        ((View) login.binding.topBar.actionThree).performClick();
        AppHost.await(() -> top(first) instanceof SelectWorldFragment);
        // Finishing and idling tears the first activity down, so the second launch must sign in
        // from stored credentials alone, with no input.
        first.finish();
        AppHost.idle();

        AuthActivity again = launch();
        AppHost.await(() -> top(again) instanceof SelectWorldFragment);
        Account account = top(again).requireArguments().getParcelable("account");
        assertEquals(player.token, account.masterSession.getToken());
    }

    @Test
    public void forgottenPasswordAsksTheServer() throws Exception {
        Master.Player player = host.player("dora");
        AuthActivity auth = launch();
        LoginFragment login = openLogin(auth);
        login.binding.forgotPassword.performClick();
        AppHost.idle();
        // The wait after the idle allows the forgot-password screen to arrive after later looper
        // work.
        AppHost.await(() -> top(auth) instanceof ForgotPasswordFragment);
        Fragment forgot = top(auth);
        // A7: a refused name's error shows for a short while, then goes.
        ((TextView) forgot.requireView().findViewById(R.id.edt_user_name)).setText("nobody");
        // The unknown name is refused by the stub, and its error text is searched for anywhere
        // under the root view.
        click(forgot, R.id.btn_frg_psw_reset_password);
        AppHost.await(() -> AppHost.shows(forgot.requireView().getRootView(), "No account with this name or e-mail"));
        // Moving the main looper's clock forward five seconds runs the delayed hiding of the
        // error, which the next assertion expects gone.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertTrue(!AppHost.shows(forgot.requireView().getRootView(), "No account with this name or e-mail"));
        ((TextView) forgot.requireView().findViewById(R.id.edt_user_name)).setText("dora");
        click(forgot, R.id.btn_frg_psw_reset_password);
        // The stub records each recovery request on the player, and the first entry holds the name
        // typed.
        AppHost.await(() -> !player.recoveryRequests.isEmpty());
        assertEquals("dora", player.recoveryRequests.get(0));
        AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("A link to set a new password for dora was sent to d***@example.org.", message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void logoutReturnsToTheAccountScreens() throws Exception {
        Master.Player player = host.player("emil");
        // Skips the login screens: AppHost builds an account for the player in en1 and opens
        // GameActivity with it directly.
        GameActivity game = host.openGame(host.account(player, "en1"));
        // logout must finish the game activity and record an intent back to AuthActivity.
        game.logout();
        AppHost.await(game::isFinishing);
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void registrationMakesTheAccount() throws Exception {
        AuthActivity auth = launch();
        click(top(auth), R.id.btn_account_play);
        AppHost.await(() -> top(auth) instanceof AuthAccountFragment);
        click(top(auth), R.id.btn_welcome_registration);
        AppHost.await(() -> top(auth) instanceof RegistrationFragment);
        RegistrationFragment form = (RegistrationFragment) top(auth);
        ((TextView) form.requireView().findViewById(R.id.edt_user_name)).setText("fritz");
        ((TextView) form.requireView().findViewById(R.id.edt_password)).setText("secret1");
        ((TextView) form.requireView().findViewById(R.id.edt_email)).setText("fritz@example.org");
        // A captcha token the captcha service never issued is refused with the server's captcha error.
        unnamed.RegistrationViewModel vm = (unnamed.RegistrationViewModel) form.viewModelDelegate.getValue();
        // The view model is reached through the fragment's viewModelDelegate, so the token is set
        // without running the captcha widget.
        vm.setCaptchaToken("made-up");
        ((View) ((unnamed.WelcomeViewBinding) form.binding.topBar).actionThree).performClick();
        AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        // CAPTCHA_REFUSED is the stub's own error text, so the dialog is expected to pass the
        // server message through unchanged.
        assertEquals(Master.CAPTCHA_REFUSED, message(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();
        // With the token cleared, the second submit is accepted by the stub.
        vm.setCaptchaToken(null);
        ((View) ((unnamed.WelcomeViewBinding) form.binding.topBar).actionThree).performClick();
        // Success is checked on the server side: the player exists under the chosen name with the
        // e-mail that was typed.
        AppHost.await(() -> host.server.master.byName("fritz") != null);
        assertEquals("fritz@example.org", host.server.master.byName("fritz").email);
    }

    /**
     * Runs with the AndroidWebView shadow from the test stubs in place of the platform web view
     * that the join screen loads its page into.
     */
    @Test
    @Config(shadows = stubs.host.AndroidWebView.class)
    public void joiningAWorldOpensTheGameAfterConfirm() throws Exception {
        Master.Player player = host.player("gina");
        AuthActivity auth = launch();
        LoginFragment login = openLogin(auth);
        login.binding.userNameInput.setText("gina");
        login.binding.passwordInput.setText("secret");
        ((View) login.binding.topBar.actionThree).performClick();
        AppHost.await(() -> top(auth) instanceof SelectWorldFragment);
        // The player has not joined the world shown as "World 2", so the tap opens the join screen
        // instead of the game.
        AppHost.worldRow(top(auth), "World 2").performClick();
        AppHost.await(() -> top(auth) instanceof JoinToWorldFragment);
        JoinToWorldFragment join = (JoinToWorldFragment) top(auth);
        // The web view loads the join page; its redirect to the world's confirm page goes to the app's client.
        AppHost.await(() -> join.urlHandled);
        AppHost.await(() -> shadowOf(auth).peekNextStartedActivity() != null);
        Intent game = shadowOf(auth).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // The stub lists en2 among the player's worlds only after the join has gone through.
        assertTrue(player.worlds.contains("en2"));
    }

    @Test
    public void choosingAMarketShowsItsName() throws Exception {
        AuthActivity auth = launch();
        // Tapping the welcome header opens the market list.
        click(top(auth), R.id.layout_welcome);
        AppHost.await(() -> top(auth) instanceof SelectMarketFragment);
        // Markets are loaded the way the app loads them, and the last entry is chosen.
        java.util.List<unnamed.MarketInfo> markets = unnamed.MarketInfo.loadAll(auth);
        unnamed.MarketInfo chosen = markets.get(markets.size() - 1);
        ((SelectMarketFragment) top(auth)).onItemClick(0, chosen);
        AppHost.await(() -> top(auth) instanceof SelectGameStrategyFragment);
        AppHost.idle();
        assertTrue(AppHost.shows(top(auth).requireView(), chosen.getName()));
        // The choice is persisted: the default shared preferences hold the market URL under
        // key_master_api_url.
        assertEquals(chosen.getUrl(), android.preference.PreferenceManager.getDefaultSharedPreferences(auth)
                .getString("key_master_api_url", null));
    }

    @Test
    public void oldInstallGuestKeyIsCarriedOver() throws Exception {
        // Lays down what an older install leaves behind: a prefs file under Local Store naming the
        // second market's server, and a FirstLogin preference holding a Base64-encoded key.
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        unnamed.MarketInfo market = unnamed.MarketInfo.loadAll(app).get(1);
        java.io.File prefs = new java.io.File(app.getApplicationInfo().dataDir + "/com.soldelin.staemme/Local Store/app.prefs");
        prefs.getParentFile().mkdirs();
        java.nio.file.Files.writeString(prefs.toPath(), "{\"server\":\"" + market.getUrl() + "\"}");
        // commit writes synchronously, so the preference is in place before the launch reads it.
        app.getSharedPreferences("com.soldelin.staemme", android.content.Context.MODE_PRIVATE).edit()
                .putString("FirstLogin", android.util.Base64.encodeToString("xxold-device-key".getBytes(), android.util.Base64.DEFAULT)).commit();

        // The launch alone, with no tap, is expected to sign up a guest using the old key.
        AuthActivity auth = launch();
        AppHost.await(() -> host.server.master.byName("Guest1000") != null);
        // The stub must receive the stored string without its first two characters.
        assertEquals("old-device-key", host.server.master.byName("Guest1000").deviceKey);
        // Once its contents are carried over, the old prefs file no longer exists.
        assertTrue(!prefs.exists());
        // Back on the start screen, its header shows the market carried over.
        AppHost.await(() -> top(auth) instanceof SelectWorldFragment);
        ((View) ((SelectWorldFragment) top(auth)).binding.topBar.backButton).performClick();
        AppHost.await(() -> top(auth) instanceof SelectGameStrategyFragment);
        AppHost.idle();
        assertTrue(market.getName(), AppHost.shows(top(auth).requireView(), market.getName()));
    }

    /** Account -> "Play with Facebook" -> the user signs in with Facebook. */
    private static void signInWithFacebook(AuthActivity auth, AppHost host, Facebook.User user) throws Exception {
        click(top(auth), R.id.btn_account_play);
        AppHost.await(() -> top(auth) instanceof AuthAccountFragment);
        click(top(auth), R.id.btn_welcome_facebook);
        // FacebookSignIn completes the sign-in the Facebook button started, answering as the given
        // stub user.
        FacebookSignIn.signIn(auth, host.server.facebook, user);
    }

    @Test
    public void facebookLoginOfAKnownPlayerShowsTheWorldList() throws Exception {
        Facebook.User user = host.server.facebook.addUser("Ida Lund", "ida@example.org");
        Master.Player player = host.player("ida");
        // Linking the stub user's id to the seeded player makes the Facebook sign-in land on that
        // existing account.
        player.facebookId = user.id;
        AuthActivity auth = launch();
        // The storage is taken now, while the choice screen is on top, so the played mark can be
        // written later.
        unnamed.AppStorage storage = ((SelectGameStrategyFragment) top(auth)).getViewModel().getDataStore();
        signInWithFacebook(auth, host, user);
        AppHost.await(() -> top(auth) instanceof SelectWorldFragment);
        Account account = top(auth).requireArguments().getParcelable("account");
        assertEquals(player.token, account.masterSession.getToken());
        // S4: the device's push token reaches the master under the player's token.
        AppHost.await(() -> !player.pushTokens.isEmpty());

        // After playing, the next start signs in with the Facebook token again.
        played(storage);
        // The relaunch must reach the world list by itself, under the same player token.
        AuthActivity again = launch();
        AppHost.await(() -> top(again) instanceof SelectWorldFragment);
        assertEquals(player.token, ((Account) top(again).requireArguments().getParcelable("account")).masterSession.getToken());
    }

    @Test
    public void facebookUserNewToTheGameRegistersAName() throws Exception {
        // This Facebook user has no linked player, so sign-in leads to the name form instead of
        // the world list.
        Facebook.User user = host.server.facebook.addUser("Jan Holm", "jan@example.org");
        AuthActivity auth = launch();
        signInWithFacebook(auth, host, user);
        AppHost.await(() -> top(auth) instanceof RegistrationWithFacebookFragment);
        RegistrationWithFacebookFragment form = (RegistrationWithFacebookFragment) top(auth);
        form.binding.edtUserName.setText("janh");
        ((View) form.binding.topbar.actionThree).performClick();
        AppHost.await(() -> top(auth) instanceof SelectWorldFragment);
        Master.Player player = host.server.master.byName("janh");
        assertEquals(user.id, player.facebookId);
        // Only the name is typed into the form; the e-mail comes from the Facebook user the stub
        // holds.
        assertEquals("jan@example.org", player.email);
        Account account = top(auth).requireArguments().getParcelable("account");
        assertEquals(player.token, account.masterSession.getToken());
    }
}
