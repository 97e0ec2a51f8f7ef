// Stands for kotlinx.coroutines.flow.MutableSharedFlow of the payment events (the payment event bus's type).
package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

class EventStream : MutableSharedFlow<PaymentViewModel.PaymentEvent> by MutableSharedFlow()
