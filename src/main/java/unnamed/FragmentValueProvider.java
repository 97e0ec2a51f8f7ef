/*
 * Supplies one of several values chosen by an integer kind, using target as the fragment to work
 * on. Kind 0 opens the cosmetics web page from the account screen and returns Unit. Kind 1 returns
 * the account fragment's settingsStore. Kind 3 builds a ReportsController wired to the reports
 * fragment. Every other kind resolves the reports tab that owns a category fragment. invoke only
 * delegates to provide, so each call repeats the work.
 */
package unnamed;

import androidx.navigation.NavController;

import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.account.AccountFragment;
import air.com.soldelin.staemme.game.account.AccountNavFragment;
import air.com.soldelin.staemme.game.reports.ReportsController;
import air.com.soldelin.staemme.game.reports.ReportsFragment;
import air.com.soldelin.staemme.game.reports.SelectCategoryFragment;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.model.AuthResponse;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import air.com.soldelin.staemme.game.reports.ReportsNavFragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import java.util.List;

// Supplies one of several lazily created values, selected by kind.
public final class FragmentValueProvider implements Function0<Object> {

    /**
     * Selects the switch branch in provide; the concrete type target must have depends on this
     * value.
     */
    public final int kind;
    public final Object target;

    public FragmentValueProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        return provide();
    }

    public final Object provide() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Navigation happens only when the village state, its account and a world session are
            // all present and the session is not banned; in every other case nothing happens and
            // Unit is still returned.
            case 0: {
                AccountFragment fragment = (AccountFragment) target;
                GameVM.State accountState = fragment.getVillageViewModel().getStateLive().getValue();
                if (accountState != null) {
                    Account account = accountState.getAccount();
                    if (account != null) {
                        AuthResponse.WorldSession worldSession = account.worldSession;
                        if (worldSession != null && !worldSession.getBan()) {
                            Fragment parent = fragment.getParentFragment();
                            Fragment grandParent;
                            // The account nav fragment is looked for two levels up, as the parent
                            // of the parent fragment; no navigation happens if it is not an
                            // AccountNavFragment.
                            if (parent != null) {
                                grandParent = parent.getParentFragment();
                            } else {
                                grandParent = null;
                            }
                            AccountNavFragment accountNavFragment;
                            if (grandParent instanceof AccountNavFragment) {
                                accountNavFragment = (AccountNavFragment) grandParent;
                            } else {
                                accountNavFragment = null;
                            }
                            if (accountNavFragment != null) {
                                List fragments = accountNavFragment.getChildFragmentManager().getFragments();
                                // The last fragment in the child manager is used as the current
                                // screen; an empty list leaves navigation out.
                                Fragment current = (Fragment) CollectionsKt.lastOrNull(fragments);
                                if (current != null) {
                                    // Return to the start destination first; failures are ignored.
                                    try {
                                        // Going to the graph's start destination first makes the
                                        // next navigate call start from the account screen's graph
                                        // root.
                                        NavHostFragment.findNavController(current).navigate(
                                                NavHostFragment.findNavController(current).getGraph().getStartDestination());
                                        Unit result = Unit.INSTANCE;
                                    } catch (Throwable e) {
                                    }
                                    NavController navController = NavHostFragment.findNavController(current);
                                    TranslationManager translationsManager = accountNavFragment.translationsManager;
                                    if (translationsManager == null) {
                                        // throwUninitializedPropertyAccessException always throws,
                                        // so the throw null after it is never reached.
                                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                                        throw null;
                                    }
                                    String title = translationsManager.translate("Cosmetics");
                                    Pair titleEntry = new Pair<>("title", title);
                                    GameServerUrlProvider baseUrlForGameServer = accountNavFragment.serverUrlProvider;
                                    if (baseUrlForGameServer == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("baseUrlForGameServer");
                                        throw null;
                                    }
                                    Pair[] entries = new Pair[2];
                                    entries[0] = titleEntry;
                                    // The URL is the game server base URL with the premium
                                    // cosmetics screen path appended, and it is passed with the
                                    // translated title as bundle arguments.
                                    String url = baseUrlForGameServer.getBaseUrl() + "/game.php?screen=premium&mode=cosmetics";
                                    entries[1] = new Pair<>("url", url);
                                    navController.navigate(
                                            air.com.soldelin.staemme.R.id.action_accountFragment_to_aboutWebFragment,
                                            BundleKt.bundleOf(entries));
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Returns settingsStore, or throws an uninitialized-property error under the name
                // vmFactory when it is null.
                NavigatorFactory vmFactory = ((AccountFragment) target).settingsStore;
                if (vmFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vmFactory");
                    throw null;
                }
                return vmFactory;
            }
            // case 2 was an image-pipeline (Fresco) producer lambda merged into this class; the
            // library holds it and no app code builds it.
            case 3: {
                ReportsFragment fragment = (ReportsFragment) target;
                // The controller gets a provider and a callback that both wrap the same fragment.
                ReportsController controller = new ReportsController(new ReportsProvider(fragment), new ReportsCallback(fragment));
                // Registering the fragment's scroll observer makes it hear adapter data changes
                // before the controller is returned.
                controller.getAdapter().registerAdapterDataObserver(fragment.scrollObserver);
                return controller;
            }
            // Any kind other than 0, 1 and 3 lands here, and target must then be a
            // SelectCategoryFragment.
            default: {
                // The reports tab (ReportsNavFragment) holds the reports view model; on phones it is
                // the grandparent, past the NavHostFragment.
                Fragment grandParent = ReportsNavFragment.ownerOf((SelectCategoryFragment) target);
                // A null owner throws NullPointerException here instead of being returned.
                grandParent.getClass();
                return grandParent;
            }
        }
    }
}
