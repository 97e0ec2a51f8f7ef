package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.auth.repository.Account
import java.util.LinkedList

/**
 * The headquarters' server calls (m/g/main_*), one method per call. Each answer becomes the list
 * model the screen shows: the construction form, or the demolish form (downgrade options with the
 * building queue). Bodies are [sid, villageId, ...]; compact mode follows the stored premium flag.
 */
class HqRepository(
    val appContext: AppContext,
    val store: AppStorage,
    val account: Account
) {
    private val sid: String
        get() = account.worldSession!!.sid

    private val tag: String?
        get() = GameApp.instance.sessionToken

    private suspend fun isPremium(): Boolean = store.getTypedValue(AppStorage.premiumAccountKey) ?: false

    private fun request(vararg params: Any?): MailRequest = MailRequest.create(listOf(sid, *params))

    /** m/g/main_construction_info [sid, villageId]. */
    suspend fun fetchBuildData(request: MailRequest): ConstructionListModel {
        return ConstructionListModel(constructionInfo(request), false, isPremium())
    }

    /** m/g/main_downgrades [sid, villageId], with the queue of m/g/main_construction_info. */
    suspend fun fetchDemolishData(request: MailRequest): ConstructionListModel {
        val downgrades = appContext.mailApi.getMainDowngrades(request.body, request.hash, tag)
        val options = downgrades.result ?: throw ApiException2(downgrades.errorMessage ?: "")
        val queue = LinkedList<BuildingQueueEntry>()
        constructionInfo(request).queue?.let { queue.addAll(it) }
        return ConstructionListModel(queue, options.items, true, isPremium())
    }

    private suspend fun constructionInfo(request: MailRequest): ConstructionResult {
        val response = appContext.mailApi.requestConstructionInfo(request.body, request.hash, tag)
        return response.result ?: throw ApiException2(response.errorMessage ?: "")
    }

    /** Answers that carry the construction info again; in demolish mode the demolish form is reloaded. */
    private suspend fun toListModel(response: MainCancelResponse, villageId: String, isDemolish: Boolean): ConstructionListModel {
        val result = response.result ?: throw ApiException2(response.errorMessage ?: "")
        if (isDemolish) return fetchDemolishData(request(villageId))
        return ConstructionListModel(result, false, isPremium())
    }

    /** m/g/main_do_upgrade [sid, villageId, buildingId]. */
    suspend fun doUpgradeBuilding(villageId: String, buildingId: String): ConstructionListModel {
        return doUpgradeBuilding(this, request(villageId, buildingId))
    }

    /** m/g/main_cancel [sid, villageId, orderId, isDemolish]. */
    suspend fun cancelBuilding(villageId: String, id: String, isDemolish: Boolean): ConstructionListModel {
        val request = request(villageId, id, isDemolish)
        val response = appContext.mailApi.cancelMain(request.body, request.hash, tag)
        return toListModel(response, villageId, isDemolish)
    }

    /** m/g/main_reorder [sid, villageId, fromId, toId, isDemolish]. */
    suspend fun reorderMain(villageId: String, fromId: String, toId: String, isDemolish: Boolean): ConstructionListModel {
        return mainReorder(this, request(villageId, fromId, toId, isDemolish), sid, villageId, isDemolish)
    }

    /** m/g/main_change_queue [sid, villageId, level, isDemolish]. */
    suspend fun changeMainQueue(villageId: String, level: String, isDemolish: Boolean): ConstructionListModel {
        return DoMainChangeQueueAction(this, request(villageId, level, isDemolish), isDemolish)()
    }

    /** m/g/main_do_downgrade [sid, villageId, buildingId]; the demolish form is reloaded. */
    suspend fun downgradeOneLevel(villageId: String?, id: String?): ConstructionListModel {
        val request = request(villageId, id)
        val response = appContext.mailApi.doDowngrade(request.body, request.hash, tag)
        return toListModel(response, villageId!!, true)
    }

    /** m/g/main_rename [sid, villageId, name]. */
    suspend fun doRenameVillageName(villageId: String?, name: String?): ConstructionListModel {
        val request = request(villageId, name)
        val response = appContext.mailApi.renameMain(request.body, request.hash, tag)
        return toListModel(response, villageId!!, false)
    }
}
