/*
 * Holds the UI state of the offer list screen, which switches between a list mode (viewModeIndex
 * 0) and a calendar mode (viewModeIndex 1). The constructor flag picks the starting mode. A
 * callback on viewModeIndex keeps listModeVisible in step and reports calendar shortcut use, while
 * calendarActionVisible recomputes from calendarAvailable and viewModeIndex. loadCurrentUser has
 * to deliver a user before updateCalendarAvailable can store true, because that check reads the
 * loaded user.
 */
package com.lornelin.feature.home.offer

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.User
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIFlowable
import com.lornelin.util.managers.AppShortcutManager
import io.reactivex.functions.Consumer

class OfferListViewModel //region Lifecycle
    (
        isInCalendarState: Boolean,
        private val userRepository: CurrentUserRouter,
        private val schedulers: RxSchedulers,
        val appShortcutManager: AppShortcutManager,
        private val analyticsManager: AnalyticsTracker
) : ScopedViewModel()
{
    val calendarLoading: MutableLiveData<Boolean>
    private val currentUserLiveData: MutableLiveData<User>
    val currentUser: LiveData<User>
        get() = currentUserLiveData

    val reloadEvent = SingleEventLiveData<Unit>()

    val viewModeIndex: ObservableInt
    val listModeVisible: MutableLiveData<Boolean>
    val calendarAvailable = ObservableBoolean()
    val calendarActionVisible: ObservableBoolean

    init
    {
        this.calendarLoading = MutableLiveData<Boolean>().apply { this.value = false }
        this.currentUserLiveData = MutableLiveData()
        // A true flag starts the screen in calendar mode (1); false starts it in list mode (0).
        this.viewModeIndex = ObservableInt(if (isInCalendarState) 1 else 0)
        this.listModeVisible = MutableLiveData<Boolean>().apply { value = !isInCalendarState }
        // Passing both observables as dependencies makes any change to either of them notify
        // bindings, which then re-read the overridden get().
        this.calendarActionVisible = CombinedVisibility(calendarAvailable, viewModeIndex).apply { set(false) }

        viewModeIndex.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback()
        {
            override fun onPropertyChanged(observable: Observable?, i: Int)
            {
                // The cast holds because this callback is only registered on the ObservableInt
                // viewModeIndex.
                listModeVisible.value = (observable as ObservableInt).get() == 0
                if ((observable as ObservableInt).get() == 1)
                {
                    appShortcutManager.reportUsed(AppShortcutManager.AppShortcut.CONTRACTOR_CALENDAR)
                }
            }
        })

        // Setting the initial value does not fire the callback above, so a screen that opens in
        // calendar mode reports shortcut use here instead.
        if (isInCalendarState)
        {
            appShortcutManager.reportUsed(AppShortcutManager.AppShortcut.CONTRACTOR_CALENDAR)
        }
    }

    fun loadCurrentUser()
    {
        // Every user the subject emits is pushed into currentUserLiveData on the UI side; errors
        // go to ErrorIgnorer, so currentUser keeps its last value.
        disposables += userRepository.getUserSubject()
                .scheduleNetworkToUIFlowable(schedulers)
                .subscribe(Consumer { currentUserLiveData.value = it }, ErrorIgnorer)
    }
    //endregion

    // Visible only while the calendar is available and the calendar view is selected
    private inner class CombinedVisibility(vararg dependencies: Observable) : ObservableBoolean(*dependencies)
    {
        override fun get(): Boolean
        {
            // For example, if the calendar is available but viewModeIndex is 0, this returns
            // false.
            return calendarAvailable.get() && viewModeIndex.get() == 1
        }
    }


    sealed class CalendarLoadingState
    {
        data class CalendarLoadingStateChange(val isLoading: Boolean) : CalendarLoadingState()
    }

    val calendarLoadingEvents = SingleEventLiveData<CalendarLoadingState>()

    fun trackScreen()
    {
        analyticsManager.trackScreenShift()
    }

    //region Listeners
    fun updateCalendarAvailable(shouldBeVisible: Boolean)
    {
        // This stores false while no user has loaded yet, so calling it before loadCurrentUser
        // emits gives false even when shouldBeVisible is true.
        this.calendarLoading.value = (currentUser.value != null && currentUser.value!!.verified && shouldBeVisible)
    }

    fun updateListModeVisible(shouldBeVisible: Boolean)
    {
        // For example, with viewModeIndex at 1 this stores false even when shouldBeVisible is
        // true.
        this.listModeVisible.value = (viewModeIndex.get() == 0 && shouldBeVisible)
    }
    //endregion

    private object ErrorIgnorer : Consumer<Throwable>
    {
        override fun accept(throwable: Throwable)
        {
            //Ignore
        }
    }
}
