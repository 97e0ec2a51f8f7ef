/*
 * Turns payment SDK callbacks into events on a shared bus. Each reporting callback wraps its
 * arguments in a PaymentEvent and launches the emission on its own scope, so a suspending bus
 * never blocks the SDK's calling thread. Initialization and continue-pending callbacks emit
 * nothing. A connection success also emits a game session Started event on a separate flow.
 */
package unnamed

import com.soldelin.core.frontend.payment.callbacks.PaymentCallbacks
import com.soldelin.core.frontend.payment.data.PaymentError
import com.soldelin.core.frontend.payment.data.PaymentProduct
import com.soldelin.core.frontend.payment.data.PaymentPurchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.PaymentEventBus.events as paymentEvents

/** Forwards payment SDK callbacks as events to [paymentEvents]. */
class PaymentEventEmitter : PaymentCallbacks {

    /**
     * Main.immediate starts the launched emission at once when already on the main thread,
     * otherwise it is posted there.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * Each event gets its own coroutine.
     */
    fun emit(event: PaymentViewModel.PaymentEvent) {
        scope.launch { paymentEvents.emit(event) }
    }

    override fun onInitializationSuccess() {
    }

    override fun onInitializationFailed(error: PaymentError) {
    }

    override fun onConnectSuccess() {
        // Sent through the immediate dispatcher, so on the main thread it goes out before the
        // session event below.
        emit(PaymentViewModel.PaymentEvent.PaymentConnectionSuccess.INSTANCE)
        // Connected: the game session's pending purchases can be requested (GameActivity collects this), once this
        // callback has returned; the billing client counts itself connected only after it.
        scope.launch(Dispatchers.Main) { GameSessionEvents.flow.emit(GameSession.Event.Started) }
    }

    override fun onConnectFailed(error: PaymentError) {
        emit(PaymentViewModel.PaymentEvent.PaymentConnectionFailed(error))
    }

    override fun onContinuePendingPurchasesFinished() {
    }

    override fun onPendingPurchasesRequestSuccess(purchases: List<PaymentPurchase>?) {
        // A null list becomes empty, so subscribers need no null check.
        emit(
            PaymentViewModel.PaymentEvent.PendingPurchaseRequestSuccess(
                purchases ?: emptyList()
            )
        )
    }

    override fun onPendingPurchasesRequestFailed(error: PaymentError) {
        emit(PaymentViewModel.PaymentEvent.PendingPurchaseRequestFailed(error))
    }

    override fun onProductsRequestSuccess(products: List<PaymentProduct>) {
        emit(PaymentViewModel.PaymentEvent.PaymentProductsSuccess(products))
    }

    override fun onProductsRequestFailed(error: PaymentError) {
        emit(PaymentViewModel.PaymentEvent.PaymentProductsFailed(error))
    }

    /**
     * Carries only the requested product IDs, not the products returned.
     */
    override fun onProductsRequestMismatch(requestedProductIds: List<String>) {
        emit(PaymentViewModel.PaymentEvent.PaymentRequestMismatch(requestedProductIds))
    }

    override fun onPurchasePending(purchase: PaymentPurchase) {
        emit(PaymentViewModel.PaymentEvent.PurchasePending(purchase))
    }

    override fun onPurchaseSubmittedToWallet(purchase: PaymentPurchase) {
        emit(PaymentViewModel.PaymentEvent.PurchaseSubmittedToWallet(purchase))
    }

    override fun onPurchaseCancelled(purchase: PaymentPurchase) {
        emit(PaymentViewModel.PaymentEvent.PurchaseCancelled(purchase))
    }

    override fun onPurchaseFailed(error: PaymentError, purchase: PaymentPurchase) {
        emit(PaymentViewModel.PaymentEvent.PurchaseFailed(error, purchase))
    }

    override fun onConsumeSuccess(purchase: PaymentPurchase) {
        emit(PaymentViewModel.PaymentEvent.ConsumePurchaseSuccess(purchase))
    }

    override fun onConsumeFailed(error: PaymentError, purchase: PaymentPurchase) {
        // Consume failures use the same PurchaseFailed event as purchase failures, so subscribers
        // cannot tell them apart by type.
        emit(PaymentViewModel.PaymentEvent.PurchaseFailed(error, purchase))
    }
}
