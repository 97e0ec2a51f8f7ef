/*
 * Reorders the main building queue on the server, then fetches downgrade data and construction
 * info for the url and village, and builds a ConstructionListModel from them.
 */
package unnamed

import air.com.soldelin.staemme.GameApp
import java.util.LinkedList

suspend fun mainReorder(
        sessionRequestHelper: HqRepository,
        req: MailRequest,
        url: String,
        village: String?,
        keepVillage: Boolean
    ): ConstructionListModel {

        // reorder
        val service = sessionRequestHelper.appContext.mailApi
        val responseReorder = service.reorderMain(
            req.body,
            req.hash,
            GameApp.instance.sessionToken
        )

        // A null result means the reorder failed, and the server's error message becomes the
        // exception text.
        if (responseReorder.result == null) {
            throw ApiException2(responseReorder.errorMessage!!)
        }

        // The follow-up request is built over the url and the village, which may be null.
        val request = MailRequest.create(listOf(url, village))
        val responseMain = service.getMainDowngrades(request.body, request.hash, GameApp.instance.sessionToken)
        // Both follow-up calls run whichever branch is taken below.
        val responseAll = service.requestConstructionInfo(request.body, request.hash, GameApp.instance.sessionToken)

        // Without keepVillage, only the construction info is checked and used, the downgrade
        // response is ignored, and the model gets false as its flag.
        if (!keepVillage) {
            val mainResponse = responseAll.result ?: throw ApiException2(responseAll.errorMessage!!)
            val shouldShowProgress = sessionRequestHelper.store.getTypedValue(AppStorage.premiumAccountKey) ?: false
            return ConstructionListModel(mainResponse, false, shouldShowProgress)
        }

        if (responseMain.result == null) {
            throw ApiException2(responseMain.errorMessage!!)
        }

        if (responseAll.result == null) {
            throw ApiException2(responseAll.errorMessage!!)
        }

        // The queue is copied into a LinkedList, so a null queue gives an empty list.
        val buildingQueue = LinkedList<BuildingQueueEntry>()
        val buildings = responseAll.result?.queue
        if (buildings != null) {
            buildingQueue.addAll(buildings)
        }

        // The result was checked for null above, and the premium-account flag falls back to false
        // when it is unset.
        val values = responseMain.result!!.items
        val shouldShowProgress = sessionRequestHelper.store.getTypedValue(AppStorage.premiumAccountKey) ?: false
        return ConstructionListModel(buildingQueue, values, true, shouldShowProgress)
    }
