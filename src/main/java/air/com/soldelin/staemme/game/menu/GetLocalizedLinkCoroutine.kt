package air.com.soldelin.staemme.game.menu

import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppStorage
import unnamed.MailRequest
import unnamed.fromThrowable

suspend fun getLocalizedLinkCoroutine(
    viewModel: MenuVM,
    identifier: String
) {
    try {
        // The token comes first in the request parameters, followed by the identifier.
        val token = viewModel.storage.getTypedValue<String>(AppStorage.masterTokenKey)
        val request = MailRequest.create(listOf(token, identifier))

        // A missing result or url still counts as success and publishes a null url.
        val data = withContext(Dispatchers.IO) {
            viewModel.worldRepository.fetchLocalizedLink(request)
        }.result?.url

        viewModel.setState(
            viewModel.state.copy(
                url = Resource.success(
                    data
                )
            )
        )

    } catch (e: Exception) {
        viewModel.setState(
            viewModel.state.copy(
                url = Resource.error(fromThrowable(e))
            )
        )
        viewModel.resetLoadFlag()
    }
}
