package unnamed

import air.com.soldelin.staemme.utils.Resource
import kotlin.coroutines.Continuation
import unnamed.PaymentViewModel.Effect
import unnamed.PaymentViewModel.PaymentEvent
import unnamed.PaymentViewModel.PaymentState
import unnamed.PaymentViewModel.UiState

/**
 * PaymentViewModel's reaction to each payment event: the store screen's next state. A new effect is
 * handed out once (Resource.getIfNotReceived); a state that only changes the UI keeps the old one.
 */
class PaymentEventCollector(private val viewModel: PaymentViewModel, completion: Continuation<*>?) : suspend (PaymentEvent) -> Unit {
    override suspend fun invoke(event: PaymentEvent) {
        val state = viewModel.state
        fun ui(uiState: UiState) = PaymentState(state.action, state.products, uiState)
        fun effect(effect: Effect, uiState: UiState) = PaymentState(Resource.success(effect), state.products, uiState)
        viewModel.setState(
            when (event) {
                // Connected: the shop page loads (UiUpdateHandler checks billing first).
                is PaymentEvent.PaymentConnectionSuccess -> effect(Effect.OpenStore.INSTANCE, UiState.Loading.INSTANCE)
                is PaymentEvent.PaymentConnectionFailed -> ui(UiState.ConnectionError.INSTANCE)
                // Purchases left open are consumed by the service (requestPendingPurchases(true)).
                is PaymentEvent.PendingPurchaseRequestSuccess -> if (event.purchases.isEmpty()) return else ui(UiState.Restoring.INSTANCE)
                is PaymentEvent.ConsumePurchaseSuccess -> ui(UiState.Success.INSTANCE)
                // Paid and booked by the backend: the points are consumed, then Success (or PurchaseFailed).
                is PaymentEvent.PurchaseSubmittedToWallet -> {
                    viewModel.paymentService.consume(event.purchase)
                    ui(UiState.Loading.INSTANCE)
                }
                is PaymentEvent.PurchaseCancelled, is PaymentEvent.PurchasePending -> effect(Effect.HideLoading.INSTANCE, UiState.Content.INSTANCE)
                is PaymentEvent.PurchaseFailed -> effect(Effect.HideLoading.INSTANCE, UiState.Message(event.purchaseError.message ?: ""))
                // The shop page's products (StorePurchaseBridge.requestProducts): only fetched products can be bought.
                is PaymentEvent.PaymentProductsSuccess -> PaymentState(state.action, Resource.success(event.products), state.uiState)
                is PaymentEvent.PaymentProductsFailed -> ui(UiState.Message(event.error.message ?: ""))
                // Nothing on the store screen shows these.
                else -> return
            }
        )
    }
}
