/*
 * Fetches the roles for a user type and country and turns them into two outputs: the fetched list
 * in roles, and a grouped, sorted display list sent through state. The display list gets a blank
 * DataObject at index 0 as a header row. The roles list keeps the fetched order without that row,
 * and it is the list the activity filters when it returns a selection. Failures are converted to
 * ServerErrorException and posted as RolesFailed.
 */
package com.lornelin.feature.shared.selector.role

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.profile.DataObject
import com.lornelin.profile.groupByHospitalAndSortForRoles
import com.lornelin.profile.DataObject as RolesModel
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.contractor.discovery.ContractorSession
import com.lornelin.contractor.discovery.RoleCache
import com.lornelin.contractor.discovery.profile.ProfileCache
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.locale.UserPreferences
import com.lornelin.contractor.profile.UserUpdateService
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.selector.SelectorViewModel
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle

class RoleSelectorViewModel constructor(
    private val roleRepository: RoleCache,
    dataSetRepository: ProfileCache,
    private val sharedPreferencesManager: UserPreferences,
    contractorRepository: ContractorSession,
    profileUpdateService: UserUpdateService,
    analyticsManager: AnalyticsTracker,
    schedulers: RxSchedulers
) : SelectorViewModel(contractorRepository, profileUpdateService, analyticsManager, schedulers) {
    sealed class UiState {
        data class RolesLoaded(val data: List<DataObject>, val shouldAnimate: Boolean) : UiState()
        /**
         * Carries the failure already converted by toServerErrorException, so the activity only
         * handles one error type.
         */
        data class RolesFailed(val exception: ServerErrorException) : UiState()
    }

    private val _roles = MutableLiveData<List<DataObject>>()
    private val _state = SingleEventLiveData<UiState>()

    val state: LiveData<UiState>
        get() = _state
    val roles: LiveData<List<DataObject>>
        get() = _roles

    fun loadRoles(userType: BaseUser.UserType, countryCode: String, isProfileUpdate: Boolean) {
        // This is checked before the fetch starts. It is true when the cache does not yet hold
        // roles for this user type and country, so only an uncached load asks the list to animate.
        val shouldAnimate = !roleRepository.isCachedForCountry(userType, countryCode)

        // The subscription is added to the inherited disposables, and scheduleNetworkToUISingle
        // delivers results on the UI scheduler, which the LiveData value writes below need.
        disposables += roleRepository.fetchRoles(
                countryCode,
                userType,
                sharedPreferencesManager.userTrustId,
                isProfileUpdate)
            .scheduleNetworkToUISingle(schedulers)
            .subscribe({
                // The grouped result is cast to MutableList so the header can be inserted; three
                // fetched roles become four display rows.
                val uiData = it.groupByHospitalAndSortForRoles() as MutableList<RolesModel>

                // Add header
                uiData.add(0, DataObject())

                // roles is written before state, so an observer reacting to RolesLoaded already
                // finds the fetched list in place.
                _roles.value = it
                _state.value = UiState.RolesLoaded(uiData, shouldAnimate)
            }, {
                _state.value = UiState.RolesFailed(it.toServerErrorException())
            })
    }
}
