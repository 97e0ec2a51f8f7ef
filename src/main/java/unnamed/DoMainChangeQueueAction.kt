/*
 * Sends a queue change through the mail API with the request's body, hash and the app's session
 * token, and turns the reply into a ConstructionListModel.
 */
package unnamed

import air.com.soldelin.staemme.GameApp

class DoMainChangeQueueAction(
    private val hqRepository: HqRepository,
    private val request: MailRequest,
    private val forceSync: Boolean
) {
    suspend operator fun invoke(): ConstructionListModel {
        val bool =
            hqRepository.appContext.mailApi
                .changeQueue(
                    request.body,
                    request.hash,
                    GameApp.instance.sessionToken
                )
        if (bool.result == null) throw ApiException2(bool.errorMessage!!)
        // With forceSync, the reply's own result is ignored and the list is fetched again from the
        // repository.
        if (forceSync) return hqRepository.fetchDemolishData(request)

        val mainConstruction = bool.result!!

        val isPremiumAccount =
            hqRepository.store.getTypedValue(AppStorage.premiumAccountKey) ?: false

        return ConstructionListModel(mainConstruction, false, isPremiumAccount)
    }

}
