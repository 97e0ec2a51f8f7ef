/*
 * Fetches the support ticket url for the current world. The id stored under sidKey goes into a
 * MailRequest, and the repository call runs on the IO dispatcher. The url, or the exception's
 * generic message, is then stored in the menu state as success or error.
 */
package air.com.soldelin.staemme.game.menu

import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppStorage
import unnamed.MailRequest
import unnamed.supportTicketUrlCoroutine
import unnamed.getGenericErrorMessage

suspend fun getSupportTicketUrlCoroutine(viewModel: MenuViewModel) {
    try {

        val worldId = viewModel.interactor.getTypedValue(AppStorage.sidKey)
        val request = MailRequest.create(listOf(worldId))
        // A reply without a url throws in supportTicketUrlCoroutine and becomes an error.
        val data = withContext(Dispatchers.IO) {
            viewModel.worldRepository.supportTicketUrlCoroutine(request)
        }.url

        viewModel.setState(
            MenuViewModel.MenuState.copy(
                viewModel.state, null, Resource.success(
                    data
                ), null, 5
            )
        )

    } catch (e: CancellationException) {
        // Cancellation is rethrown so that a cancelled scope is not reported as a failed url
        // lookup.
        throw e
    } catch (e: Exception) {
        viewModel.setState(
            MenuViewModel.MenuState.copy(
                viewModel.state, null, Resource.error<String>(e.getGenericErrorMessage()), null, 5
            )
        )
        MenuViewModel.markLoading(viewModel)
    }
}
