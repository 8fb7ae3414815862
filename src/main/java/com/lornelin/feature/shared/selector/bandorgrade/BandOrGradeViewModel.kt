/*
 * Loads the bands or grades for a user type and country from the profile cache and publishes them
 * in two ways. One is a data set that the activity reads when building its result. The other is a
 * one-off loaded or failed event that drives the list. The request is scheduled through
 * scheduleNetworkToUISingle, and its subscription joins the inherited disposables.
 */
package com.lornelin.feature.shared.selector.bandorgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.profile.DataObject
import com.lornelin.contractor.discovery.ContractorSession
import com.lornelin.contractor.discovery.profile.ProfileCache
import com.lornelin.contractor.profile.UserUpdateService
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.profile.BandOrGrade
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.selector.SelectorViewModel
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import javax.inject.Inject

class BandOrGradeViewModel(
    private val dataSetRepository: ProfileCache,
    contractorRepository: ContractorSession,
    profileUpdateService: UserUpdateService,
    analyticsManager: AnalyticsTracker,
    schedulers: RxSchedulers
) : SelectorViewModel(contractorRepository, profileUpdateService, analyticsManager, schedulers) {

    /**
     * Holds the last loaded list so the activity can map selected ids back to full BandOrGrade
     * objects. It stays null until a load succeeds.
     */
    private val dataSetLiveData: MutableLiveData<List<BandOrGrade>> = MutableLiveData()
    /**
     * Field-injected, so it must be set before loadBandsOrGrades runs, because its userTrustId is
     * sent with each request.
     */
    @Inject lateinit var sharedPreferencesManager: UserPreferences

    fun getDataSet(): LiveData<List<BandOrGrade>> = dataSetLiveData

    private val events = SingleEventLiveData<BandOrGradeState>()

    fun loadBandsOrGrades(userType: BaseUser.UserType, countryCode: String) {
        disposables += dataSetRepository.getProfile(countryCode, userType, sharedPreferencesManager.userTrustId)
            .scheduleNetworkToUISingle(schedulers)
            .subscribe({
                // The data set is set before the event, so by the time the activity reacts, onDone
                // can already find the items.
                dataSetLiveData.value = it.bandsOrGrades
                events.value = BandOrGradeState.BandOrGradeLoaded(it.bandsOrGrades)
            }, {
                // Every failure is converted to a ServerErrorException, so the activity handles a
                // single error type.
                events.value = BandOrGradeState.BandOrGradeLoadingFailed(it.toServerErrorException())
            })
    }

    sealed class BandOrGradeState {
        /**
         * Typed as DataObject so the shared adapter can take it. A list of BandOrGrade fits here
         * because Kotlin's List is covariant.
         */
        data class BandOrGradeLoaded(val data: List<DataObject>) : BandOrGradeState()
        data class BandOrGradeLoadingFailed(val exception: ServerErrorException) : BandOrGradeState()
    }

    fun getEvents(): LiveData<BandOrGradeState> = events
}
