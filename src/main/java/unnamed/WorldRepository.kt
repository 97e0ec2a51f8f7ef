package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.auth.activity.AuthActivity
import air.com.soldelin.staemme.auth.repository.Account
import android.content.Intent
import android.preference.PreferenceManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The signed-in account's world list as the master server sent it (pref "worlds", read by the
 * world list). Leaving the world list drops it.
 */
class WorldRepository private constructor() {
    fun reset() {
        PreferenceManager.getDefaultSharedPreferences(GameApp.instance).edit().remove("worlds").apply()
    }

    /**
     * The account tab's world row: back to this account's world list. The list shows the worlds of the master's last
     * login answer; an account logs in again on the way (SelectGameStrategyVM.startLogin), a guest, whom the list
     * takes as logged in, does so here, so the worlds it joined since are among its current worlds.
     */
    fun openWorldList(fragment: Fragment, account: Account, repository: AccountRepository) {
        fragment.lifecycleScope.launch {
            if (account.type == AccountType.GUEST) runCatching { repository.authGuest(repository.getOrCreateDeviceId(), null) }
                .onFailure { if (it is CancellationException) throw it }
            fragment.startActivity(Intent(fragment.requireContext(), AuthActivity::class.java).putExtra("account", account))
            fragment.requireActivity().finish()
        }
    }

    companion object {
        private val instance = WorldRepository()

        fun getInstance(): WorldRepository = instance
    }
}
