/*
 * Holds the state of one place profile: the place looked up by id, a display number derived from
 * it, a layout state, a progress flag and a stream of report outcomes. The place is loaded
 * synchronously in init. Reporting a wrong number removes the place through an Rx chain, whose
 * results are written back into the LiveData the screen observes.
 */
package com.lornelin.feature.home.place

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lornelin.component.RxSchedulers
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.data.repository.PlaceRepository
import com.lornelin.di.factory.directory.DirectoryRepository
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.state.DynamicStateLayout
import com.lornelin.profile.Place
import com.lornelin.util.extensions.initialize
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUICompletable
import com.lornelin.util.extensions2.toServerErrorException

class PlaceProfileViewModel(
    placeId: String,
    private val placeRepository: PlaceRepository,
    private val directoryRepository: DirectoryRepository,
    private val schedulers: RxSchedulers
) : ScopedViewModel() {

    private val _place = MutableLiveData<Place>()
    val place: LiveData<Place> = _place
    /**
     * Prefers internalNumber, then phoneNumber, then an empty string. It starts as null and
     * updates only when _place changes while this mediator is observed.
     */
    val phoneNumber: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(_place, object : Observer<Place?> {
            override fun onChanged(place: Place?) {
                value = _place.value?.phoneNumber?.internalNumber?: _place.value?.phoneNumber?.phoneNumber ?: ""
            }
        })
        value = null
    }

    private val _events = SingleEventLiveData<PlaceReportState>()
    val events: LiveData<PlaceReportState> = _events

    private val _layoutState = MutableLiveData<DynamicStateLayout.State>()
    val layoutState: LiveData<DynamicStateLayout.State> = _layoutState

    private val _reportInProgress = MutableLiveData<Boolean>()
    val reportInProgress: LiveData<Boolean> = _reportInProgress

    /**
     * Runs after the property initializers above, so the mediator already watches _place. If the
     * lookup yields null, place stays empty and reportIncorrectNumber does nothing.
     */
    init {
        _layoutState.initialize(DynamicStateLayout.State.ContentState)
        _place.value = directoryRepository.findProfileById(placeId)
        _events.value = PlaceReportState.Idle
    }

    fun reportIncorrectNumber() {
        // reportInProgress goes true on subscribe and back to false in doFinally, which runs on
        // success, error or disposal.
        _place.value?.let {
            disposables += placeRepository.removePlace(it.id)
                .scheduleNetworkToUICompletable(schedulers)
                .doOnSubscribe { _reportInProgress.value = true }
                .doFinally { _reportInProgress.value = false }
                .subscribe(
                    { _events.value = PlaceReportState.ReportSent },
                    { _events.value = PlaceReportState.PlaceReportFailed(it.toServerErrorException()) }
                )
        }
    }

    /**
     * Idle is the starting state; ReportSent and PlaceReportFailed are the outcomes of
     * reportIncorrectNumber.
     */
    sealed class PlaceReportState {
        object ReportSent : PlaceReportState()
        data class PlaceReportFailed(val serverErrorException: ServerErrorException) : PlaceReportState()
        object Idle : PlaceReportState()
    }
}
