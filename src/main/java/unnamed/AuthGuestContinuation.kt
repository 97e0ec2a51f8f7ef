/*
 * Signs a device in as a guest by sending the device id and an optional captcha answer as a hashed
 * request. Status 2 returns a captcha challenge and stores nothing. Any other status stores the
 * session locale, the auto-login flag and the token, then returns a guest Account.
 */
package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.auth.repository.Account

import android.preference.PreferenceManager
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter

suspend fun AccountRepository.authGuest(
    deviceId: String, captcha: String?
): GuestAuthResult {
    // listOfNotNull drops a null captcha, so the first attempt sends only the device id.
    val request = MailRequest.create(listOfNotNull(deviceId, captcha))
    val result = coroutineScope.accountApi.authenticateGuest(request.body, request.hash)

    // With no result, the server error becomes the exception message, or an empty message if there
    // is none.
    val response =
        result.result ?: throw ApiException2(result.error ?: "")

    if (response.status == 2) {
        val captcha = response.captcha
        if (captcha == null) {
            val error = Exception("Unexpected missing fields on guest login")
            CrashReporter.getInstance().recordException(error)
            throw error
        }
        return GuestAuthResult.CaptchaRequired(captcha)
    }

    sessionStore.loadLocale(response.masterSession?.locale ?: "")
    dataStore.putValue(AppStorage.autoLoginKey, true)

    response.masterSession?.token?.let { storeToken(it) }
    response.masterSession?.playerId?.let {
        CrashReporter.getInstance().setCustomKey("Player", it)
    }

    // Status 3 marks the device as newly registered in the default shared preferences.
    if (response.status == 3) {
        PreferenceManager.getDefaultSharedPreferences(GameApp.instance).edit().apply {
            putBoolean("just_registered", true)
            commit()
            apply()
        }
    }

    return GuestAuthResult.Success(
        Account(null, true, AccountType.GUEST, response.masterSession, response.worldSession)
    )
}
