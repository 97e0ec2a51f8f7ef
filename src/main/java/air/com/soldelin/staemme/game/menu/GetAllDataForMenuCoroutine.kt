package air.com.soldelin.staemme.game.menu

import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.fromThrowable

/**
 * Publishes loading, then the menu data or an error; the load flag is reset on both paths so
 * loading never stays set.
 */
suspend fun getAllDataMenuCoroutine(viewModel: MenuVM) {
    try {
        viewModel.setState(
            viewModel.state.copy(
                loadFlag = Resource.loading()
            )
        )

        // Preferences are read on the IO dispatcher, off the caller's thread.
        val data = withContext(Dispatchers.IO) {
            viewModel.preferences.loadMenuData()
        }

        viewModel.setState(
            viewModel.state.copy(
                menuData = Resource.success(
                    data
                )
            )
        )
        viewModel.resetLoadFlag()

    } catch (e: Exception) {
        viewModel.setState(
            viewModel.state.copy(
                menuData = Resource.error(fromThrowable(e))
            )
        )
        viewModel.resetLoadFlag()
    }
}
