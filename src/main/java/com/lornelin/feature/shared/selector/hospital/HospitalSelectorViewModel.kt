/*
 * Fetches the hospitals of a trust and turns each one into a DataObject holding its id and name.
 * It publishes the result in two ways: as a cached list the activity reads when finishing, and as
 * a one-off loaded or failed event. The subscription is added to the inherited disposables.
 */
package com.lornelin.feature.shared.selector.hospital

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.lookup.TrustHospitalLoader
import com.lornelin.profile.DataObject
import com.lornelin.contractor.discovery.ContractorSession
import com.lornelin.contractor.profile.UserUpdateService
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.component.RxSchedulers
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.selector.SelectorViewModel
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle

class HospitalSelectorViewModel(
    private val getHospitalsForTrust: TrustHospitalLoader,
    contractorRepository: ContractorSession,
    profileUpdateService: UserUpdateService,
    analyticsManager: AnalyticsTracker,
    schedulers: RxSchedulers
) : SelectorViewModel(contractorRepository, profileUpdateService, analyticsManager, schedulers) {
    /**
     * Null until the first successful load, and each later successful load replaces it.
     */
    private val hospitalsLiveData: MutableLiveData<List<DataObject>> = MutableLiveData()
    private val eventLiveData = SingleEventLiveData<HospitalState>()

    fun getEvents(): LiveData<HospitalState> = eventLiveData

    fun getHospitals(): LiveData<List<DataObject>> = hospitalsLiveData

    fun loadHospitals(trustId: String) {
        // Errors are converted to ServerErrorException and emitted as HospitalsFailed, and the
        // cached list is left as it was.
        disposables += getHospitalsForTrust.loadHospitals(trustId)
            .scheduleNetworkToUISingle(schedulers)
            .subscribe({ hospitals ->
                val mapped = hospitals.map { DataObject(it.id, it.name) }

                // The same mapped list goes to the cache and to the event, so the ids picked in
                // the adapter match the ones onDone looks up.
                hospitalsLiveData.value = mapped
                eventLiveData.value = HospitalState.HospitalsLoaded(mapped)
            },
                { throwable ->
                    eventLiveData.value = HospitalState.HospitalsFailed(throwable.toServerErrorException())
                })
    }

    sealed class HospitalState {
        data class HospitalsLoaded(val data: List<DataObject>) : HospitalState()
        data class HospitalsFailed(val exception: ServerErrorException) : HospitalState()
    }
}
