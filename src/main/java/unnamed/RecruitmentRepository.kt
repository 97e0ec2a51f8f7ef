package unnamed

import air.com.soldelin.common.response.recruitment.RecruitmentResponse
import air.com.soldelin.staemme.GameApp
import androidx.lifecycle.MutableLiveData

/**
 * The recruitment screens' server calls (m/g/train_* and m/g/decomm_building), one method per call.
 * The last fetched answer is kept in [data].
 */
class RecruitmentRepository(val apiClient: AppContext) {

    /** The building whose units are listed (ALL: every recruiting building); its lowercase name goes into the requests. */
    enum class BuildingType { BARRACKS, STABLE, GARAGE, ALL }

    val data = MutableLiveData<RecruitmentResponse>()

    private val tag: String?
        get() = GameApp.instance.sessionToken

    fun update(response: RecruitmentResponse) {
        data.postValue(response)
    }

    /** m/g/train_building [sid, villageId, building]. */
    suspend fun getTrainBuilding(request: MailRequest): RecruitmentResponse =
        apiClient.mailApi.getTrainBuilding(request.body, request.hash, tag)

    /** m/g/decomm_building [sid, villageId, building]. */
    suspend fun decommissionBuilding(request: MailRequest): RecruitmentResponse =
        apiClient.mailApi.decommissionBuilding(request.body, request.hash, tag)

    /** m/g/train_do_train [count, sid, villageId, building, unitId]. */
    suspend fun recruit(count: Int, sid: String, villageId: String, building: BuildingType, unitId: String): RecruitmentResponse {
        val request = MailRequest.create(listOf(count, sid, villageId, building.name.lowercase(), unitId))
        return apiClient.mailApi.trainUnits(request.body, request.hash, tag)
    }

    /** m/g/train_cancel [sid, villageId, building, orderId]. */
    suspend fun cancelOrder(sid: String, villageId: String, building: BuildingType, orderId: String): RecruitmentResponse {
        val request = MailRequest.create(listOf(sid, villageId, building.name.lowercase(), orderId))
        return apiClient.mailApi.cancelTrain(request.body, request.hash, tag)
    }

    /** m/g/train_reorder [sid, villageId, queueId, from, to]. */
    suspend fun reorderQueue(sid: String, villageId: String, queueId: String, from: Int, to: Int): TrainReorderResponse {
        val request = MailRequest.create(listOf(sid, villageId, queueId, from, to))
        return apiClient.mailApi.reorderTrain(request.body, request.hash, tag)
    }
}
