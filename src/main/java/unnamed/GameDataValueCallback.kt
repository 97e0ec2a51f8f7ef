/*
 * Parses the JSON string from the page's game data script into a VillageState and publishes it on
 * the view model's mutable state. Village, premium and resource fields are read in an inner block
 * whose failure only leaves them empty. A missing top-level field fails the whole parse and
 * publishes an error. A premium-flag save job is launched in the given scope for each state built,
 * and the waiting continuation is resumed whatever the outcome.
 */
package unnamed

import air.com.soldelin.common.response.game.village.allvillages.Village
import air.com.soldelin.staemme.utils.Resource
import android.webkit.ValueCallback
import com.google.gson.JsonParser
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

class GameDataValueCallback(
    private val repository: VillageWebViewModel,
    private val scope: CoroutineScope,
    private val continuation: CancellableContinuation<Unit>
) : ValueCallback<String> {

    override fun onReceiveValue(result: String?) {
        val stateFlow = repository.mutableState
        try {
            val json      = JsonParser.parseString(result).asJsonObject
            // Logged in means both app_screen and screen equal "overview"; if either is missing
            // this is false rather than an error.
            val isOverview = json.has("app_screen")
                && json.get("app_screen").asString == "overview"
                && json.has("screen")
                && json.get("screen").asString == "overview"

            var active = false
            var village: Village? = null
            // Any exception here gives null resources but keeps what was assigned before it; for
            // example, a missing Premium feature leaves village set and active false, and the
            // refresh signal may already have fired.
            val resources: VillageResources? = try {
                val v   = json.getAsJsonObject("village")
                village = Village(
                    v.getAsJsonPrimitive("id").toString(), v.getAsJsonPrimitive("x").asString,
                    v.getAsJsonPrimitive("y").asString, v.getAsJsonPrimitive("name").asString,
                    v.getAsJsonPrimitive("points").asString, "standard"
                )

                val player = json.getAsJsonObject("player")
                // A nonzero quest_progress emits on the refresh signal before the state is built.
                if (player.getAsJsonPrimitive("quest_progress").asInt != 0) repository.refreshSignal.value = Unit

                active = json.getAsJsonObject("features")
                    .getAsJsonObject("Premium")
                    .getAsJsonPrimitive("active").asBoolean

                VillageResources(
                    wood                = v.getAsJsonPrimitive("wood").asInt,
                    stone               = v.getAsJsonPrimitive("stone").asInt,
                    population          = v.getAsJsonPrimitive("pop").asInt,
                    maxPopulation       = v.getAsJsonPrimitive("pop_max").asInt,
                    iron                = v.getAsJsonPrimitive("iron").asInt,
                    storageMax          = v.getAsJsonPrimitive("storage_max").asInt
                )
            } catch (_: Exception) { null }

            // locale, screen and market are read outside the inner try, so a missing one jumps to
            // the outer catch and no state is built.
            val newState = VillageState(
                /* loggedIn  = */ isOverview,
                /* isPremium = */ active,
                /* locale    = */ json.get("locale").asString,
                /* cVillage  = */ village,
                /* screen    = */ json.get("screen").asString,
                /* market    = */ json.get("market").asString,
                /* resources = */ resources
            )

            scope.launch(block = PremiumFlagSaveContinuation(
                repository = repository,
                state      = newState
            ))
            stateFlow.value = Resource.success(newState)
        } catch (e: Exception) {
            // The error keeps the last published data, or null if there was none, so observers do
            // not lose it.
            val current = stateFlow.value?.data
            stateFlow.value = Resource.error(current, null)
        } finally {
            if (continuation.isActive) continuation.resume(Unit)
        }
    }
}
