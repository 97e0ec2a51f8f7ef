/*
 * Sends the accept-campaign call through the mail API with a body and hash built from the session
 * sid, the device form factor and the campaign id. A missing session or sid throws before any
 * request is made.
 */
package air.com.soldelin.staemme.game.crm

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.R
import unnamed.MailRequest

internal class AcceptCampaignDataCoroutine(
	private val viewModel: CrmViewModel,
	private val campaignId: String
) {

	suspend operator fun invoke() = viewModel.run {
		val session = account.worldSession ?: throw Exception()
		val sid = session.sid ?: throw Exception()
		val requestData = MailRequest.create(
			listOf(
				sid,
				if (GameApp.instance.resources.getBoolean(R.bool.is_tablet)) "tablet" else "phone",
				campaignId
			)
		)
		api.mailApi.acceptCampaign(requestData.body, requestData.hash, GameApp.instance.sessionToken)
	}

}
