/*
 * Holds the CRM state that observers read from campaignState, along with the account and API
 * context that the request classes reach through run. fetchInterstitial loads an interstitial and
 * posts a ShowCampaign. AcceptCampaignCoroutine posts a ShowDialog or a HandleAction. createAction
 * maps a cta type string to a handler that is later invoked with the GameActivity.
 */
package air.com.soldelin.staemme.game.crm

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.R
import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.game.GameActivity
import air.com.soldelin.staemme.utils.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppContext
import unnamed.CashShopHandler
import unnamed.CasualTransferHandler
import unnamed.CrmCallback
import unnamed.ReferralLinkHandler
import unnamed.InventoryHandler
import unnamed.ItemShopHandler
import unnamed.PremiumExchangeHandler
import unnamed.PushNotificationsHandler
import unnamed.ResultLambda
import unnamed.UriHandler

class CrmViewModel(
	val account: Account,
	val api: AppContext
) : ViewModel() {

	/**
	 * Cleared by AcceptCampaignCoroutine after a successful request; nothing shown here sets it to
	 * true.
	 */
	var loading = false
	val campaignState: MutableLiveData<Resource<CrmAction>> = MutableLiveData()

	sealed class CrmAction {
		data class ShowDialog(
			val title: String,
			val description: String,
			val action: (GameActivity) -> Unit
		) : CrmAction()

		data class ShowCampaign(
			val campaign: CampaignDialogFragment.Campaign
		) : CrmAction()

		data class HandleAction(
			val action: (GameActivity) -> Unit
		) : CrmAction()
	}

	fun fetchInterstitial() {
		viewModelScope.launch {
			val buildResponse = try {
				// Only the request runs on IO, so campaignState.value is assigned back on
				// viewModelScope's main dispatcher, as LiveData requires.
				withContext(Dispatchers.IO) {
					FetchInterstitialDataCoroutine(this@CrmViewModel).invoke()
				}
			} catch (ignored: Exception) {
				return@launch
			}
			try {
				// A null data field posts nothing.
				buildResponse.data?.let { data ->
					val render = if (GameApp.instance.resources.getBoolean(R.bool.is_tablet)) {
						data.layouts.tablet
					} else {
						data.layouts.phone
					}
					val title = data.title
					val description = render.description
					val imageRef = render.imageRef
					val buttonText = render.buttonText
					val campaign = CampaignDialogFragment.Campaign(render.width, render.height, data.id, imageRef)
					campaignState.value = Resource.success(CrmAction.ShowCampaign(campaign))
				}
			} catch (ignored: Exception) {
			}
		}
	}

	companion object {

		@JvmStatic
		fun createAction(viewModel: CrmViewModel, cta: RewardData.Cta): (GameActivity) -> Unit {
			// Exact type names are checked first; for example, "uri" returns a UriHandler holding
			// the cta.
			when (cta.type) {
				"inventory" -> return InventoryHandler(0)
				"friend_invite" -> return ReferralLinkHandler()
				"casual_transfer" -> return CasualTransferHandler()
				"push_notifications" -> return PushNotificationsHandler()
				"uri" -> return UriHandler(cta)
				"cashShop" -> return CashShopHandler()
				"premium_exchange" -> return PremiumExchangeHandler()
				"itemShop" -> return ItemShopHandler()
			}
			// Any other type starting with "screen_" gets a ResultLambda carrying the cta, and
			// every remaining unknown type falls back to CrmCallback.
			return when {
				cta.type.startsWith("screen_") -> ResultLambda(0, cta) as (GameActivity) -> Unit
				else -> CrmCallback(viewModel)
			}
		}
	}

}
