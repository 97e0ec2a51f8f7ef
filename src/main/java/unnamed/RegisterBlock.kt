package unnamed

import air.com.soldelin.staemme.auth.repository.Account
import com.facebook.AccessToken
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Registers the Facebook user: the chosen game name with the Facebook email, the active
 * Facebook token standing in for a password.
 */
class RegisterBlock(
    private val credentials: Pair<String?, String>,
    private val repository: AccountRepository,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Account {
    override suspend fun invoke(scope: CoroutineScope): Account =
        repository.login(credentials.second, AccessToken.getCurrentAccessToken()?.token.orEmpty(), credentials.first.orEmpty(), null)
}
