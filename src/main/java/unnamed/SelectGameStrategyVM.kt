/*
 * Holds the login-choice screen state and publishes each change through LiveData. Construction
 * blocks while it reads session data from the repository, and a guest account passed in leads
 * straight to a guest AccountLogin action. startLogin saves a preference flag and then opens auth,
 * or loads the account in viewModelScope and picks an email or account login. Every change goes
 * through setState, which keeps the field and the LiveData equal.
 */
package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.utils.Resource
import android.preference.PreferenceManager
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData as o62
import androidx.lifecycle.ViewModel as ClosableViewModel
import androidx.lifecycle.viewModelScope as scope
import com.hcaptcha.sdk.HCaptcha
import kotlin.text.isBlank as isValid
import unnamed.ErrorResolver.resolve
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SelectGameStrategyVM(
    account: Account?,
    val repository: AccountRepository,
    val captcha: HCaptcha,
    val guestAllowed: Boolean,
    val dataStore: AppStorage,
) : ClosableViewModel() {

    /**
     * Observers read from this, and it always holds the same object as state.
     */
    @JvmField val stateFlow = o62<State>()
    /**
     * Set in init before any other use, and it is the base that every copy() starts from.
     */
    internal lateinit var state: State


    data class State(
        @JvmField val action: Resource<Action>,
        @JvmField val hasGuestAccount: Boolean,
        val hasAccount: Boolean,
    ) {
        /**
         * Tells the screen where to navigate next, carried inside the Resource of State.action.
         */
        sealed interface Action {
            data object OpenAuth : Action
            class EmailLogin(
                val email: String
            ) : Action

            class AccountSelection(
                val account: Account?
            ) : Action

            class AccountLogin(
                val account: Account,
                val guest: Boolean
            ) : Action
        }
    }

    init {
        // runBlocking holds the constructing thread until both repository calls return, and
        // hasGuestAccount takes restoreSession's result while hasAccount takes isLoginBlocked's.
        state = runBlocking {
            val newState = State(
                action = Resource.idle(),
                hasGuestAccount = repository.restoreSession(),
                hasAccount = repository.isLoginBlocked()
            )

            stateFlow.value = newState
            newState
        }

        // A guest account given to the constructor replaces the idle action at once.
        if (account != null && account.type == AccountType.GUEST) {
            setState(
                state.copy(
                    action = Resource.success(
                        State.Action.AccountLogin(
                            account = account,
                            guest = true
                        )
                    )
                )
            )
        }

    }

    fun startLogin() {
        // The flag is saved before the branch, so it is set even when auth is opened instead.
        PreferenceManager.getDefaultSharedPreferences(GameApp.instance).edit {
            putBoolean("account", true)
            commit()
        }

        // With hasAccount false, no account is loaded and the screen goes to auth.
        if (!state.hasAccount) {
            setState(state.copy(action = Resource.success(State.Action.OpenAuth)))
            return
        }

        scope.launch {
            try {

                // Observers see the idle action while loadAccount runs.
                setState(
                    state.copy(
                        action = Resource.idle(),
                        hasGuestAccount = false
                    )
                )

                val account = repository.loadAccount()

                // isValid is isBlank, so this branch runs for an FB account whose master session
                // name is blank. A missing email or master session throws, and the catch below
                // handles it.
                if (account.type == AccountType.FB &&
                    account.masterSession!!.name.isValid()
                ) {
                    setState(
                        state.copy(
                            action = Resource.success(
                                State.Action.EmailLogin(
                                    email = account.email ?: throw Exception("No email")
                                )
                            )
                        )
                    )
                } else {
                    setState(
                        state.copy(
                            action = Resource.success(
                                State.Action.AccountLogin(
                                    account = account,
                                    guest = false
                                )
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                // The error goes out first and is then replaced by OpenAuth, so the state left
                // behind is OpenAuth.
                setState(
                    state.copy(
                        action = Resource.error(
                            error = resolve(e)
                        )
                    )
                )

                setState(state.copy(action = Resource.success(State.Action.OpenAuth)))
            }
        }
    }

    /**
     * The field is written before the LiveData, so observers and later copy() calls see the same
     * state.
     */
    fun setState(newState: State) {
        state = newState
        stateFlow.value = newState
    }
}
