/*
 * Holds the query text for one timesheet and sends it as a status change to QUERIED. canSubmit
 * tracks whether the trimmed text has content and updates on every text change, while textColor
 * derives its value from the same text. submit looks up the QUERIED status among the cached
 * statuses and posts it with the text through the repository. It turns the outcome into a stream
 * that starts with Loading and ends with Finished or ShowError on the events LiveData.
 */
package com.lornelin.feature.home.offer.timesheet.query

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.timesheet.TimesheetRecord
import com.lornelin.core.data.model.business.timesheet.TimesheetStatus
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.di.factory.settings.TimesheetRepository
import com.lornelin.di.factory.settings.TimesheetStatusCache
import com.lornelin.util.extensions.exhaustive
import com.lornelin.util.extensions2.hasText
import com.lornelin.data.result.NetworkResult
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.util.extensions.initialize
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import io.reactivex.Single

class QueryViewModel(
    private val timesheetId: String,
    private val timesheetRepository: TimesheetRepository,
    private val timesheetStatusRepository: TimesheetStatusCache,
    private val schedulers: RxSchedulers,
    private val analytics: AnalyticsTracker

) : ScopedViewModel() {

    val queryText = ObservableField<String>()
    /**
     * The exposed value is computed in TextColorBinding.get, so the stored 0 is never read back
     * through get.
     */
    val textColor: ObservableInt = TextColorBinding(this).apply { set(0) }

    private val _events = SingleEventLiveData<Event>()
    val events: LiveData<Event> get() = _events

    private val _canSubmit = MutableLiveData<Boolean>()
    val canSubmit: LiveData<Boolean> get() = _canSubmit


    init {
        // Starts from the current text so the button begins disabled; null text gives false, as
        // does text of only spaces once trimmed.
        _canSubmit.initialize(queryText.get()?.trim()?.hasText() ?: false)

        queryText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                @Suppress("UNCHECKED_CAST")
                _canSubmit.value = (sender as ObservableField<String>).get()?.trim().hasText()
            }
        })
    }


    fun submit() {
        // Every failure, whether from loading statuses, from the update call or from a missing
        // status, is mapped by ThrowableMapper into NetworkResult.Error, so the subscriber needs
        // no error callback and always gets a result; startWith makes Loading arrive first.
        disposables += timesheetStatusRepository.loadTimesheetStatuses()
            .flatMap {
                // A missing QUERIED status becomes an UNKNOWN_ERROR_CODE error, so the user sees
                // the usual error with retry instead of no response.
                val queriedStatus = it.find { status -> status.statusValue == TimesheetStatus.StatusValue.QUERIED }
                if (queriedStatus != null) {
                    // A null status id is sent as an empty string.
                    timesheetRepository.updateTimesheetStatus(timesheetId, queriedStatus.id.orEmpty(), queryText.get())
                } else {
                    Single.error<NetworkResult<TimesheetRecord>>(ServerErrorException(ServerErrorCode.UNKNOWN_ERROR_CODE, ""))
                }
            }
            .onErrorReturn(ThrowableMapper)
            .toObservable()
            .scheduleNetworkToUIObservable(schedulers)
            .startWith(NetworkResult.Loading)
            .subscribe {
                when (it) {
                    is NetworkResult.Success -> {
                        // Analytics record the query only on success, before the screen is told to
                        // finish.
                        analytics.trackTimesheetQueried()
                        _events.setValue(Event.Finished)
                    }
                    is NetworkResult.Error -> {
                        _events.setValue(Event.ShowError(it.serverErrorException))
                    }
                    NetworkResult.Loading -> {
                        _events.setValue(Event.Loading)
                    }
                }.exhaustive
            }
    }


    sealed class Event {
        object Loading: Event()
        object Finished: Event()
        data class ShowError(val exception: ServerErrorException): Event()
    }
}
