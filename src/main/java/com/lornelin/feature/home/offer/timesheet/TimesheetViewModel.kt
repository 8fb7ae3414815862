/*
 * Loads the timesheet records of the last 30 days and the current user for a data-bound screen,
 * and reports progress through a DynamicStateLayout state field, a list LiveData and one-shot
 * events. On construction it either loads at once or, when WeekTracker reports a new week, first
 * shows a declaration state whose action saves the week and then loads. load and refreshTimesheets
 * share buildRequest and the same Rx chain, which emits Loading before the result. They differ in
 * reporting: load drives the full-screen state, while refresh toggles the refreshing flag. Every
 * subscription is added to the disposables inherited from ScopedViewModel.
 */
package com.lornelin.feature.home.offer.timesheet

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.timesheet.TimesheetRecord
import com.lornelin.core.data.model.user.User
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.util.extensions2.isNotEmpty
import com.lornelin.locale.UserPreferences
import com.lornelin.di.factory.settings.TimesheetRepository
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.data.result.NetworkResult
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.home.offer.detail2.WeekTracker
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.state.DynamicStateLayout
import com.lornelin.feature.shared.state.createErrorState
import com.lornelin.feature.shared.state.createErrorStateWithSupport
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import io.reactivex.Single
import io.reactivex.functions.Consumer
import java.util.Calendar

