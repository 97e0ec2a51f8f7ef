/*
 * Loads the menu data from preferences on the IO dispatcher and reports progress through the view
 * model's state. It first sets a loading resource, then either the loaded data as success or the
 * exception's generic message as error. markLoading is called on the view model after either
 * outcome.
 */
package air.com.soldelin.staemme.game.menu

import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.getGenericErrorMessage

suspend fun getAllDataMenuCoroutine(viewModel: MenuViewModel) {
    try {
        viewModel.setState(
            MenuViewModel.MenuState.copy(
                viewModel.state, Resource.loading<Boolean>(), null, null, 6
            )
        )

        val data = withContext(Dispatchers.IO) {
            viewModel.preferences.loadMenuData()
        }

        viewModel.setState(
            MenuViewModel.MenuState.copy(
                viewModel.state, null, null, Resource.success(
                    data
                ), 3
            )
        )
        MenuViewModel.markLoading(viewModel)

    } catch (e: CancellationException) {
        // Rethrown so that cancelling the caller's scope stays a cancellation instead of turning
        // into an error state.
        throw e
    } catch (e: Exception) {
        viewModel.setState(
            MenuViewModel.MenuState.copy(
                viewModel.state, null, null, Resource.error<Any>(e.getGenericErrorMessage()), 3
            )
        )
        MenuViewModel.markLoading(viewModel)
    }
}
