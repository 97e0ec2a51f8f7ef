package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** A game world session: GameActivity reports Started when it takes over a world session. */
object GameSession {
    sealed class Event {
        object Started : Event()
    }
}

/** The game session events; the last one is replayed to a new collector. */
object GameSessionEvents {
    @JvmStatic
    val flow = MutableSharedFlow<GameSession.Event>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
