package unnamed

import air.com.soldelin.staemme.game.GameActivity
import java.lang.ref.WeakReference

/** The in-app banner queue of the GameActivity on screen (set in its onCreate, cleared in onDestroy). */
object InAppNotifications {
    @JvmStatic
    var listener: ((String, (WeakReference<GameActivity>) -> Unit) -> Unit)? = null
}
