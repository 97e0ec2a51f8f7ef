/*
 * Publishes a loading state, then runs RegisterBlock with the email and the view model's password
 * on Dispatchers.IO. It publishes success with the returned account, or an error that
 * ErrorResolver builds from any caught exception. Each state is stored in viewModel.state before
 * being pushed to stateLive.
 */
package unnamed

import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.utils.Resource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FbRegisterFlow(private val viewModel: FbRegisterViewModel, private val email: String?, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) = register()

	suspend fun register() {
		val mutableLiveData = viewModel.stateLive
		try {
			val resource = Resource.loading<Account>()
			// The state is assigned first so that viewModel.state and the value observers receive
			// stay the same object.
			viewModel.state = FbRegisterViewModel.UiState(resource)
			mutableLiveData.setValue(viewModel.state)
			val accountRepository = viewModel.accountRepository
			val password = viewModel.password
			val pair = Pair(email, password)
			val registerBlock = RegisterBlock(pair, accountRepository, null)
			val account = withContext(Dispatchers.IO, registerBlock) as Account
			val resource2 = Resource.success(account)
			viewModel.state = FbRegisterViewModel.UiState(resource2)
			mutableLiveData.setValue(viewModel.state)
		} catch (e: Exception) {
			// Any exception from the loading publish through the success publish ends here,
			// including a failed cast of the block's result.
			val resource3 = Resource.error<Account>(ErrorResolver.resolve(e))
			viewModel.state = FbRegisterViewModel.UiState(resource3)
			mutableLiveData.setValue(viewModel.state)
		}
	}
}
