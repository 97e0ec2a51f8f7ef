/*
 * Reloads the premium offer list, keeps the selected offer in step with it, and then schedules the
 * next reload. Offers go to loading with the previous data kept. On success they are replaced; on
 * any exception they become an error that still holds the old data. The finally block reposts
 * refreshRunnable either way, so polling continues after failures.
 */
package air.com.soldelin.staemme.game.account

import air.com.soldelin.staemme.utils.Resource
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.getGenericErrorMessage

class PremiumFetchCoroutine(
    private val vm: AccountViewModel
) {

     suspend fun run() {
        vm.run {
            setState(
                state.copy(
                    offers = Resource.loading(state.offers.data)
                )
            )
            try {
                val offers = withContext(Dispatchers.IO) {
                    dispatcher.getPremiumOffers(sessionId!!)

                }

                // If the selected key is absent from the response, the selection is cleared below.
                val newOffer = offers.offers[state.selectedOffer?.key]




                setState(
                    state.copy(
                        offers = Resource.success(
                            withContext(Dispatchers.IO) {
                                dispatcher.getPremiumOffers(sessionId!!)
                            }
                        ),
                        selectedOffer = if (newOffer != null) {
                            state.selectedOffer!!.copy(
                                offer = newOffer
                            )
                        } else
                            null
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                setState(
                    state.copy(
                        offers = Resource.error(
                            state.offers.data,
                            e.getGenericErrorMessage()
                        )
                    )
                )
            } finally {
                // DAYS.toMillis(1) / 1440 is 86,400,000 / 1440 = 60,000 ms, which is one minute.
                handler.postDelayed(refreshRunnable, TimeUnit.DAYS.toMillis(1) / 1440)
            }
        }
    }

}
