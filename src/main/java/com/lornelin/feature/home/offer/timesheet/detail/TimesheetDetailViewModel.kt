/*
 * Loads one timesheet by id, exposes it as LiveData and derives the values a detail screen shows
 * from it. loadTimesheet and releaseTimesheet are the only writers of the central _timesheet
 * holder. Every other LiveData is a MediatorLiveData chained off it, either directly (view state,
 * date header, query list, provider details) or through the provider details (the eight formatted
 * time strings). Each derived value is rebuilt by a small observer class that rereads the view
 * model's current values, and one-off outcomes of network calls go out through a single-event
 * stream. The header also needs resourceResolver to be assigned by the screen before data arrives.
 */
package com.lornelin.feature.home.offer.timesheet.detail

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.format.DateUtils
import androidx.annotation.ColorRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lornelin.di.factory.settings.TimesheetRepository
import com.lornelin.di.factory.settings.TimesheetStatusCache
import com.lornelin.locale.UserPreferences
import com.lornelin.data.result.NetworkResult
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.util.extensions.exhaustive
import com.lornelin.util.extensions2.isNotEmpty
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.timesheet.ProviderTimesheet
import com.lornelin.core.data.model.business.timesheet.TimesheetQuery
import com.lornelin.core.data.model.business.timesheet.TimesheetRecord
import com.lornelin.core.data.model.business.timesheet.TimesheetStatus
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.resetToDay
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import com.lornelin.util.resources.SpanFactory
import io.reactivex.Single
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs

/**
 * Starts loading in its init block, so the repositories and schedulers must be usable at
 * construction time; subscriptions are added to disposables inherited from ScopedViewModel.
 */
