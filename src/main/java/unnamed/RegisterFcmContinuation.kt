/*
 * Registers for push messages. It gets a token and stops quietly if the token is null or blank. It
 * reuses the stored identifier or creates one, then sends the client key, identifier, token and
 * user agent in a hashed MailRequest.
 */
package unnamed

import air.com.soldelin.staemme.GameApp
import android.webkit.WebSettings
import java.util.UUID

internal suspend fun AccountRepository.registerFCM(clientKey: String) {
    try {

        val token = AccountRepository.fetchPushToken()?.let { if (it.isBlank()) null else it } ?: return

        // The random UUID is saved on the first run, so later registrations send the same
        // identifier.
        val fcm = dataStore.getTypedValue(AppStorage.fcmKey) ?: dataStore.run {
            UUID.randomUUID().toString().also { putValue(AppStorage.fcmKey, it) }
        }

        val request = MailRequest.create(listOf(clientKey, fcm, token, WebSettings.getDefaultUserAgent(GameApp.instance.applicationContext)))
        coroutineScope.accountApi.registerPushToken(request.body, request.hash, GameApp.instance.sessionToken)
    } catch (e: Exception) {
        // registration failures are ignored
    }
}
