/*
 * Function0 that runs one of four fixed actions on a stored target, chosen by an int kind given at
 * construction. Kinds 0 and 2 return a fragment's vmFactory and throw if it was never set. Kind 1
 * loads quests for the current village session. Any other kind asks a parent NativeVillageFragment
 * to load a recruitment page. The target must have the type that its kind's branch casts to, or
 * invoke throws ClassCastException.
 */
package unnamed;

import air.com.soldelin.staemme.auth.fragments.AuthAccountFragment;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.quests.QuestsViewModel;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment;
import air.com.soldelin.staemme.model.AuthResponse;

public final class SwitchedSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 are matched exactly, and every other value takes
     * the default branch.
     */
    public final int kind;
    /**
     * Cast in invoke to AuthAccountFragment, GameActivity, MapSearchFragment or
     * RecruitmentFragment, depending on kind.
     */
    public final Object target;

    public SwitchedSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object obj = this.target;
        // Branches 1 and default return hk3.a after their side effect; branches 0 and 2 return the
        // factory itself.
        switch (kind) {
            case 0:
                AuthAccountFragment authAccountFragment = (AuthAccountFragment) obj;
                pq3 vmFactory = authAccountFragment.vmFactory;
                if (vmFactory != null) {
                    return vmFactory;
                }
                // Reached only when vmFactory is still null; this throws, so the throw null only
                // satisfies the compiler.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("vmFactory");
                throw null;
            case 1:
                GameActivity activity = (GameActivity) obj;
                int initialState = GameActivity.INITIAL_STATE;
                GameVM.VillageState state = activity.getVillageViewModel().villageState.d();
                // Quests load only if the whole chain of state, account, world session and sid is
                // non-null; otherwise nothing happens and hk3.a is still returned.
                if (state != null) {
                    Account account = state.account;
                    if (account != null) {
                        AuthResponse.WorldSession worldSession = account.worldSession;
                        if (worldSession != null) {
                            String sid = worldSession.getSid();
                            if (sid != null) {
                                QuestsViewModel questsViewModel = (QuestsViewModel) activity.questsViewModel.getValue();
                                // The village state is read again here instead of reusing state;
                                // getClass() on it throws NullPointerException if it has become
                                // null.
                                Object currentState = activity.getVillageViewModel().villageState.d();
                                currentState.getClass();
                                AuthResponse.MasterSession masterSession = ((GameVM.VillageState) currentState).account.masterSession;
                                // getClass() serves as a null check: a missing master session
                                // throws here instead of passing a bad player id.
                                masterSession.getClass();
                                questsViewModel.loadQuests(sid, masterSession.getPlayerId());
                            }
                        }
                    }
                }
                return hk3.a;
            case 2:
                pq3 vmFactory2 = ((MapSearchFragment) obj).vmFactory;
                if (vmFactory2 != null) {
                    return vmFactory2;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("vmFactory");
                throw null;
            default:
                RecruitmentFragment recruitmentFragment = (RecruitmentFragment) obj;
                R8Fragment parentFragment = recruitmentFragment.B;
                // When the parent fragment is not a NativeVillageFragment, the branch does nothing
                // and returns hk3.a.
                NativeVillageFragment nativeVillageFragment = parentFragment instanceof NativeVillageFragment ? (NativeVillageFragment) parentFragment : null;
                if (nativeVillageFragment != null) {
                    GameServerUrlProvider gameServerUrlProvider = recruitmentFragment.baseUrlForGameServer;
                    if (gameServerUrlProvider != null) {
                        // The page is the provider's base URL with the fixed game.php query
                        // appended after it.
                        nativeVillageFragment.loadUrl(gameServerUrlProvider.getUrl() + "/game.php?screen=train&mode=mass");
                    } else {
                        // Thrown only when the parent was found but baseUrlForGameServer was never
                        // set.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("baseUrlForGameServer");
                        throw null;
                    }
                }
                return hk3.a;
        }
    }
}
