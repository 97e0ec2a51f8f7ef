package unnamed

import air.com.soldelin.staemme.GameApp

suspend fun doUpgradeBuilding(repository: SessionRequestHelper, request: MailRequest): ConstructionListModel {
    val session = repository.sessionProvider.getSession()
    val result = session.doUpgradeBuilding(request.building, request.id!!, GameApp.getInstance().sessionToken)
    // A missing payload means failure; its error is thrown instead.
    if (result.data() == null) {
        throw ApiException2(result.error()!!)
    }
    val data = result.data()!!
    val prefs = repository.store
    // Premium defaults to false when nothing is stored.
    val isPremium = prefs.getTypedValue(AppStorage.premiumAccountKey) ?: false
    return ConstructionListModel(data, false, isPremium)
}
