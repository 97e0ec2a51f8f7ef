/*
 * On invoke, runs one of three zero-argument actions. It either opens an in-app web page for
 * transferring points from the account screen, or returns the game activity's view-model factory,
 * or builds the folder picker's list controller. None of the branches keeps state between calls.
 */
package unnamed;

import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.account.AccountFragment;
import air.com.soldelin.staemme.game.account.AccountNavFragment;
import air.com.soldelin.staemme.game.reports.SelectFolderFragment;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.model.AuthResponse;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * One class backs several callbacks: variant picks the branch, and target is cast to that branch's
 * owner type.
 */
public final class FragmentAction implements Function0<Object> {
    /**
     * A variant of 0 expects an AccountFragment and 1 expects a GameActivity; any other value
     * expects a SelectFolderFragment. A target of the wrong type fails with ClassCastException at
     * the cast.
     */
    public final int variant;
    public final Object target;

    /**
     * The target comes first and the variant second, the reverse of the field order.
     */
    public FragmentAction(Object sessionProvider, int i) {
        this.variant = i;
        this.target = sessionProvider;
    }

    @Override
    public final Object invoke() {
        return execute();
    }

    public final Object execute() {
        int i = this.variant;
        Object sessionProvider = this.target;
        switch (i) {
            case 0:
                {
                    AccountFragment fragment = (AccountFragment) sessionProvider;
                    // The state is null until the live data holds a value. In that case, and when
                    // the account or session is missing or the session is banned, nothing is
                    // navigated and Unit is still returned.
                    GameVM.State state = fragment.getVillageViewModel().getStateLive().getValue();
                    if (state != null) {
                        Account account = state.getAccount();
                        if (account != null) {
                            AuthResponse.WorldSession session = account.worldSession;
                            if (session != null && !session.getBan()) {
                                Fragment parent = fragment.getParentFragment();
                                Fragment grandParent;
                                if (parent != null) {
                                    grandParent = parent.getParentFragment();
                                } else {
                                    grandParent = null;
                                }
                                AccountNavFragment navFragment;
                                // Navigation goes through the fragment two levels up. It proceeds
                                // only when that fragment is an AccountNavFragment, so a missing
                                // parent or grandparent also ends in no navigation.
                                if (grandParent instanceof AccountNavFragment) {
                                    navFragment = (AccountNavFragment) grandParent;
                                } else {
                                    navFragment = null;
                                }
                                if (navFragment != null) {
                                    List list = navFragment.getChildFragmentManager().getFragments();
                                    // The first child fragment is used as the navigation host; an
                                    // empty child list gives null and skips navigation.
                                    Fragment hostFragment = (Fragment) CollectionsKt.firstOrNull(list);
                                    if (hostFragment != null) {
                                        try {
                                            // Navigating to the graph's own id lands on its start
                                            // destination. Any failure is swallowed so that the
                                            // transfer-page navigation below still runs.
                                            NavHostFragment.findNavController(hostFragment).navigate(NavHostFragment.findNavController(hostFragment).getGraph().getId());
                                            Unit unit = Unit.INSTANCE;
                                        } catch (Throwable e) {}
                                        NavController controller = NavHostFragment.findNavController(hostFragment);
                                        TranslationManager translationsManager = navFragment.translationsManager;
                                        String title = translationsManager.translate("Transfer Points");
                                        Pair titleArg = new Pair<>("title", title);
                                        GameServerUrlProvider baseUrlForGameServer = navFragment.serverUrlProvider;
                                        Pair[] args = new Pair[2];
                                        args[0] = titleArg;
                                        // Plain concatenation puts nothing between the base URL
                                        // and the path, which begins with its own slash.
                                        String url = baseUrlForGameServer.getBaseUrl() + "/game.php?screen=premium&mode=transfer";
                                        args[1] = new Pair<>("url", url);
                                        // The destination receives the translated title and the
                                        // built URL in a bundle under the keys title and url.
                                        controller.navigate(air.com.soldelin.staemme.R.id.action_accountFragment_to_aboutWebFragment,
                                                BundleKt.bundleOf(args));
                                    }
                                }
                            }
                        }
                    }
                    // Variant 0 returns Unit whether or not it navigated.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    GameActivity gameActivity = (GameActivity) sessionProvider;
                    // Unlike variant 0, this branch returns a value to the caller: the activity's
                    // factory object.
                    return gameActivity.getVmFactory();
                }
            // case 2 was a lifecycle-observer lambda of the library, merged into this class; the
            // library holds it.
            default:
                {
                    SelectFolderFragment selectFolderFragment = (SelectFolderFragment) sessionProvider;
                    // The folder picker's list controller (the new-folder action goes to newFolder()).
                    return SelectFolderFragment.newFoldersController(selectFolderFragment);
                }
        }
    }
}
