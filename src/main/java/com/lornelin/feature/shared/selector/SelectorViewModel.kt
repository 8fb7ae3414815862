/*
 * Saves a contractor profile update and reports its progress to the screen as UpdateState events.
 * saveContractor emits Loading on subscribe, then Success or ContractorLoadException, and finally
 * Finished once the call ends either way. On success the returned value goes to analytics and to
 * the contractor session before Success is sent. selectedIdsLiveData and initialIdsLiveData hold
 * the id lists that the selector screen seeds and observes.
 */
package com.lornelin.feature.shared.selector

import androidx.lifecycle.MutableLiveData

import com.lornelin.component.RxSchedulers
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.contractor.discovery.ContractorSession
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.contractor.profile.ContractorProfile
import com.lornelin.contractor.profile.UserUpdateService
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.util.extensions.scheduleNetworkToUISingle

open class SelectorViewModel (
    protected val contractorRepository: ContractorSession,
    private val profileUpdateService: UserUpdateService,
    protected val analyticsManager: AnalyticsTracker,
    val schedulers: RxSchedulers
) : ScopedViewModel() {

    val selectedIdsLiveData = MutableLiveData<List<String>?>()
    val initialIdsLiveData = MutableLiveData<List<String>?>()

    val stateEvents = SingleEventLiveData<UpdateState>()

    fun saveContractor(endPointType: String, updateRequestBody: ContractorProfile, isChanged: Boolean) {
        disposables.add(profileUpdateService.updateContractorFields(endPointType, updateRequestBody)
            .scheduleNetworkToUISingle(schedulers)
            .doOnSubscribe { stateEvents.value = UpdateState.Loading }
            .doFinally { stateEvents.value = UpdateState.Finished }
            .subscribe({
                analyticsManager.trackContractorProperty(it, isChanged)
                contractorRepository.prepareContractor(it)
                stateEvents.value = UpdateState.Success
            },{
                // The error event keeps the endpoint and body so the screen can retry the same
                // request.
                stateEvents.value = UpdateState.ContractorLoadException(endPointType, updateRequestBody, it.toServerErrorException())
            }))
    }

    sealed class UpdateState {
        object Loading : UpdateState()
        object Finished: UpdateState()
        object Success : UpdateState()
        data class ContractorLoadException(
            val endPointType: String,
            val updateRequestBody: ContractorProfile,
            val serverErrorException : ServerErrorException
        ) : UpdateState()
    }
}
