package unnamed

import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.utils.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The name-and-password login screen's state: the account a login gives (loading, success or the
 * error text). LoginCoroutine.kt runs the login.
 */
class LoginState(val loginRepository: AccountRepository) : ViewModel() {
    class Result(@JvmField val result: Resource<Account>)

    var state = Result(Resource.idle())
    val liveState = MutableLiveData(state)
}
