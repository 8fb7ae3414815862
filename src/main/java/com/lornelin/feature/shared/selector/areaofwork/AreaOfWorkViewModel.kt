/*
 * Loads the list shown by the area-of-work picker. The profile data set and the trust's wards are
 * fetched together for the trust id held in user preferences, then combined and grouped by
 * hospital. The result is exposed both as a retained list and as one-off view-state events. The
 * activity reacts to the events and later reads areas to map selected ids back to wards.
 */
package com.lornelin.feature.shared.selector.areaofwork

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.profile.DataSet
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.profile.DataObject
import com.lornelin.profile.Ward
import com.lornelin.profile.groupByHospitalAndSortForAOW
import com.lornelin.contractor.discovery.ContractorSession
import com.lornelin.contractor.discovery.TrustAreaCache
import com.lornelin.contractor.discovery.profile.ProfileCache
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.contractor.profile.UserUpdateService
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.selector.SelectorViewModel
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class AreaOfWorkViewModel(
    private val dataSetRepository: ProfileCache,
    private val areaOfWorkRepository: TrustAreaCache,
    private val sharedPreferencesManager: UserPreferences,
    contractorRepository: ContractorSession,
    profileUpdateService: UserUpdateService,
    analyticsManager: AnalyticsTracker,
    schedulers: RxSchedulers
) : SelectorViewModel(contractorRepository, profileUpdateService, analyticsManager, schedulers) {

    /**
     * Holds the latest loaded list so that it can still be read after the load event has been
     * handled.
     */
    private val areasLiveData = MutableLiveData<List<Any>>()
    private val viewStateEvents = SingleEventLiveData<ViewState>()

    val areas: LiveData<List<Any>>
        get() = areasLiveData

    val viewState: LiveData<ViewState>
        get() = viewStateEvents

    fun loadAreas(userType: BaseUser.UserType, countryCode: String) {
        // zip waits for both requests and fails if either one fails; in a copy of the data set,
        // the wards from the trust cache replace the data set's own wards. The subscription is
        // added to disposables.
        disposables += Single.zip(
            dataSetRepository.getProfile(
                countryCode,
                userType,
                sharedPreferencesManager.userTrustId
            ),
            areaOfWorkRepository.loadAreasOfWork(sharedPreferencesManager.userTrustId),
            BiFunction<DataSet, List<Ward>, DataSet> { dataSet: DataSet, wards: List<Ward> -> dataSet.copy(wards = wards) }
        )
            .scheduleNetworkToUISingle(schedulers)
            .subscribe(
                {
                    val wards = it.wards.groupByHospitalAndSortForAOW().toMutableList().apply {
                        // Two empty DataObject entries are put ahead of the grouped wards, so the
                        // list always starts with them.
                        add(0, DataObject())
                        add(0, DataObject())
                    }

                    areasLiveData.value = wards
                    viewStateEvents.value = ViewState.AreasOfWorkLoaded(wards)
                },
                { viewStateEvents.value = ViewState.AreasOfWorkLoadingFailed(it.toServerErrorException()) }
            )
    }

    sealed class ViewState {
        data class AreasOfWorkLoaded(val data: List<Any>) : ViewState()
        data class AreasOfWorkLoadingFailed(val exception: ServerErrorException) : ViewState()
    }
}
