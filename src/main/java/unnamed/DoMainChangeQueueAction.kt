package unnamed

import air.com.soldelin.staemme.GameApp
import unnamed.ApiRequest.MailRequest

class DoMainChangeQueueAction(
    private val hqRepository: HqRepository,
    private val request: MailRequest,
    private val forceSync: Boolean
) {
    suspend operator fun invoke(): ConstructionListModel {
        val bool =
            hqRepository.session.api()
                .changeQueue(
                    request.type,
                    request.sessionId,
                    GameApp.AppAccessor.getInstance().appToken
                )
        // A missing body counts as failure, and the error is expected to be non-null then.
        if (bool.body() == null) throw ApiException2(bool.error()!!)
        // Runs only after the error check, so a failed change still throws.
        if (forceSync) return hqRepository.fetchPair(request)

        val mainConstruction = bool.body()!!

        val isPremiumAccount =
            hqRepository.store.getValue(AppStorage.premiumAccountKey) as Boolean? ?: false

        return ConstructionListModel(mainConstruction, false, isPremiumAccount)
    }

}
