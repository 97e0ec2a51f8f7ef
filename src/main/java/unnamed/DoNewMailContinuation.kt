/*
 * Sends a new mail for the mail view model. It publishes loading, then either success with the
 * repository result or an error resolved from the exception.
 */
package unnamed

import air.com.soldelin.staemme.utils.Resource
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MailVM.doNewMail(subject: String, body: String, recipient: String) {
    try {
        // A missing session id throws here, before loading is published, and the catch turns it
        // into an error state.
        val sid = store.getTypedValue(AppStorage.sidKey)!!
        publishState(state.copy(result = Resource.loading()))
        val request = MailRequest.create(listOf(sid, subject, body, recipient))
        val result = withContext(Dispatchers.IO) { repository.sendNewMail(request) }
        publishState(state.copy(result = Resource.success(result)))
    } catch (e: Exception) {
        publishState(state.copy(result = Resource.error(ErrorResolver.resolve(e))))
        Log.d(tag, "Do new mail error = ${e.message}")
    }
}