internal class TimesheetDetailViewModel(
        val timesheetId: String,
        val sharedPreferencesManager: UserPreferences,
        private val timesheetRepository: TimesheetRepository,
        private val timesheetStatusRepository: TimesheetStatusCache,
        private val schedulers: RxSchedulers,
        private val dateHandler: TimeFormatter,
        private val analytics: AnalyticsTracker
) : ScopedViewModel() {

    /**
     * Single source of truth for the screen; it is set only from the subscribers in loadTimesheet
     * and releaseTimesheet, and each set triggers every mediator below.
     */
    private val _timesheet = MutableLiveData<TimesheetRecord>()
    val timesheet: LiveData<TimesheetRecord> get() = _timesheet

    /**
     * Starts with the disabled colour and every control hidden, so the screen has a state before
     * the first fetch; later values come from buildViewState on each timesheet change.
     */
    private val _viewState = MediatorLiveData<TimesheetViewState>().apply {
        addSource(_timesheet, ViewStateObserver(this, this@TimesheetDetailViewModel))
        value = TimesheetViewState(R.color.disabled_text, false, false, false)
    }
    val viewState: LiveData<TimesheetViewState> get() = _viewState

    /**
     * Must be assigned before a timesheet is delivered: the header observer runs only on timesheet
     * changes, so if this is still null then the header stays null until the next emission.
     */
    var resourceResolver: SpanFactory? = null

    /**
     * Holds null until both a timesheet and a resolver are present, then a styled two-line weekday
     * and date.
     */
    private val _header = MediatorLiveData<CharSequence>().apply {
        addSource(_timesheet, DateHeaderObserver(this, this@TimesheetDetailViewModel))
        value = null
    }
    val header: LiveData<CharSequence> get() = _header

    private val _lineItems = MediatorLiveData<List<TimesheetQuery>>().apply {
        addSource(_timesheet, LineItemsObserver(this, this@TimesheetDetailViewModel))
        value = null
    }
    val lineItems: LiveData<List<TimesheetQuery>> get() = _lineItems

    /**
     * Intermediate stage holding the provider part of the timesheet, or null when the timesheet or
     * its provider is null; the time strings below observe this rather than _timesheet.
     */
    private val _timesheetDetails = MediatorLiveData<ProviderTimesheet>().apply {
        addSource(_timesheet, TimesheetDetailsObserver(this, this@TimesheetDetailViewModel))
        value = null
    }
    val timesheetDetails: LiveData<ProviderTimesheet> get() = _timesheetDetails

    /**
     * Like the seven strings after it, this reads one seconds field of the provider details and
     * falls back to "00:00" when the details or the field are null; as a MediatorLiveData it only
     * listens to its source while it has an active observer itself.
     */
    private val _payableTime = MediatorLiveData<String>().apply {
        addSource(_timesheetDetails, PayableTimeObserver(this, this@TimesheetDetailViewModel))
        value = null
    }
    val payableTime: LiveData<String> get() = _payableTime

    private val _scheduledTime = MediatorLiveData<String>().apply {
        addSource(_timesheetDetails, ScheduledTimeObserver(this, this@TimesheetDetailViewModel))
        value = null
    }
    val scheduledTime: LiveData<String> get() = _scheduledTime

    private val _workedTime = MediatorLiveData<String>().apply {
        addSource(_timesheetDetails, WorkedTimeObserver(this, this@TimesheetDetailViewModel))
        value = null
    }
    val workedTime: LiveData<String> get() = _workedTime

    private val _travelTime = MediatorLiveData<String>().apply {
        addSource(_timesheetDetails, TravelTimeObserver(this, this@TimesheetDetailViewModel))
        value = null
    }
    val travelTime: LiveData<String> get() = _travelTime

    private val _signedTime = MediatorLiveData<String>().apply {
        addSource(_timesheetDetails, SignedTimeObserver(this, this@TimesheetDetailViewModel))
        value = null
    }
    val signedTime: LiveData<String> get() = _signedTime

    private val _totalTime = MediatorLiveData<String>().apply {
        addSource(_timesheetDetails, TotalTimeObserver(this, this@TimesheetDetailViewModel))
        value = null
    }
    val totalTime: LiveData<String> get() = _totalTime

    private val _breakTime = MediatorLiveData<String>().apply {
        addSource(_timesheetDetails, BreakTimeObserver(this, this@TimesheetDetailViewModel))
        value = null
    }
    val breakTime: LiveData<String> get() = _breakTime

    private val _unpaidTime = MediatorLiveData<String>().apply {
        addSource(_timesheetDetails, UnpaidTimeObserver(this, this@TimesheetDetailViewModel))
        value = null
    }
    val unpaidTime: LiveData<String> get() = _unpaidTime

    /**
     * Delivers each event once, so navigation, dialogs and progress changes do not replay when the
     * screen resubscribes.
     */
    private val _events = SingleEventLiveData<TimesheetDetailEvent>()
    val events: LiveData<TimesheetDetailEvent> get() = _events

    /**
     * Set to true only after a successful release and never reset in this class.
     */
    private val _released = MutableLiveData<Boolean>()
    val released: LiveData<Boolean> get() = _released

    /**
     * Fetching at construction means data starts loading before the screen observes anything.
     */
    init {
        loadTimesheet()
    }

    /**
     * Picks colour and control visibility from the status; a null timesheet or any status not
     * matched below falls through to the disabled branch. Only AWAITING_RELEASE shows the release
     * button, and queriesVisible depends on the query history in every branch.
     */
    private fun buildViewState(timesheet: TimesheetRecord?): TimesheetViewState {
        val status = timesheet?.timesheetStatus?.statusValue
        val query = timesheet?.provider?.queryHistory
        return when (status) {
            TimesheetStatus.StatusValue.AWAITING_RELEASE -> {
                TimesheetViewState(
                        R.color.timesheet_awaiting_release,
                        true,
                        query.isNotEmpty(),
                        true
                )
            }
            // Released and processed-for-payment share one state: accept colour and query button,
            // but no release button.
            TimesheetStatus.StatusValue.RELEASED,
            TimesheetStatus.StatusValue.PROCESSED_FOR_PAYMENT -> {
                TimesheetViewState(
                        R.color.timesheet_accept,
                        true,
                        query.isNotEmpty(),
                        false
                )
            }
            else -> {
                TimesheetViewState(
                        R.color.disabled_text,
                        false,
                        query.isNotEmpty(),
                        false
                )
            }
        }
    }

    /**
     * Turns seconds into milliseconds and lets dateHandler format the result as a time of day, for
     * example 3600 becomes 3,600,000 ms; null gives "00:00" without calling the formatter.
     */
    private fun formatDuration(
            timeSeconds: Long?
    ): String {
        return timeSeconds?.let { dateHandler.formatTimeOfDay(it.toLong() * 1000) } ?: "00:00"
    }

    // Formats the time elapsed since the start of the (UTC) day as HH:mm
    private fun formatTimeOfDay(timeSeconds: Long?): String {
        return timeSeconds?.let {
            val format = dateHandler.getSimpleDateFormat("HH:mm").apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            // Example: 5400 seconds is 5,400,000 ms, which lies 1 h 30 min after midnight UTC, so
            // the result is "01:30".
            val prescribedTime = it * 1000
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                timeInMillis = prescribedTime
            }
            calendar.resetToDay()
            // The absolute distance from the day start is printed by a formatter also set to UTC,
            // so it reads as plain elapsed time; as the day start is subtracted, values of a day
            // or more wrap, e.g. 90,000 seconds also gives "01:00".
            format.format(abs(calendar.timeInMillis - prescribedTime))
        } ?: "00:00"
    }

    /**
     * Builds a two-line spanned header: the abbreviated weekday in medium style at body size, then
     * on a new line the day and abbreviated month without the year in regular style at caption
     * size.
     */
    private fun buildDateHeader(timesheet: TimesheetRecord?): CharSequence? {
        // A null timesheet or missing start date falls back to 0 seconds, which formats as the
        // epoch date rather than failing.
        val startTime = timesheet?.startDate ?: 0L
        val weekday = dateHandler.formatUnixPattern("EEE", seconds = startTime)
        val dateString = dateHandler.formatDateTimeFlags(
                startTime * 1000,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH
        )
        // Without a resolver no spans can be created, so the header becomes null; the weekday and
        // date strings above are computed anyway.
        val resources = resourceResolver ?: return null
        val sb = SpannableStringBuilder()
        // Draw weekday
        var spans = arrayOf(
                resources.createTextAppearanceSpan(R.style.TextMedium),
                resources.createAbsoluteSizeSpan(R.dimen.text_body)
        )
        // Each span covers only the text appended in its own step, from the length before
        // appending to the length after.
        var start = sb.length
        sb.append(weekday)
        for (span in spans) {
            sb.setSpan(span, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Draw date
        spans = arrayOf(
                resources.createTextAppearanceSpan(R.style.TextRegular),
                resources.createAbsoluteSizeSpan(R.dimen.text_small_caption)
        )
        start = sb.length
        // The newline lies inside the second span range, so it is styled together with the date.
        sb.append("\n${dateString}")
        for (span in spans) {
            sb.setSpan(span, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Copied into an immutable SpannedString before being posted, so later builder changes
        // cannot reach the screen.
        return SpannedString(sb)
    }

    /**
     * Public so the screen can refetch; each call adds another subscription to disposables, and
     * earlier ones are not disposed here.
     */
    fun loadTimesheet() {
        val timesheet = timesheetRepository.fetchTimesheet(timesheetId)
        val fetchFlowable = timesheet.toObservable()

        disposables +=
                fetchFlowable
                        .scheduleNetworkToUIObservable(schedulers)
                        .startWith(NetworkResult.Loading)
                        .subscribe {
                            // Because startWith sits after the scheduling step, Loading is the
                            // first item the subscriber sees, emitted right on subscription;
                            // Success or Error follows from the repository stream.
                            when (it) {
                                is NetworkResult.Success -> {
                                    _events.setValue(TimesheetDetailEvent.LoadingEvent)
                                    _timesheet.value = it.data
                                }
                                is NetworkResult.Error -> {
                                    // An error may still carry stored data, which is then shown
                                    // and the error event gets false as its second argument; an
                                    // error without data gets true, so the screen can tell whether
                                    // anything is displayed.
                                    if (it.data != null) {
                                        _timesheet.value = it.data
                                        _events.setValue(TimesheetDetailEvent.ErrorEvent.NonRetryableError(
                                                it.serverErrorException.toServerErrorException(),
                                                false
                                        ))
                                    } else {
                                        _events.setValue(TimesheetDetailEvent.ErrorEvent.NonRetryableError(
                                                it.serverErrorException.toServerErrorException(),
                                                true
                                        ))
                                    }
                                }
                                NetworkResult.Loading -> {
                                    _events.setValue(TimesheetDetailEvent.DoneEvent.ReleasedEvent)
                                }
                            }.exhaustive
                        }
    }

    /**
     * Loads all statuses, picks the one whose value is RELEASED and sends its id as the new
     * status; if no such status exists, an OBJECT_NOT_FOUND error result is emitted instead of a
     * request. Any thrown error becomes an Error result carrying the current timesheet, so the
     * subscriber only ever sees results.
     */
    fun releaseTimesheet() {
        disposables += timesheetStatusRepository.loadTimesheetStatuses()
                .flatMap { statuses ->
                    statuses.find {
                        // A matching status with a null id is still sent, with an empty string as
                        // its id.
                        it.statusValue == TimesheetStatus.StatusValue.RELEASED
                    }?.let { statusValue ->
                        timesheetRepository.updateTimesheetStatus(
                                timesheetId,
                                statusValue.id.orEmpty()
                        )
                    } ?: Single.just(
                            NetworkResult.Error(
                                    ServerErrorException(ServerErrorCode.OBJECT_NOT_FOUND, "")
                            )
                    )
                }
                .onErrorReturn { error ->
                    NetworkResult.Error(error.toServerErrorException(), timesheet.value)
                }
                .toObservable()
                .scheduleNetworkToUIObservable(schedulers)
                .startWith(NetworkResult.Loading)
                .subscribe {
                    // As in loadTimesheet, Loading arrives first from startWith.
                    when (it) {
                        is NetworkResult.Success -> {
                            // Replacing the timesheet with the server copy recomputes every
                            // derived LiveData, including the view state, which hides the release
                            // button once the status is RELEASED.
                            _timesheet.value = it.data
                            _events.setValue(TimesheetDetailEvent.LoadingEvent)
                            _released.value = true

                            analytics.trackTimesheetAccepted()
                        }
                        is NetworkResult.Error -> {
                            // A failed release leaves the shown timesheet unchanged and only
                            // reports the error.
                            _events.setValue(TimesheetDetailEvent.ErrorEvent.RetryableError(
                                    it.serverErrorException,
                                    false
                            ))
                        }
                        NetworkResult.Loading -> {
                            _events.setValue(TimesheetDetailEvent.DoneEvent.IdleEvent)
                        }
                    }.exhaustive
                }
    }

    fun trackScreen() {
        analytics.trackScreenTimesheetDetail()
    }

    /**
     * Value emitted by _viewState; statusColor is a colour resource id, not a resolved colour.
     */
    data class TimesheetViewState(
            @ColorRes val statusColor: Int,
            val queryButtonVisible: Boolean,
            val queriesVisible: Boolean,
            val releaseButtonVisible: Boolean
    )

    /**
     * Sealed so that a when over events on the screen can be exhaustive.
     */
    sealed class TimesheetDetailEvent {
        object LoadingEvent : TimesheetDetailEvent()

        sealed class DoneEvent : TimesheetDetailEvent() {
            object ReleasedEvent : DoneEvent()

            object IdleEvent : DoneEvent()
        }

        /**
         * Carries the server error and the boolean handed down from each subclass constructor.
         */
        sealed class ErrorEvent(val serverErrorException: ServerErrorException, val retryable: Boolean)
            : TimesheetDetailEvent() {

            class RetryableError(
                    serverErrorException: ServerErrorException,
                    nonRetryable: Boolean = false
            ) : ErrorEvent(serverErrorException, nonRetryable)

            class NonRetryableError(
                    serverErrorException: ServerErrorException,
                    nonRetryable: Boolean
            ) : ErrorEvent(serverErrorException, nonRetryable)
        }
    }

    /**
     * Ignores the emitted value and rereads viewModel.timesheet, which holds the same value at
     * that moment because _timesheet is the only source.
     */
    class ViewStateObserver(
            private val result: MediatorLiveData<TimesheetViewState>,
            private val viewModel: TimesheetDetailViewModel
    ) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            result.value = viewModel.buildViewState(viewModel.timesheet.value)
        }
    }

    class DateHeaderObserver(
            private val result: MediatorLiveData<CharSequence>,
            private val viewModel: TimesheetDetailViewModel
    ) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            result.value = viewModel.buildDateHeader(viewModel.timesheet.value)
        }
    }

    class LineItemsObserver(
            private val result: MediatorLiveData<List<TimesheetQuery>>,
            private val viewModel: TimesheetDetailViewModel
    ) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            result.value = viewModel.timesheet.value?.provider?.queryHistory
        }
    }

    class TimesheetDetailsObserver(
            private val result: MediatorLiveData<ProviderTimesheet>,
            private val viewModel: TimesheetDetailViewModel
    ) : Observer<Any?> {
        /**
         * Passes the provider through unchanged; a null timesheet gives null, which the time
         * observers then turn into "00:00".
         */
        override fun onChanged(t: Any?) {
            result.value = viewModel.timesheet.value?.provider
        }
    }

    class PayableTimeObserver(
            private val result: MediatorLiveData<String>,
            private val viewModel: TimesheetDetailViewModel
    ) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            // The same pattern repeats in the observers below: formatDuration for the start and
            // end fields, and formatTimeOfDay for the break and total fields, all read in seconds.
            result.value = viewModel.formatDuration(viewModel.timesheetDetails.value?.bookedStartTime)
        }
    }

    class ScheduledTimeObserver(
            private val result: MediatorLiveData<String>,
            private val viewModel: TimesheetDetailViewModel
    ) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            result.value = viewModel.formatDuration(viewModel.timesheetDetails.value?.bookedEndTime)
        }
    }

    class WorkedTimeObserver(
            private val result: MediatorLiveData<String>,
            private val viewModel: TimesheetDetailViewModel
    ) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            result.value = viewModel.formatTimeOfDay(viewModel.timesheetDetails.value?.bookedBreakTime)
        }
    }

    class TravelTimeObserver(
            private val result: MediatorLiveData<String>,
            private val viewModel: TimesheetDetailViewModel
    ) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            result.value = viewModel.formatTimeOfDay(viewModel.timesheetDetails.value?.totalTime)
        }
    }

    class SignedTimeObserver(
            private val result: MediatorLiveData<String>,
            private val viewModel: TimesheetDetailViewModel
    ) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            result.value = viewModel.formatDuration(viewModel.timesheetDetails.value?.actualStartTime)
        }
    }

    class TotalTimeObserver(
            private val result: MediatorLiveData<String>,
            private val viewModel: TimesheetDetailViewModel
    ) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            result.value = viewModel.formatDuration(viewModel.timesheetDetails.value?.actualEndTime)
        }
    }

    class BreakTimeObserver(
            private val result: MediatorLiveData<String>,
            private val viewModel: TimesheetDetailViewModel
    ) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            result.value = viewModel.formatTimeOfDay(viewModel.timesheetDetails.value?.actualBreakTime)
        }
    }

    class UnpaidTimeObserver(
            private val result: MediatorLiveData<String>,
            private val viewModel: TimesheetDetailViewModel
    ) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            result.value = viewModel.formatTimeOfDay(viewModel.timesheetDetails.value?.actualTotalTime)
        }
    }
}
