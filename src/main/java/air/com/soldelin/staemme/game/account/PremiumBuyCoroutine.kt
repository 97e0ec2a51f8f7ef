/*
 * Buys a premium offer for the current session and rebuilds the account screen state from fresh
 * server data. The network calls run on the IO dispatcher in order: the purchase first, then the
 * offer list. After both succeed, the village and repository are refreshed, and only then is a new
 * State set with the reloaded offers and a success message. Any exception, including a missing
 * session, keeps the current state but sets an error message and clears loading.
 */
package air.com.soldelin.staemme.game.account

import air.com.soldelin.staemme.game.account.AccountViewModel.State
import air.com.soldelin.staemme.game.account.AccountViewModel.UiEvent
import air.com.soldelin.staemme.game.model.Offer
import air.com.soldelin.staemme.game.village.GameVM
import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.getGenericErrorMessage

class PremiumBuyCoroutine(
    private val viewModel: AccountViewModel,
    private val productId: String,
    private val village: GameVM,
    private val offer: Offer,
) {

    suspend fun run() {
        with(viewModel) {

            try {
                withContext(Dispatchers.IO) {
                    // A null sessionId throws here, and the catch below turns that into an error
                    // message.
                    dispatcher.buyPremium(sessionId!!, productId)
                }


                val offers = withContext(Dispatchers.IO) {
                    dispatcher.getPremiumOffers(sessionId!!)
                }


                village.fetchData()
                repository.refresh()

                // The current selection is looked up by its key in the reloaded offers; if that
                // key is gone, the new state has no selected offer.
                val newOffer = offers.offers[state.selectedOffer?.key]


                val offerMessage = translationsManager.translate("Your %@ was successfully activated.")
                    .replace("%@", offer.name)

                setState(
                    State(
                        Resource.success(offers),
                        newOffer?.let {
                            state.selectedOffer?.copy(offer = it)
                        },
                        Resource.success(
                            UiEvent.ShowMessage(
                                offerMessage
                            )
                        ),
                        false
                    )
                )
            } catch (e: Exception) {
                setState(
                    state.copy(
                        action = Resource.success(
                            UiEvent.ShowMessage(
                                e.getGenericErrorMessage()
                                    ?: "Error"
                            )
                        ),
                        isLoading = false
                    )
                )
            }
        }
    }
}
