/*
 * Loads the memberships available for a country code and user type, and publishes them for the
 * membership selector. loadMemberships subscribes to the membership cache on the network-to-UI
 * schedulers. It stores the list in a LiveData that the activity reads on Done, then emits a
 * one-off MembershipsLoaded event. Failures are emitted as MembershipsFailed carrying a
 * ServerErrorException.
 */
package com.lornelin.feature.shared.selector.membership

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.contractor.discovery.ContractorSession
import com.lornelin.contractor.discovery.MembershipCache
import com.lornelin.profile.DataObject
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.contractor.profile.UserUpdateService
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.selector.SelectorViewModel
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle

class MembershipSelectorViewModel(
        private val membershipRepository: MembershipCache,
        contractorRepository: ContractorSession,
        profileUpdateService: UserUpdateService,
        analytics: AnalyticsTracker,
        schedulers: RxSchedulers
) : SelectorViewModel(contractorRepository, profileUpdateService, analytics, schedulers) {

    /**
     * Keeps the last successful list, and a failed load does not clear it.
     */
    private val _memberships = MutableLiveData<List<DataObject>>()
    private val events = SingleEventLiveData<MembershipState>()
    val state: LiveData<MembershipState> get() = events
    val memberships: LiveData<List<DataObject>> get() = _memberships

    fun loadMemberships(countryCode: String, userType: BaseUser.UserType) {
        // Adding to disposables ties the request to the view model's lifetime. The list is set
        // before the event fires, so memberships is current when the observer runs.
        disposables += membershipRepository.loadMemberships(countryCode, userType)
                .scheduleNetworkToUISingle(schedulers)
                .subscribe({ membershipList -> _memberships.value = membershipList; events.value = MembershipState.MembershipsLoaded(membershipList) },
                        { events.value = MembershipState.MembershipsFailed(it.toServerErrorException()) })
    }

    /**
     * These are the two outcomes the activity's observer handles.
     */
    sealed class MembershipState {
        data class MembershipsLoaded(val data: List<DataObject>) : MembershipState()
        data class MembershipsFailed(val exception: ServerErrorException) : MembershipState()
    }
}
