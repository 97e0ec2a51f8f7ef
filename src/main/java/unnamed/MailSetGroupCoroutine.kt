/*
 * Sets a mail's group through repository on the IO dispatcher and publishes loading, then a
 * success or error result, into MailVM's state.
 */
package unnamed

import air.com.soldelin.staemme.utils.Resource
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MailVM.mailSetGroup(mailId: Int, groupId: Int) {
        try {
            // This is read before loading is published, so a failing store read goes straight to
            // the error state.
            val sid = store.getTypedValue(AppStorage.sidKey)
            publishState(state.copy(result = Resource.loading()))
            val request = MailRequest.create(listOf(sid, mailId, groupId))
            val mailDeletionResult = withContext(Dispatchers.IO) {
                repository.setGroup(request)
            }

            publishState(state.copy(result = Resource.success(mailDeletionResult)))
        } catch (exp: Exception) {
            publishState(state.copy(result = Resource.error(ErrorResolver.resolve(exp))))
            Log.e(tag, "Mail set group error = ${exp.message}")
        }
    }
