/*
 * Builds the world-selection list from a session's world groups, adding up to three sections in a
 * fixed order: current worlds, pre-registration worlds and other available worlds. Each non-empty
 * section gets a header model followed by one server model per world, and tapping a server hands
 * that world to the callback given to the constructor. The translated section title doubles as the
 * Epoxy id of the header and seeds the ids of its server rows.
 */
package air.com.soldelin.staemme.auth.adapters.selectworld

import air.com.soldelin.staemme.model.AuthResponse
import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import unnamed.CategoryHeaderModel
import unnamed.ServerModel
import unnamed.TranslationManager
import com.airbnb.epoxy.IdUtils as ViewIdUtils

class WorldsController(
    private val translationsManager: TranslationManager,
    private val onServerSelected: (AuthResponse.MasterSession.World) -> Unit
) : TypedEpoxyController<AuthResponse.MasterSession.Worlds>() {

    override fun buildModels(worlds: AuthResponse.MasterSession.Worlds?) {
        // With no data set yet, no models are built and the list stays empty.
        if (worlds == null) return

        createServerCategory(
            translationsManager.translate("My current worlds"),
            worlds.active, false
        )

        createServerCategory(
            translationsManager.translate("Pre-registration worlds"),
            worlds.prereg, true, false,
            translationsManager.translate("Pre-registration available")
        )

        createServerCategory(
            translationsManager.translate("Available worlds"),
            worlds.other, true, true,
            translationsManager.translate("Recommended")
        )
    }

    private fun createServerCategory(
        categoryId: String,
        servers: List<AuthResponse.MasterSession.World>,
        highlightable: Boolean,
        bestOnly: Boolean = false,
        caption: String = ""
    ) {
        // An empty group adds neither a header nor rows, so the whole section disappears.
        if (servers.isNotEmpty()) {
            val header = CategoryHeaderModel()
            header.title = ""
            header.id(categoryId)
            header.title = categoryId
            add(header)
        }
        servers.forEachIndexed { index, world ->
            val model = ServerModel()
            model.name = ""
            model.submenuText = ""
            // Model id: xorshift hash of the index plus 31 times the category's hash
            val categoryHash = ViewIdUtils.hashString64Bit(categoryId) * 31L
            var indexHash = index.toLong()
            indexHash = indexHash xor (indexHash shl 21)
            indexHash = indexHash xor (indexHash ushr 35)
            indexHash = indexHash xor (indexHash shl 4)
            // At index 0 the shifts leave 0, so the id equals the category hash; at index 1 the
            // steps give 0x200001, then 0x200001, then 0x2200011, which is added to it.
            model.id(indexHash + categoryHash)
            model.name = world.name
            // Current worlds never show the caption, pre-registration worlds always show it, and
            // available worlds show it only when `best` is set.
            model.submenuVisible = highlightable && ((bestOnly && world.best) || !bestOnly)
            // Only the exact string "1" marks a world active; any other value leaves it inactive.
            model.active = world.active == "1"
            model.submenuText = caption
            model.onClickListener = View.OnClickListener { onServerSelected(world) }
            add(model)
        }
    }
}
