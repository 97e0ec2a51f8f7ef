/*
 * Moves one recruitment queue item on the server, then refetches the full recruitment data off the
 * main thread and publishes it as a success state. On any exception it keeps the existing data
 * with the locally reordered queues and an error message, and previousJob is cleared in every
 * case.
 */
package air.com.soldelin.staemme.game.village.native_screens.recruitment

import air.com.soldelin.common.response.recruitment.RecruitmentQueueItem
import air.com.soldelin.common.response.recruitment.RecruitmentResponse
import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.RecruitmentDataFetcher
import unnamed.getGenericErrorMessage

/**
 * Reorders the recruitment queue item and reloads recruitment data.
 * On failure, applies the reordered queues to the existing data.
 */
internal suspend fun RecruitmentVM.reorder(
    queueId: String,
    sourceIndex: Int,
    targetIndex: Int,
    reorderedQueues: LinkedHashMap<String, MutableList<RecruitmentQueueItem>>,
) {
    try {
        val sid = account.worldSession!!.sid
        // Without a selected village nothing is sent, and the finally block still clears
        // previousJob.
        val villageId = currentState.currentVillage ?: return

        withContext(Dispatchers.IO) {
            repository.reorderQueue(sid, villageId, queueId, sourceIndex, targetIndex)
        }

        // The whole data set is fetched again instead of patched locally, so the shown queue
        // reflects the server after the move.
        val response: RecruitmentResponse = withContext(Dispatchers.IO) {
            RecruitmentDataFetcher(
                account.worldSession!!.sid,
                currentState.currentVillage!!,
                currentState.recruitmentBuildingType,
                currentState.recruitmentType,
                repository,
            ).fetch()
        }

        currentState = currentState.copy(data = Resource.success(response))
    } catch (e: Exception) {
        val errorMessage = e.getGenericErrorMessage()

        // Show the reordered queues on top of the existing data
        val updatedData = currentState.data.data?.let { existingData ->
            existingData.copy(result = existingData.result.copy(queue = reorderedQueues))
        }

        // With no earlier data, updatedData is null and the error state carries no data.
        currentState = currentState.copy(data = Resource.error(updatedData, errorMessage))
    } finally {
        previousJob = null
    }
}
