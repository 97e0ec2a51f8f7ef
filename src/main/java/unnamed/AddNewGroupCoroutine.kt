package unnamed

import air.com.soldelin.staemme.GameApp

class AddNewGroupCoroutine(
        private val repository: MailRepository,
        private val groupInfo: RequestBuilder.MailRequest,
) {
    suspend operator fun invoke(): GroupResult {
        val r =  repository.apiProvider.getGameService().addMailGroup(groupInfo.body, groupInfo.signature!!, GameApp.getInstance().sessionToken)
        // A response carrying an error becomes ApiException2, so callers only receive a
        // GroupResult on success.
        if (r.error != null) {
            throw ApiException2(r.error!!)
        }

        return GroupResult().apply {
            this.response = r
        }
    }
}
