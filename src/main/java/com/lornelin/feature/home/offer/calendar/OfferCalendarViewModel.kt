/*
 * Loads offer days for a picked date or a visible date range from the offer repository, filtered
 * by the stored shift filter preference, and exposes them through data-binding observables and a
 * LiveData event stream. Both loaders share one request slot and dispose the previous request
 * before starting a new one. reset() clears the screen state, turns the skip of the next range
 * load back on and subscribes to the current user. That user's isVerifiedOrNhspUser() result
 * decides whether dates load at all and whether the calendar is shown.
 */
package com.lornelin.feature.home.offer.calendar

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.component.RxSchedulers
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.core.data.model.business.offer.OfferCalendarDayInfo
import com.lornelin.core.data.model.user.User
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.core.networking.common.error.isNhspServerDown
import com.lornelin.di.factory.profile.OfferRepository
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import com.lornelin.util.extensions2.replace
import com.lornelin.util.extensions2.toServerErrorException
import io.reactivex.disposables.Disposable

class OfferCalendarViewModel(
    private val userRepository: CurrentUserRouter,
    val offerCalendarRepository: OfferRepository,
    val sharedPreferencesManager: UserPreferences,
    analyticsManager: AnalyticsTracker,
    private val schedulers: RxSchedulers
) : ScopedViewModel() {

    /**
     * Holds the single in-flight calendar request, so a newer load cancels the older one before
     * its response can replace offerDays.
     */
    private var disposable: Disposable? = null

    var selectedDate: CalendarDay? = null
        private set

    val isLoading: ObservableBoolean = ObservableBoolean()

    val showCalendar: ObservableBoolean = ObservableBoolean()

    val offerDays: ObservableArrayList<OfferCalendarDayInfo> = ObservableArrayList()

    val stateLayoutState: ObservableField<StateLayout.State> = ObservableField(StateLayout.State.NORMAL)

    val user: LiveData<User>
        get() = _user
    private val _user: MutableLiveData<User> = MutableLiveData<User>()

    val events: LiveData<OfferCalendarEvent>
        get() = _events
    private val _events: SingleEventLiveData<OfferCalendarEvent> = SingleEventLiveData()

    /**
     * Set by reset; while it is true, loadCalendarRange only clears it and does not fetch.
     * Disposing a date request also clears it.
     */
    private var isInitial = true

    private fun showLoading() {
        _events.setValue(OfferCalendarEvent.LoadingChangedEvent(true))
        // Only an error screen is switched to loading, so a retry replaces the error view; any
        // other state is left as it is.
        if (stateLayoutState.get() == StateLayout.State.NETWORK_ERROR) {
            stateLayoutState.set(StateLayout.State.LOADING)
        }
        showCalendar.set(false)
    }

    private fun handleCalendarData(calendarData: List<OfferCalendarDayInfo>) {
        // True only when the user is loaded and isVerifiedOrNhspUser() returns false, and either
        // no day has accepted offers or no day has shift types. For example, an empty list for
        // such a user gives true, while a verified or not yet loaded user gives false.
        showCalendar.set(
            user.value?.isVerifiedOrNhspUser() == false
                    && (!calendarData.any { it.hasAcceptedOffers } || !calendarData.any { it.offerShiftTypes.isNotEmpty() })
        )
        offerDays.replace(calendarData)
        stateLayoutState.set(
            StateLayout.State.NORMAL
        )
    }

    private fun hideLoading() {
        _events.setValue(OfferCalendarEvent.LoadingChangedEvent(false))
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    fun onDateSelected(date: CalendarDay) {
        // A null user does not equal false, so dates still load before the user arrives; only a
        // loaded user who fails the check gets the empty result.
        if (user.value?.isVerifiedOrNhspUser() == false) {
            handleCalendarData(emptyList())
            return
        }
        val dayRange = getDayRange(date)
        disposable?.dispose()
        disposable =
            offerCalendarRepository.getCalendar(
                dayRange.startTimestamp,
                dayRange.endTimestamp,
                sharedPreferencesManager.shiftFilterPreference
            ).scheduleNetworkToUISingle(schedulers)
                .doOnSubscribe { showLoading() }
                .doOnDispose {
                    // Cancelling this request, whether by a newer load or by onCleared, ends the
                    // initial phase, so later range loads are no longer skipped.
                    isInitial = false
                    hideLoading()
                }.doFinally { hideLoading() }.subscribe(::handleCalendarData, { e: Throwable ->
                    if (e.toServerErrorException().internalCode == ServerErrorCode.NHSP_AUTHENTICATION_FAILED_INVALID) {
                        _events.setValue(OfferCalendarEvent.AuthenticationFailed)
                    } else {
                        // Stored only for non-authentication errors, so the failed date stays
                        // readable while the error state is shown.
                        selectedDate = date
                        stateLayoutState.set(
                            StateLayout.State.NETWORK_ERROR
                        )
                    }
                })
    }

    fun reset() {
        offerDays.clear()
        stateLayoutState.set(StateLayout.State.NORMAL)
        selectedDate = null
        isInitial = true
        // Errors from the user stream are ignored. The subscription goes into the inherited
        // disposables, not the single request slot, so calendar loads do not cancel it.
        disposables += userRepository.getUserObservable().scheduleNetworkToUIObservable(schedulers).subscribe({ _user.value = it },
                {})
    }

    sealed class OfferCalendarEvent {
        object Initial : OfferCalendarEvent()
        data class ForceRefreshFailed(
            val serverErrorException: ServerErrorException,
            val startDate: Long,
            val endDate: Long
        ) : OfferCalendarEvent()

        data class LoadingChangedEvent(val isLoading: Boolean) : OfferCalendarEvent()
        object AuthenticationFailed : OfferCalendarEvent()
    }

    fun loadCalendarRange(startDate: Long, endDate: Long) {
        // Example: after reset, the first call only sets isInitial to false and the second call
        // fetches.
        if (!isInitial) {
            disposable?.dispose()
            disposable = offerCalendarRepository.fetchCalendar(
                startDate,
                endDate,
                sharedPreferencesManager.shiftFilterPreference
            ).scheduleNetworkToUISingle(schedulers)
                .doOnSubscribe { isLoading.set(true) }
                .doOnDispose { isLoading.set(false) }
                .doFinally { isLoading.set(false) }
                .subscribe({
                    offerDays.replace(it)
                    stateLayoutState.set(StateLayout.State.NORMAL)
                }, {
                    val serverErrorException = it.toServerErrorException()
                    // A server-down error is reported as AuthenticationFailed; any other error is
                    // sent as ForceRefreshFailed with the failed start and end dates.
                    _events.setValue(if (serverErrorException.isNhspServerDown()) {
                        OfferCalendarEvent.AuthenticationFailed
                    } else {
                        OfferCalendarEvent.ForceRefreshFailed(
                            serverErrorException,
                            startDate,
                            endDate
                        )
                    })
                })
        }
        isInitial = false
    }
}
