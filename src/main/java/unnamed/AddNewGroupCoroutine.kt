package unnamed

import air.com.soldelin.staemme.GameApp

class AddNewGroupCoroutine(
        private val repository: MailRepository,
        private val groupInfo: MailRequest,
) {
    suspend operator fun invoke(): SuccessResult {
        val r =  repository.appContext.mailApi.addMailGroup(groupInfo.body, groupInfo.hash!!, GameApp.instance.sessionToken)
        // A response carrying an error becomes ApiException2, so callers only receive a
        // result on success.
        if (r.error != null) {
            throw ApiException2(r.error!!)
        }

        return SuccessResult().apply {
            this.response = r
        }
    }
}
