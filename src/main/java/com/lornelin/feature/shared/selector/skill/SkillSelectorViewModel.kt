/*
 * Loads a profile for a user type and country and exposes its skills in two forms: the fetched
 * list in skills, and, through state, a display list grouped and sorted with a blank DataObject
 * inserted at index 0 as a header. Errors become SkillsLoadFailed carrying a ServerErrorException.
 * Because state and skills are exposed as MutableLiveData, callers can write to them as well as
 * observe them.
 */
package com.lornelin.feature.shared.selector.skill

import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.profile.DataObject
import com.lornelin.profile.groupByHospitalAndSortForSkills
import com.lornelin.profile.DataObject as SkillsModel
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.contractor.discovery.ContractorSession
import com.lornelin.contractor.discovery.profile.ProfileCache
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.locale.UserPreferences
import com.lornelin.contractor.profile.UserUpdateService
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.selector.SelectorViewModel
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle

class SkillSelectorViewModel constructor(
    private val dataSetRepository: ProfileCache,
    contractorRepository: ContractorSession,
    profileUpdateService: UserUpdateService,
    analyticsManager: AnalyticsTracker,
    schedulers: RxSchedulers
) : SelectorViewModel(contractorRepository, profileUpdateService, analyticsManager, schedulers) {
    /**
     * The constructor does not set this; it must be assigned before loadSkills reads userTrustId,
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferencesManager: UserPreferences
    sealed class UiState {
        data class SkillsLoaded(val data: List<DataObject>) : UiState()
        data class SkillsLoadFailed(val exception: ServerErrorException) : UiState()
    }

    private val _skills = MutableLiveData<List<DataObject>>()
    private val _state = SingleEventLiveData<UiState>()

    val state: MutableLiveData<UiState>
        get() = _state
    val skills: MutableLiveData<List<DataObject>>
        get() = _skills

    fun loadSkills(userType: BaseUser.UserType, countryCode: String) {
        // The subscription is tracked in the inherited disposables, and both callbacks run on the
        // UI scheduler through scheduleNetworkToUISingle.
        disposables += dataSetRepository.getProfile(
                countryCode,
                userType,
                sharedPreferencesManager.userTrustId)
            .scheduleNetworkToUISingle(schedulers)
            .subscribe({ profile ->
                val uiData = profile.skills.groupByHospitalAndSortForSkills() as MutableList<SkillsModel>

                // Add header
                uiData.add(0, DataObject())

                // The fetched skills are stored before state is posted, so the activity's later
                // filtering finds them; five fetched skills give six display rows once the header
                // is added.
                _skills.value = profile.skills
                _state.value = UiState.SkillsLoaded(uiData)
            }, {
                // Any error from the profile fetch is converted with toServerErrorException before
                // the activity's handleError sees it.
                _state.value = UiState.SkillsLoadFailed(it.toServerErrorException())
            })
    }
}
