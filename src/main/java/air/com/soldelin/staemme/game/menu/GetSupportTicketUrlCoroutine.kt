package air.com.soldelin.staemme.game.menu

import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppStorage
import unnamed.MailRequest
import unnamed.fromThrowable

suspend fun getSupportTicketUrlCoroutine(viewModel: MenuVM) {
    try {

        // The request carries the stored sid as its only parameter.
        val worldId = viewModel.storage.getTypedValue<String>(AppStorage.sidKey)
        val request = MailRequest.create(listOf(worldId))
        // A missing result or url is published as a successful null url; only a thrown exception
        // becomes an error.
        val data = withContext(Dispatchers.IO) {
            viewModel.worldRepository.fetchSupportTicketUrl(request)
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
