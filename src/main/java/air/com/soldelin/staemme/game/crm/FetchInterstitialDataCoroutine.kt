/*
 * Requests the interstitial through the mail API with a body and hash built from the session sid
 * and the device form factor. A missing session or sid throws, and fetchInterstitial catches that
 * and posts nothing.
 */
package air.com.soldelin.staemme.game.crm

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.R
import unnamed.MailRequest

internal class FetchInterstitialDataCoroutine(
	private val viewModel: CrmViewModel
) {

	suspend operator fun invoke() = viewModel.run {
		val session = account.worldSession ?: throw Exception()
		val sid = session.sid ?: throw Exception()
		val request = MailRequest.create(
			listOf(
				sid,
				if (GameApp.instance.resources.getBoolean(R.bool.is_tablet)) "tablet" else "phone"
			)
		)
		api.mailApi.fetchInterstitial(request.body, request.hash, GameApp.instance.sessionToken)
	}

}
