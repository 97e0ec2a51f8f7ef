package unnamed

import air.com.soldelin.staemme.GameApp
import java.util.LinkedList

/**
 * Reorders an entry on the server and then reloads the session. Throws ApiException when a
 * response needed for the result has no body.
 */
suspend fun mainReorder(
        sessionRequestHelper: SessionRequestHelper,
        req: ApiRequest.ReorderRequest,
        url: String,
        village: String?,
        keepVillage: Boolean
    ): ConstructionListModel {

        // reorder
        val service = sessionRequestHelper.session.service()
        val responseReorder = service.reorderMain(
            req.type,
            req.id!!,
            GameApp.instance.sessionToken
        )

        if (responseReorder.body() == null) {
            throw ApiException(responseReorder.error()!!)
        }

        // Reload after the reorder so the list shows the new order.
        val (responseMain, responseAll) = sessionRequestHelper.loadSession(
            request = ApiRequest.of(listOf(url, village))
        )

        // Only responseAll is used on this path, so responseMain is not checked.
        if (!keepVillage) {
            val mainResponse = responseAll.body()!!
            val shouldShowProgress = sessionRequestHelper.store.getTypedValue(AppStorage.premiumAccountKey) ?: false
            return ConstructionListModel(mainResponse, false, shouldShowProgress)
        }

        if (responseMain.body() == null) {
            throw ApiException(responseMain.error()!!)
        }

        if (responseAll.body() == null) {
            throw ApiException(responseAll.error()!!)
        }

        val buildingQueue = LinkedList<BuildingQueueEntry>()
        // A null queue leaves the list empty.
        val buildings = responseAll.body()?.queue
        if (buildings != null) {
            buildingQueue.addAll(buildings)
        }

        val values = responseMain.body()!!.entries
        val shouldShowProgress = sessionRequestHelper.store.getTypedValue(AppStorage.premiumAccountKey) ?: false
        return ConstructionListModel(buildingQueue, values, true, shouldShowProgress)
    }