class TimesheetViewModel(
    val dateHandler: TimeFormatter,
    val sharedPreferencesManager: UserPreferences,
    private val schedulers: RxSchedulers,
    private val nhspTimesheetRepository: TimesheetRepository,
    userRepository: CurrentUserRouter
) : ScopedViewModel() {

    val stateLiveData = ObservableField<DynamicStateLayout.State>()
    /**
     * True from the Loading emission of refreshTimesheets until its Success or Error arrives; load
     * never changes it.
     */
    val refreshing = ObservableBoolean()
    private val _timesheets = MutableLiveData<List<TimesheetRecord>>()
    val timesheets: LiveData<List<TimesheetRecord>>
        get() = _timesheets
    private val _user = MutableLiveData<User>()
    val user: LiveData<User>
        get() = _user
    /**
     * LiveData.setValue must run on the main thread, so the subscribe callbacks below rely on the
     * scheduleNetworkToUI helpers delivering results there.
     */
    private val _events = SingleEventLiveData<TimesheetEvent>()
    val events: LiveData<TimesheetEvent>
        get() = _events

    /**
     * The two failure events are only raised when a failed request still returned records, so the
     * list stays visible and the error is reported as a one-off. ContactSupportRequest comes from
     * the support action of an error state.
     */
    sealed class TimesheetEvent {
        data class LoadFailure(val serverErrorException: ServerErrorException): TimesheetEvent()
        data class RefreshFailure(val serverErrorException: ServerErrorException): TimesheetEvent()
        object ContactSupportRequest: TimesheetEvent()
    }

    init {
        if (isOfferFlowEnabled())
            // No request is made until this state's action runs; it records the current week
            // through WeekTracker and only then calls load.
            stateLiveData.set(DynamicStateLayout.State.ErrorState.TimesheetDeclarationNotAcceptedState {
                WeekTracker.saveCurrentWeek(dateHandler, sharedPreferencesManager)
                load()
            })
        else
            load()
        // A failed user fetch goes to IgnoreErrorConsumer, so user simply keeps no value.
        disposables += userRepository.getSingleUser2().scheduleNetworkToUISingle(schedulers)
                                               .subscribe(
                                                   { _user.setValue(it) },
                                                   IgnoreErrorConsumer
                                               )
    }

    private fun isOfferFlowEnabled(): Boolean{
        return WeekTracker.isNewWeek(dateHandler, sharedPreferencesManager)
    }

    // Requests the timesheets of the last 30 days, bounds in epoch seconds
    private fun buildRequest(): Single<NetworkResult<List<TimesheetRecord>>> {
        val endDate = System.currentTimeMillis()
        // Example: endDate 1_700_000_000_000 ms gives a startDate 30 calendar days earlier, about
        // 1_697_408_000_000 ms. Integer division by 1000 then yields the seconds 1_697_408_000 and
        // 1_700_000_000, dropping any leftover milliseconds.
        val startDate = dateHandler.getCalendar(endDate).apply { add(Calendar.DAY_OF_MONTH, -30) }.timeInMillis

        return nhspTimesheetRepository.fetchTimesheets(startDate/ 1000, endDate/ 1000)
    }

    private fun contactSupport(){
        _events.setValue(TimesheetEvent.ContactSupportRequest)
    }

    private fun buildErrorState(serverErrorException: ServerErrorException,
                                retry: () -> Unit, contactSupport: () -> Unit): DynamicStateLayout.State.ErrorState
    {
        // createErrorState may return null for this exception. In that case the fallback state
        // also offers a contact-support action. Both variants get the same retry.
        return (createErrorState(serverErrorException, retry)
            ?: createErrorStateWithSupport(serverErrorException, retry, contactSupport))
    }

    fun load(){
        // startWith puts Loading ahead of the network result, so the screen switches to
        // LoadingState before the request completes, including on every retry.
        disposables += buildRequest().toObservable()
                                      .scheduleNetworkToUIObservable(schedulers)
                                      .startWith(NetworkResult.Loading)
                                      .subscribe(
                                        {result ->
                                            when(result){
                                                is NetworkResult.Success -> {
                                                    // A successful but empty list shows EmptyState
                                                    // rather than ContentState.
                                                    stateLiveData.set(if (result.data.isNotEmpty()) DynamicStateLayout.State.ContentState else DynamicStateLayout.State.EmptyState)
                                                    _timesheets.setValue(result.data)
                                                }
                                                is NetworkResult.Error -> {
                                                    // Records that come with an error are still shown.
                                                    // Only the LoadFailure event signals the failure.
                                                    if (result.data.isNotEmpty()){
                                                        _timesheets.setValue(result.data)
                                                        stateLiveData.set(DynamicStateLayout.State.ContentState)
                                                        _events.setValue(TimesheetEvent.LoadFailure(result.serverErrorException))
                                                    }else {
                                                        val errorState =
                                                                buildErrorState(result.serverErrorException, ::load, ::contactSupport)
                                                        stateLiveData.set(errorState)
                                                    }
                                                }
                                                NetworkResult.Loading -> {
                                                    stateLiveData.set(DynamicStateLayout.State.LoadingState)
                                                }
                                            }
                                        }
                                      )

    }

    fun refreshTimesheets(){
        // Same request and chain as load, but the full-screen state is only changed on a result,
        // never on Loading, so current content stays visible while refreshing.
        disposables += buildRequest().toObservable()
                                      .scheduleNetworkToUIObservable(schedulers)
                                      .startWith(NetworkResult.Loading)
                                      .subscribe(
                                        {result ->
                                            when(result){
                                                is NetworkResult.Success -> {
                                                    refreshing.set(false)
                                                    stateLiveData.set(if (result.data.isNotEmpty()) DynamicStateLayout.State.ContentState else DynamicStateLayout.State.EmptyState)
                                                    _timesheets.setValue(result.data)
                                                }
                                                is NetworkResult.Error -> {
                                                    // Cleared on both Success and Error so the refresh
                                                    // indicator cannot stay on.
                                                    refreshing.set(false)
                                                    // With no records, the error is silent here: state
                                                    // and list keep their previous values and no event
                                                    // is raised.
                                                    if (result.data.isNotEmpty()){
                                                        _timesheets.setValue(result.data)
                                                        stateLiveData.set(DynamicStateLayout.State.ContentState)
                                                        _events.setValue(TimesheetEvent.RefreshFailure(result.serverErrorException))
                                                    }
                                                }
                                                NetworkResult.Loading -> {
                                                    refreshing.set(true)
                                                }
                                            }
                                        }
                                      )
    }

    /**
     * Used only for the user fetch in init, where any Throwable is discarded.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            //no-ops for error handling
        }
    }
}
