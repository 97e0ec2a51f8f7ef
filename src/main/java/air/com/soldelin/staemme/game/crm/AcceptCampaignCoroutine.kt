/*
 * Accepts a CRM campaign and turns the server's answer into a CrmAction posted to the view model's
 * campaignState. The request runs on the IO dispatcher through AcceptCampaignDataCoroutine. If the
 * response carries a reward, the posted action is a ShowDialog with the reward's title and
 * description. Otherwise it is a HandleAction wrapping the cta handler. Any exception ends the
 * call without posting.
 */
package air.com.soldelin.staemme.game.crm

import air.com.soldelin.staemme.game.crm.CrmViewModel.CrmAction
import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AcceptCampaignCoroutine(
	private val viewModel: CrmViewModel,
	private val campaignId: String
) {

	suspend operator fun invoke() {
		viewModel.run {
			val buildResponse = try {
				withContext(Dispatchers.IO) {
					AcceptCampaignDataCoroutine(this@AcceptCampaignCoroutine.viewModel, campaignId).invoke()
				}
			} catch (ignored: Exception) {
				return@run
			}
			val reward = try {
				// The loading flag is cleared only once the request has returned, so the early
				// return above leaves it unchanged.
				loading = false
				buildResponse.result.reward
			} catch (ignored: Exception) {
				return
			}
			try {
				if (reward != null) {
					campaignState.value = Resource.success(
						CrmAction.ShowDialog(
							reward.title,
							reward.description,
							CrmViewModel.createAction(
								viewModel,
								buildResponse.result.cta
							)
						)
					)
					return
				}
				campaignState.value = Resource.success(
					CrmAction.HandleAction(
						CrmViewModel.createAction(viewModel, buildResponse.result.cta)
					)
				)
			} catch (ignored: Exception) {
			}
		}
	}

}
