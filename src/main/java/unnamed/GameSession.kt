package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** A game world session: Started once the game's payment service is connected (PaymentEventEmitter). */
object GameSession {
    sealed class Event {
        object Started : Event()
    }
}

/** The game session events, for the collectors present when one is emitted (none is replayed to a later one). */
object GameSessionEvents {
    @JvmStatic
    val flow = MutableSharedFlow<GameSession.Event>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
