/*
 * Asks the mail API to ignore the given interstitial campaign, then sets `loading`, waits one
 * second and calls `fetchInterstitial`. The request runs on the IO dispatcher, and each of the
 * three stages stops the function quietly if it fails.
 */
package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.R
import air.com.soldelin.staemme.game.crm.CrmViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun CrmViewModel.cancelCampaignCoroutine(campaignId: String) {
    try {
        withContext(Dispatchers.IO) {
            // With no world session id the throw reaches the catch below, so nothing is sent and
            // nothing is refetched.
            val sid = account.worldSession?.sid ?: throw Exception()
            val params = mutableListOf(
                sid,
                if (GameApp.instance.resources.getBoolean(R.bool.is_tablet)) "tablet" else "phone",
                campaignId,
            )
            val request = MailRequest.create(params)
            api.mailApi.ignoreInterstitial(request.body, request.hash, GameApp.instance.sessionToken)
        }
    } catch (e: Exception) {
        // If the request fails, the function returns before `loading` is set or anything is
        // refetched.
        return
    }
    try {
        loading = true
        // Cancelling the coroutine during this wait makes `delay` throw, which is caught here, so
        // `fetchInterstitial` is skipped.
        delay(1000)
    } catch (e: Exception) {
        return
    }
    try {
        fetchInterstitial()
    } catch (e: Exception) {}
}
