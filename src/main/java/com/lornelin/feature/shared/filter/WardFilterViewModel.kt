package com.lornelin.feature.shared.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.component.RxSchedulers
import com.lornelin.contractor.discovery.ContractorSession
import com.lornelin.contractor.discovery.TrustAreaCache
import com.lornelin.contractor.profile.UserUpdateService
import com.lornelin.feature.shared.Result
import com.lornelin.feature.shared.selector.SelectorViewModel
import com.lornelin.locale.UserPreferences
import com.lornelin.profile.Ward
import com.lornelin.profile.groupByHospitalAndSortForAOW
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle

/**
 * Loads the wards of the user's trust for the shift filter, grouped under their hospital names,
 * and maps the selected ids back to wards.
 */
class WardFilterViewModel(
    contractorRepository: ContractorSession,
    profileUpdateService: UserUpdateService,
    analyticsManager: AnalyticsTracker,
    schedulers: RxSchedulers,
    private val wardRepository: TrustAreaCache,
    private val sharedPreferencesManager: UserPreferences
) : SelectorViewModel(contractorRepository, profileUpdateService, analyticsManager, schedulers) {

    private val wardsResult = MutableLiveData<Result>()

    /**
     * The rows shown: hospital names followed by their wards.
     */
    private var wards: List<Any> = emptyList()

    /**
     * The number of wards shown, hospital names left out.
     */
    var wardCount = 0
        private set

    fun getWardsResult(): LiveData<Result> = wardsResult

    fun loadWards() {
        disposables += wardRepository.loadAreasOfWork(sharedPreferencesManager.userTrustId)
            .scheduleNetworkToUISingle(schedulers)
            .subscribe(
                { wardsResult.value = Result.Success(it.groupByHospitalAndSortForAOW()) },
                { wardsResult.value = Result.Error(it as? Exception ?: RuntimeException(it)) }
            )
    }

    fun setWards(wards: List<Any>) {
        this.wards = wards
        wardCount = wards.count { it is Ward }
    }

    /**
     * The shown wards whose ids are selected, in list order.
     */
    fun selectedWards(selectedIds: List<String>): ArrayList<Ward> =
        ArrayList(wards.filterIsInstance<Ward>().filter { it.id in selectedIds })
}
