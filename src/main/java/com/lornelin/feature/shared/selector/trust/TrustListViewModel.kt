/*
 * Fetches the trusts for the country code stored in user preferences and publishes the outcome
 * once as a Result, while keeping the last successful list for later lookups. The subscription is
 * added to the inherited disposables. Both callbacks set LiveData.value directly, and that must
 * happen on the main thread.
 */
package com.lornelin.feature.shared.selector.trust

import androidx.lifecycle.LiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.core.data.model.user.Trust
import com.lornelin.contractor.discovery.ContractorSession
import com.lornelin.contractor.discovery.TrustCache
import com.lornelin.contractor.profile.UserUpdateService
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.feature.shared.Result
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.selector.SelectorViewModel
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle

class TrustListViewModel(private val trustRepository: TrustCache, private val sharedPreferencesManager: UserPreferences,
                         contractorRepository: ContractorSession, profileUpdateService: UserUpdateService,
                         analyticsManager: AnalyticsTracker, schedulers: RxSchedulers) :
        SelectorViewModel(contractorRepository, profileUpdateService, analyticsManager, schedulers) {

    private val mutableResult = SingleEventLiveData<Result>()
    val result: LiveData<Result>
        get() = mutableResult

    /**
     * Stays null until a load succeeds; a later failed load leaves the earlier list in place.
     */
    var trusts: List<Trust>? = null

    fun loadTrusts() {
        disposables += trustRepository.getTrusts(sharedPreferencesManager.userCountryCode)
                .scheduleNetworkToUISingle(schedulers).subscribe({ list ->
                    trusts = list
                    mutableResult.value = Result.Success(list)
                }, {
                    // Failures are turned into a server error exception and emitted rather than
                    // thrown, so the observing screen decides how to show them.
                    mutableResult.value = Result.Error(it.toServerErrorException())
                })
    }

}
