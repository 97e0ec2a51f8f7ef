package unnamed

/** The app's one stream of payment events: PaymentEventEmitter (the PaymentService's callbacks) emits, PaymentViewModel collects. */
object PaymentEventBus {
    @JvmField
    val events = EventStream()
}
