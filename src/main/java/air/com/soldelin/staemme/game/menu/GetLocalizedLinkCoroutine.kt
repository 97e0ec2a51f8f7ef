/*
 * Fetches a localized link for an identifier. It builds a MailRequest from the stored master token
 * and the identifier, then sends the request body and hash to the account API on the IO
 * dispatcher. The returned url goes into the menu state as success, or the exception's generic
 * message goes in as error.
 */
package air.com.soldelin.staemme.game.menu

import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppStorage
import unnamed.MailRequest
import unnamed.getGenericErrorMessage

suspend fun getLocalizedLinkCoroutine(
    viewModel: MenuViewModel,
    identifier: String
) {
    try {
        val token = viewModel.interactor.getTypedValue(AppStorage.masterTokenKey)
        // The token comes first and the identifier second in the request list.
        val request = MailRequest.create(listOf(token, identifier))

        val data = withContext(Dispatchers.IO) {
            viewModel.worldRepository.delegate.accountApi.fetchLocalizedLink(request.body, request.hash)
        }.result?.url

        viewModel.setState(
            MenuViewModel.MenuState.copy(
                viewModel.state, null, Resource.success(
                    data
                ), null, 5
            )
        )

    } catch (e: CancellationException) {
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
