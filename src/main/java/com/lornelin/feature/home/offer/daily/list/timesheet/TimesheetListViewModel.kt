/*
 * Loads the timesheet records for one day from the repository and exposes them as LiveData, along
 * with observable state for the fragment's state layout. On creation it either shows the
 * declaration empty layout when WeekTracker reports a new week or starts load straight away. load
 * drives the full-screen LOADING state, while refresh toggles loadingState and keeps the current
 * list visible, reporting a failure as an event when a list is already held.
 */
package com.lornelin.feature.home.offer.daily.list.timesheet

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.locale.UserPreferences
import com.lornelin.di.factory.settings.TimesheetRepository
import com.lornelin.util.extensions2.isNotEmpty
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.timesheet.TimesheetRecord
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.core.networking.common.error.isNhspServerDown
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.home.offer.detail2.WeekTracker
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import com.lornelin.util.extensions.scheduleNetworkToUISingle

class TimesheetListViewModel(
    private val dayTimestamp: Long,
    val dateHandler: TimeFormatter,
    val sharedPreferencesManager: UserPreferences,
    private val schedulers: RxSchedulers,
    private val nhspTimesheetRepository: TimesheetRepository
) : ScopedViewModel() {

    sealed class UiEvent {
        data class RefreshFailure(val serverErrorException: ServerErrorException) : UiEvent()
    }

    val stateLiveData: ObservableField<StateLayout.State> = ObservableField()
    /**
     * Holds a layout resource id for the empty state; init switches it to the declaration layout
     * for a new week and the fragment's accept handler switches it back.
     */
    val emptyViewLayout = ObservableInt(R.layout.view_completed_daily_empty)
    val loadingState: ObservableBoolean = ObservableBoolean()

    private val classes = MutableLiveData<List<TimesheetRecord>>()
    val classesLiveData: LiveData<List<TimesheetRecord>> get() = classes

    private val events = SingleEventLiveData<UiEvent>()
    val eventsLiveData: LiveData<UiEvent> get() = events

    init {
        if (WeekTracker.isNewWeek(dateHandler, sharedPreferencesManager)) {
            emptyViewLayout.set(R.layout.view_timesheet_declaration)
            stateLiveData.set(StateLayout.State.EMPTY)
        } else {
            load()
        }
    }

    /**
     * Maps a failure to an error state: SERVER_INTERNAL_ERROR when isNhspServerDown holds,
     * otherwise NETWORK_ERROR, the only state the fragment attaches a retry to.
     */
    private fun toErrorState(serverErrorException: ServerErrorException): StateLayout.State {
        return if (serverErrorException.isNhspServerDown()) {
            StateLayout.State.SERVER_INTERNAL_ERROR
        } else {
            StateLayout.State.NETWORK_ERROR
        }
    }

    fun load() {
        disposables += nhspTimesheetRepository.fetchTimesheetsForDay(dateHandler = dateHandler, timestamp = dayTimestamp)
            .scheduleNetworkToUISingle(schedulers)
            .doOnSubscribe { stateLiveData.set(StateLayout.State.LOADING) }
            .subscribe(
                {
                    // An empty result ends in EMPTY rather than NORMAL, so a day without records
                    // shows whichever layout emptyViewLayout currently holds.
                    stateLiveData.set(if (it.isNotEmpty()) StateLayout.State.NORMAL else StateLayout.State.EMPTY)
                    classes.value = it
                },
                {
                    stateLiveData.set(toErrorState(it.toServerErrorException()))
                }
            )
    }

    fun refresh() {
        disposables += nhspTimesheetRepository.fetchTimesheetsForDay(dateHandler = dateHandler, timestamp = dayTimestamp)
            .toObservable()
            .scheduleNetworkToUIObservable(schedulers)
            .doOnSubscribe { loadingState.set(true) }
            .doOnTerminate { loadingState.set(false) }
            .subscribe(
                {
                    classes.value = it
                    stateLiveData.set(
                        if (it.isNotEmpty()) {
                            StateLayout.State.NORMAL
                        } else {
                            StateLayout.State.EMPTY
                        }
                    )
                },
                {
                    // Failure handling depends on the current list: an empty list switches the
                    // layout to an error state, while a non-empty list, or no value yet because
                    // null == true is false, keeps what is shown and emits RefreshFailure for the
                    // fragment's server error prompt.
                    if (classes.value?.isEmpty() == true) {
                        stateLiveData.set(toErrorState(it.toServerErrorException()))
                    } else {
                        events.setValue(UiEvent.RefreshFailure(it.toServerErrorException()))
                    }
                }
            )
    }

}
