package unnamed

import air.com.soldelin.staemme.GameApp
import android.preference.PreferenceManager

/**
 * The signed-in account's world list as the master server sent it (pref "worlds", read by the
 * world list). Leaving the world list drops it.
 */
class WorldRepository private constructor() {
    fun reset() {
        PreferenceManager.getDefaultSharedPreferences(GameApp.instance).edit().remove("worlds").apply()
    }

    companion object {
        private val instance = WorldRepository()

        fun getInstance(): WorldRepository = instance
    }
}
