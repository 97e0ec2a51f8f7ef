/*
 * Keeps the worlds screen's state for one account in a LiveData. The constructor takes the account
 * from the saved-state handle and the worlds list from JSON stored under "worlds" in the default
 * shared preferences. It then publishes a State whose action is idle. State ties the account, the
 * worlds and one action resource together, and withAction copies it with only the action replaced.
 * ScreenAction subclasses are value objects whose equality and hash cover every field they hold.
 */
package unnamed;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.model.AuthResponse;
import air.com.soldelin.staemme.utils.Resource;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class AccountWorldsViewModel extends ClosableViewModel {
    public AppContext apiHolder;
    public final MutableLiveData<State> state = new MutableLiveData<>();
    public State lastState;

    /**
     * Throws a checked Exception when the handle has no "account" entry. With no "worlds"
     * preference stored, getString returns null and Gson turns a null string into null, so worlds
     * starts as null.
     */
    public AccountWorldsViewModel(SavedStateHandle appContext) throws Exception {
        final Account account = (Account) appContext.get("account");
        if (account == null) {
            throw new Exception("No account provided");
        }

        GameApp app = GameApp.instance;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(GameApp.Companion.getInstance());
        String worldsList = preferences.getString("worlds", null);
        AuthResponse.MasterSession.Worlds worlds = new Gson().fromJson(worldsList, AuthResponse.MasterSession.Worlds.class);
        State initialState = new State(account, worlds, Resource.idle());
        // The LiveData and lastState receive the same object; because setValue is used, the view
        // model has to be constructed on the main thread.
        state.setValue(lastState = initialState);
    }

    public abstract static class ScreenAction {
        public static final class OpenGameScreen extends ScreenAction {
            public final Account account;

            public OpenGameScreen(Account account) {
                this.account = account;
            }

            /**
             * Equality goes through CharMath.areEqual on the account, while hashCode calls
             * account.hashCode directly, so a null account throws there.
             */
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof OpenGameScreen)) {
                    return false;
                }
                OpenGameScreen openGameScreen = (OpenGameScreen) obj;
                return CharMath.areEqual(this.account, openGameScreen.account);
            }

            public int hashCode() {
                return this.account.hashCode();
            }

            public String toString() {
                return "OpenGameScreen(account=" + this.account + ")";
            }
        }

        public static final class OpenJoinToWorld extends ScreenAction {
            public final Account account;
            public final String gameServerUrl;
            public final String serverName;
            public final String url;

            public OpenJoinToWorld(Account account, String url, String serverName, String gameServerUrl) {
                this.account = account;
                this.url = url;
                this.serverName = serverName;
                this.gameServerUrl = gameServerUrl;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof OpenJoinToWorld)) {
                    return false;
                }
                OpenJoinToWorld openJoinToWorld = (OpenJoinToWorld) obj;
                return CharMath.areEqual(this.account, openJoinToWorld.account) && CharMath.areEqual(this.url, openJoinToWorld.url) && CharMath.areEqual(this.serverName, openJoinToWorld.serverName) && CharMath.areEqual(this.gameServerUrl, openJoinToWorld.gameServerUrl);
            }

            /**
             * Folds the four hashes with multiplier 31: g + 31 * (s + 31 * (u + 31 * a)). With
             * account hash 1, url 2, serverName 3 and gameServerUrl 4, this is (2 + 31) * 31 =
             * 1023, then (3 + 1023) * 31 = 31806, then + 4 = 31810. Any null field throws
             * NullPointerException.
             */
            public int hashCode() {
                return this.gameServerUrl.hashCode() + ThrowingHelpers.hashCombine(this.serverName, ThrowingHelpers.hashCombine(this.url, this.account.hashCode() * 31, 31), 31);
            }

            public String toString() {
                return "OpenJoinToWorld(account=" + this.account + ", url=" + this.url + ", serverName=" + this.serverName + ", gameServerUrl=" + this.gameServerUrl + ")";
            }
        }
    }

    public static final class State {
        public final Resource<ScreenAction> action;
        public final Account account;
        public final AuthResponse.MasterSession.Worlds worlds;

        /**
         * The unchecked cast stores a Resource of any ScreenAction subtype as
         * Resource<ScreenAction>; nothing is checked at run time.
         */
        public State(Account account, AuthResponse.MasterSession.Worlds worlds, Resource<? extends ScreenAction> resource) {
            this.account = account;
            this.worlds = worlds;
            this.action = (Resource<ScreenAction>) resource;
        }

        /**
         * Keeps account and worlds and swaps in the new action; the raw Resource parameter accepts
         * any Resource without a type check.
         */
        public static State withAction(State state, Resource resource) {
            return new State(state.account, state.worlds, resource);
        }

        public State withAction(Resource<? extends ScreenAction> resource) {
            return withAction(this, resource);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof State)) {
                return false;
            }
            State state = (State) obj;
            // Calls equals directly on account and action, so a null in either throws instead of
            // comparing; worlds may be null.
            return this.account.equals(state.account) && CharMath.areEqual(this.worlds, state.worlds) && this.action.equals(state.action);
        }

        /**
         * With account hash 1, worlds null (counted as 0) and action hash 2: (0 + 1 * 31) * 31 =
         * 961, plus 2 gives 963. A null worlds is tolerated, but a null account or action throws.
         */
        public int hashCode() {
            return this.action.hashCode() + (((this.worlds == null ? 0 : this.worlds.hashCode()) + (this.account.hashCode() * 31)) * 31);
        }

        public String toString() {
            return "State(account=" + this.account + ", worlds=" + this.worlds + ", action=" + this.action + ")";
        }
    }
}
