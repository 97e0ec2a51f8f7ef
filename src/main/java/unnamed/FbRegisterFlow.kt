package unnamed

import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.utils.Resource

internal class FbRegisterFlow(private val viewModel: FbRegisterViewModel, private val email: String?) {
	suspend fun register() {
		val mutableLiveData = viewModel.getMutableState()
		// Loading is published before registering. Every outcome then replaces it with either
		// success or error.
		try {
			val resource = Resource.ResourceFactory.loading()
			viewModel.setState(FbRegisterViewModel.UiState(resource))
			mutableLiveData.setValue(viewModel.getState())
			val accountRepository = viewModel.getAccountRepository()
			val password = viewModel.getPassword()
			val pair = Tuples.Pair2(email, password)
			val registerBlock = RegisterBlock(pair, accountRepository, null)
			// The result is cast to Account, and a mismatch lands in the catch below.
			val account = CoroutineBuilders.runInContext(jl0.b, registerBlock) as Account
			val resource2 = Resource.ResourceFactory.success(account)
			viewModel.setState(FbRegisterViewModel.UiState(resource2))
			mutableLiveData.setValue(viewModel.getState())
		} catch (e: Exception) {
			val resource3 = Resource.ResourceFactory.error<Nothing>(NavigationUtils.resolveError(e))
			viewModel.setState(FbRegisterViewModel.UiState(resource3))
			mutableLiveData.setValue(viewModel.getState())
		}
	}
}
