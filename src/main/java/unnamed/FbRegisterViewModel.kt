package unnamed

import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.utils.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Registration of a Facebook user: the game name typed in the form (kept as password, the
 * credential FbRegisterFlow sends) and the account the registration gives.
 */
class FbRegisterViewModel(val accountRepository: AccountRepository) : ViewModel() {
    class UiState(@JvmField val resource: Resource<Account>)

    var password: String = ""
    var state = UiState(Resource.idle())
    @JvmField val stateLive = MutableLiveData(state)
}
