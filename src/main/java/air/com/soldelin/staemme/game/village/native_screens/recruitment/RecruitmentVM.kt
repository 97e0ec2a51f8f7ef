/*
 * Holds one recruitment screen's state and reloads it when the village view model reports a new
 * village or a premium change. Each assignment to currentState is published through the state
 * LiveData, so every request and collector publishes by writing it. fetchJob marks a running load.
 */
package air.com.soldelin.staemme.game.village.native_screens.recruitment

import air.com.soldelin.common.response.recruitment.RecruitmentResponse
import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.utils.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.RecruitmentDataFetcher
import unnamed.getGenericErrorMessage
import unnamed.RecruitmentRepository
import unnamed.VillageWebViewModel

class RecruitmentVM(
	villageViewModel: VillageWebViewModel,
	val account: Account,
	recruitmentType: RecruitmentController.QueueAction,
	buildingType: RecruitmentRepository.BuildingType,
	val repository: RecruitmentRepository,
) : ViewModel() {
	// Awaited before every request is sent
	internal var previousJob: Job? = null

	internal var fetchJob: Job? = null

	data class State(
		val data: Resource<RecruitmentResponse>,
		val recruitmentType: RecruitmentController.QueueAction,
		val recruitmentBuildingType: RecruitmentRepository.BuildingType,
		val isPremium: Boolean,
		val currentVillage: String?,
	)

	val state = MutableLiveData<State>()

	/**
	 * Starts idle, non-premium and with no village. Its setter sets LiveData.value, so it must be
	 * written on the main thread.
	 */
	internal var currentState =
		State(
			data = Resource.idle(),
			recruitmentType = recruitmentType,
			recruitmentBuildingType = buildingType,
			isPremium = false,
			currentVillage = null,
		)
		set(value) {
			field = value
			state.value = currentState
		}

	private val villageIds =
		villageViewModel.state.asFlow().map {
			it.data?.currentVillage?.id
		}

	private val premiums =
		villageViewModel.state.asFlow().map {
			it.data?.premiumAccount
		}

	internal fun fetchData(villageId: String) {
		fetchJob?.cancel()
		fetchJob =
			viewModelScope.launch {
				try {
					previousJob?.join()
					currentState = currentState.copy(data = Resource.loading(currentState.data.data))

					val sid = account.worldSession!!.sid
					val buildingType = currentState.recruitmentBuildingType
					val type = currentState.recruitmentType

					val r =
						withContext(Dispatchers.IO) {
							RecruitmentDataFetcher(
								sid,
								villageId,
								buildingType,
								type,
								repository
							).fetch()
						}

					currentState = currentState.copy(
						data = Resource.success(r),
						currentVillage = villageId
					)
				} catch (e: CancellationException) {
					// Rethrown so a cancelled load neither shows an error nor runs the fetchJob =
					// null below, which would clear the reference to the newer job.
					throw e
				} catch (e: Exception) {
					// Unlike cancel and recruit, a failed load drops the old data but still
					// records the village, so a premium change can retry it.
					currentState =
						currentState.copy(
							data =
								Resource.error(
									error = e.getGenericErrorMessage(),
									data = null,
								),
							currentVillage = villageId
						)
				}

				// Cleared only on normal completion, which lets the premium collector tell whether
				// a load is in flight.
				fetchJob = null
			}
	}

	init {
		state.value = currentState

		viewModelScope.launch {
			// distinctUntilChanged reloads only when the village id actually changes, not on every
			// village state update.
			villageIds.filterNotNull().distinctUntilChanged().collect { villageId ->
				fetchData(villageId)
			}
		}

		viewModelScope.launch {
			premiums.filterNotNull().collect { premium ->
				if (currentState.isPremium != premium) {
					currentState =
						currentState.copy(
							data = currentState.data.copy(error = null),
							recruitmentType =
								if (premium) {
									currentState.recruitmentType
								} else {
									RecruitmentController.QueueAction.CONSTRUCT
								},
							isPremium = premium,
						)

					// A running load is not restarted; the refetch happens only when none is
					// active and a village is known.
					if (fetchJob == null) {
						currentState.currentVillage?.let { village ->
							fetchData(village)
						}
					}
				}
			}
		}
	}
}
