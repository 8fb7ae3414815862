/*
 * Loads the band or grade options for the selector screen. selectBandOrGrade first loads the
 * contractor, then fetches the profile options for the contractor's country code, role type and
 * stored trust id. When a band or grade is given, the list is trimmed to those at or below it. The
 * result is stored in dataSet and announced through viewState, and the failure case carries the
 * error as a ServerErrorException.
 */
package com.lornelin.feature.shared.selector.minbandorgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.profile.BandOrGrade
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.contractor.profile.UserUpdateService
import com.lornelin.locale.UserPreferences
import com.lornelin.profile.DataObject
import com.lornelin.contractor.discovery.ContractorSession
import com.lornelin.contractor.discovery.profile.ProfileCache
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.selector.SelectorViewModel
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import io.reactivex.Single

class MinBandOrGradeViewModel(
    private val dataSetRepository: ProfileCache,
    contractorRepository: ContractorSession,
    profileUpdateService: UserUpdateService,
    private val sharedPreferencesManager: UserPreferences,
    analyticsManager: AnalyticsTracker,
    schedulers: RxSchedulers
) : SelectorViewModel(contractorRepository, profileUpdateService, analyticsManager, schedulers) {

    /**
     * Holds the last loaded list so the activity can map selected ids back to items.
     */
    private val dataSetLiveData = MutableLiveData<List<BandOrGrade>>()

    /**
     * Emits load outcomes and is exposed read-only as viewState.
     */
    private val stateEvent = SingleEventLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = stateEvent

    val dataSet: LiveData<List<BandOrGrade>>
        get() = dataSetLiveData

    fun selectBandOrGrade(bandOrGrade: BandOrGrade?) {
        disposables += contractorRepository.loadContractor().flatMap { contractor ->
            fetchBandOrGrades(contractor, bandOrGrade)
        }
            .scheduleNetworkToUISingle(schedulers)
            .subscribe({
                // dataSet is set before the Loaded state is emitted, so an observer reacting to
                // that state can already read the list.
                dataSetLiveData.value = it
                stateEvent.value = ViewState.MinBandOrGradeLoaded(it)
            }, {
                // An error from either the contractor load or the profile fetch is converted and
                // reported instead of a list.
                stateEvent.value = ViewState.MinBandOrGradeLoadingFailed(it.toServerErrorException())
            })
    }

    private fun fetchBandOrGrades(contractor: DetailedUser, selectedBandOrGrade: BandOrGrade?): Single<List<BandOrGrade>> {
        return dataSetRepository.getProfile(contractor.countryCode, contractor.roleType, sharedPreferencesManager.userTrustId)
            .map {
                // Without a selected band or grade every option is kept. With one whose value is
                // 5, options with values 3, 5 and 7 become 3 and 5.
                if (selectedBandOrGrade == null) {
                    it.bandsOrGrades
                } else {
                    // Keep only the bands or grades not above the selected one
                    it.bandsOrGrades.filter { bandOrGrade ->
                        bandOrGrade.getValue() <= selectedBandOrGrade.getValue()
                    }
                }
            }
    }

    sealed class ViewState {
        data class MinBandOrGradeLoadingFailed(val exception: ServerErrorException) : ViewState()
        data class MinBandOrGradeLoaded(val data: List<DataObject>) : ViewState()
    }
}
