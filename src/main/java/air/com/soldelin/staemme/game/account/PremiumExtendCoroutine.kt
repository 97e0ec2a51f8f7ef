/*
 * Toggles automatic extension of the selected premium offer and syncs the result with the server.
 * Turning extension on is refused with a dismiss event when the duration cost is below the offer's
 * first price. Otherwise the flag is flipped at once with loading shown, and the server call runs
 * on the IO dispatcher. Then the village and repository are refreshed, offers are reloaded, and a
 * new State carries an activated or deactivated message. On failure the flipped flag is reverted
 * and loading cleared, with no user message. A selected offer is required; a null one throws
 * before the try.
 */
package air.com.soldelin.staemme.game.account

import air.com.soldelin.staemme.game.account.AccountViewModel.State
import air.com.soldelin.staemme.game.account.AccountViewModel.UiEvent
import air.com.soldelin.staemme.game.village.GameVM
import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PremiumExtendCoroutine(
    private val viewModel: AccountViewModel,
    private val durationCost: Long,
    private val village: GameVM,
) {

    suspend fun run() {
        with(viewModel) {

            val selectedOffer = state.selectedOffer!!
            // Extension counts as on for any non-null extend value other than "0".
            val extendActive = selectedOffer.offer.extend != null && selectedOffer.offer.extend != "0"
            if (!extendActive) {
                // turning the extension on requires at least the cost of the first price
                val cost = selectedOffer.offer.prices.firstOrNull()?.cost?.toLongOrNull() ?: 0L
                if (durationCost < cost) {
                    setState(
                        state.copy(
                            action = Resource.success(UiEvent.Dismiss.INSTANCE)
                        )
                    )
                    return
                }
            }



            try {
                // Without loaded offers or a matching entry the method returns silently, before
                // the loading flag is set.
                val offers = state.offers.data?.offers ?: return

                val entry = offers.entries.find {
                    it.value == state.selectedOffer?.offer
                } ?: return
                val offerId = entry.key

                setState(
                    state.copy(
                        selectedOffer = state.selectedOffer?.let {
                            it.copy(
                                offer = it.offer.copy(
                                    extend = if (extendActive) "0" else "1"
                                )
                            )
                        },
                        isLoading = true
                    )
                )

                val session = sessionId ?: throw IllegalStateException("No session")
                withContext(Dispatchers.IO) {
                    // The offer's map key is sent, and the requested flag is the inverse of the
                    // state read at the start.
                    dispatcher.setPremiumExtend(session, offerId, !extendActive)
                }

                village.fetchData()
                repository.refresh()


                val offers2 = withContext(Dispatchers.IO) {
                    dispatcher.getPremiumOffers(sessionId!!)
                }

                // Matched by name rather than by equality, since the reloaded offer's fields can
                // differ from the locally edited one.
                val newOffer = offers2.offers.values.find {
                    it.name == state.selectedOffer?.offer?.name
                }


                val offerMessage = if (!extendActive) {
                    val text = translationsManager.translate("Your %@ was successfully activated.")
                    // The name comes from the entry found before the toggle.
                    text.replace("%@", entry.value.name)
                } else {
                    val text =
                        translationsManager.translate("Your %@ was successfully deactivated.")
                    text.replace("%@", entry.value.name)
                }

                setState(
                    State(
                        Resource.success(offers2),
                        newOffer?.let {
                            state.selectedOffer?.copy(
                                offer = it
                            )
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
                e.printStackTrace()
                setState(
                    state.copy(
                        selectedOffer = state.selectedOffer?.let {
                            it.copy(
                                offer = it.offer.copy(
                                    extend = if (extendActive) "1" else "0"
                                )
                            )
                        },
                        isLoading = false
                    )
                )
            }
            return


        }
    }
}
