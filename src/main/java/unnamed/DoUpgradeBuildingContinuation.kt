/*
 * Sends an upgrade request with the session token and wraps the returned data and the stored
 * premium flag in a ConstructionListModel.
 */
package unnamed

import air.com.soldelin.staemme.GameApp

suspend fun doUpgradeBuilding(repository: HqRepository, request: MailRequest): ConstructionListModel {
    val session = repository.appContext.mailApi
    val result = session.doUpgrade(request.body, request.hash, GameApp.instance.sessionToken)
    // A null result is a failure, and the server's error message is thrown.
    if (result.result == null) {
        throw ApiException2(result.errorMessage!!)
    }
    val data = result.result!!
    val prefs = repository.store
    val isPremium = prefs.getTypedValue(AppStorage.premiumAccountKey) ?: false
    return ConstructionListModel(data, false, isPremium)
}
