package unnamed

import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.utils.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The auth activity's Facebook sign-in: once Facebook gives a token, the account is loaded from the
 * master server with it (AccountRepository.loadAccount).
 */
class LoginViewModel(val repository: AccountRepository) : ViewModel() {
    @JvmField val loginState = MutableLiveData<Resource<Account>>(Resource.idle())

    fun loginWithFacebook() {
        viewModelScope.launch {
            loginState.value = Resource.loading()
            loginState.value = try {
                Resource.success(repository.loadAccount())
            } catch (e: Exception) {
                Resource.error(ErrorResolver.resolve(e))
            }
        }
    }

    fun onFacebookError(message: String?) {
        loginState.value = Resource.error(message)
    }
}
