package unnamed;

import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.account.AccountFragment;
import air.com.soldelin.staemme.game.account.AccountNavFragment;
import air.com.soldelin.staemme.game.reports.FoldersController;
import air.com.soldelin.staemme.game.reports.SelectFolderFragment;
import air.com.soldelin.staemme.game.reports.SelectFolderFragment$NewFolderReference;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.model.AuthResponse;

import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

/**
 * One class backs four callbacks: variant picks the branch, and target is cast to that branch's
 * owner type.
 */
public final class FragmentAction implements NoArgFunction {
    public final int variant;
    public final SessionProvider target;

    public FragmentAction(SessionProvider sessionProvider, int i) {
        this.variant = i;
        this.target = sessionProvider;
    }

    @Override
    public final Object execute() {
        int i = this.variant;
        SessionProvider sessionProvider = this.target;
        // Variants 0 to 2 are explicit; any other value takes the folder-controller branch.
        switch (i) {
            case 0:
                {
                    AccountFragment fragment = (AccountFragment) sessionProvider;
                    GameVM.AccountState state = fragment.getGameVM().accountState.getValue();
                    if (state != null) {
                        Account account = state.account;
                        if (account != null) {
                            AuthResponse.WorldSession session = account.worldSession;
                            // The transfer screen is opened only for an existing world session
                            // that is not banned; otherwise nothing happens.
                            if (session != null && !session.getBan()) {
                                ScreenFragment parent = fragment.parentFragment;
                                ScreenFragment grandParent;
                                if (parent != null) {
                                    grandParent = parent.parentFragment;
                                } else {
                                    grandParent = null;
                                }
                                AccountNavFragment navFragment;
                                // The nav fragment must be exactly two levels up; any other
                                // ancestor skips navigation silently.
                                if (grandParent instanceof AccountNavFragment) {
                                    navFragment = (AccountNavFragment) grandParent;
                                } else {
                                    navFragment = null;
                                }
                                if (navFragment != null) {
                                    List list = navFragment.getChildFragmentManager().fragmentStore.getFragments();
                                    // The first child of the nav fragment is taken as the nav
                                    // host; an empty list skips navigation.
                                    ScreenFragment hostFragment = (ScreenFragment) ListUtils.firstOrNull(list);
                                    if (hostFragment != null) {
                                        // Navigates to the graph itself first; any error is
                                        // swallowed so the transfer screen below still opens.
                                        try {
                                            NavigationHelper.navigate(NavHostFragment.w0(hostFragment), NavHostFragment.w0(hostFragment).getGraph().id, null, 14);
                                            Unit2 unit = Unit2.INSTANCE;
                                        } catch (Throwable e) {}
                                        NavigationController controller = NavHostFragment.w0(hostFragment);
                                        TranslationsManager translationsManager = navFragment.translationsManager;
                                        // The title is looked up by its English text as the key.
                                        String title = translationsManager.translate("Transfer Points");
                                        Tuples.KeyValue titleArg = new Tuples.KeyValue<>("title", title);
                                        BaseUrlProvider baseUrlForGameServer = navFragment.baseUrlForGameServer;
                                        Tuples.KeyValue[] args = new Tuples.KeyValue[2];
                                        args[0] = titleArg;
                                        // The page address is the game server base URL plus this
                                        // fixed screen and mode query.
                                        String url = baseUrlForGameServer.getBaseUrl() + "/game.php?screen=premium&mode=transfer";
                                        args[1] = new Tuples.KeyValue<>("url", url);
                                        NavigationHelper.navigate(controller, air.com.soldelin.staemme.R.id.action_accountFragment_to_aboutWebFragment,
                                                BundleUtils.bundleOf(args), 12);
                                    }
                                }
                            }
                        }
                    }
                    // Variant 0 always returns Unit, whether or not navigation happened.
                    return Unit2.INSTANCE;
                }
            case 1:
                {
                    GameActivity gameActivity = (GameActivity) sessionProvider;
                    int companion = GameActivity.Companion;
                    // Variant 1 hands out the activity's view-model factory.
                    return gameActivity.getVmFactory();
                }
            case 2:
                // Each call adds another SessionObserver to the provider's lifecycle.
                sessionProvider.getLifecycle().addObserver(new SessionObserver(sessionProvider));
                return Unit2.INSTANCE;
            default:
                {
                    SelectFolderFragment selectFolderFragment = (SelectFolderFragment) sessionProvider;
                    // The method reference routes the new-folder action to newFolder().
                    return new FoldersController(new FolderSelectListener(selectFolderFragment), new FolderOptionsListener(selectFolderFragment),
                            new SelectFolderFragment$NewFolderReference(0, selectFolderFragment, SelectFolderFragment.class, "newFolder",
                            "newFolder()V", 0));
                }
        }
    }
}
