/*
 * Fetches the language list for the selector screen and reports the outcome as one-off state
 * events. loadLanguages asks the profile cache for a profile by country code and user type. It
 * keeps that profile's languages in a LiveData that the activity reads on Done. It then emits
 * LanguagesLoaded or LanguageLoadingFailed through a SingleEventLiveData.
 */
package com.lornelin.feature.shared.selector.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.contractor.discovery.ContractorSession
import com.lornelin.contractor.discovery.profile.ProfileCache
import com.lornelin.profile.DataObject
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.contractor.profile.UserUpdateService
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.selector.SelectorViewModel
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle

class LanguageSelectorViewModel(
        private val dataSetRepository: ProfileCache,
        contractorRepository: ContractorSession,
        profileUpdateService: UserUpdateService,
        analyticsManager: AnalyticsTracker,
        schedulers: RxSchedulers
) : SelectorViewModel(contractorRepository, profileUpdateService, analyticsManager, schedulers) {

    /**
     * Holds the last successfully loaded list; a failed load leaves it unchanged.
     */
    private val _languages = MutableLiveData<List<DataObject>>()
    private val events = SingleEventLiveData<LanguageState>()

    val state: LiveData<LanguageState> get() = events
    val languages: LiveData<List<DataObject>> get() = _languages

    fun loadLanguages(userType: BaseUser.UserType, countryCode: String) {
        // The subscription goes into disposables so it is disposed along with the view model's
        // other work. The list is stored before the event is emitted, so languages already holds
        // it when the observer reacts. Any error is converted to a ServerErrorException before it
        // is reported.
        disposables += dataSetRepository.getProfile(countryCode, userType, "")
                .scheduleNetworkToUISingle(schedulers)
                .subscribe({ _languages.value = it.languages
                    events.value = LanguageState.LanguagesLoaded(it.languages) },
                { events.value = LanguageState.LanguageLoadingFailed(it.toServerErrorException()) })
    }

    /**
     * These are the only two outcomes that the activity's observer switches on.
     */
    sealed class LanguageState {
        data class LanguagesLoaded(val data: List<DataObject>) : LanguageState()
        data class LanguageLoadingFailed(val exception: ServerErrorException) : LanguageState()
    }
}
