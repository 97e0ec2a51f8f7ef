/*
 * Runs one account recovery request for a name or email and publishes its progress to the view
 * model as a loading state, then success with the reply's type or an error with a resolved
 * message. The network call runs on the IO dispatcher, and the state updates after it run back on
 * the caller's context.
 */
package unnamed

import air.com.soldelin.staemme.utils.Resource
import com.google.gson.JsonObject
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Account recovery by user name or email (`["android",{identifier}]`): the reply's text is shown
 * on success, the error text on failure.
 */
class RecoveryCoroutine(
    private val viewModel: ResourceStateViewModel,
    private val identifier: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setState(ResourceStateViewModel.State(Resource.loading()))
        try {
            val request = MailRequest.create(listOf("android", JsonObject().apply { addProperty("identifier", identifier) }))
            val response = withContext(Dispatchers.IO) {
                viewModel.dataSource.accountApi.requestRecovery(request.body, request.hash)
            }
            // A reply without a result becomes an exception, so the server's error text goes
            // through the same catch and ErrorResolver path as a network failure.
            val result = response.result ?: throw Exception(response.error)
            viewModel.setState(ResourceStateViewModel.State(Resource.success(result.type)))
        } catch (e: Exception) {
            val message = ErrorResolver.resolve(e)
            viewModel.setState(ResourceStateViewModel.State(Resource.error(message, message)))
        }
    }
}
