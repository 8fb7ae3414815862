/*
 * Loads a paged list of unfilled shifts from the nurse or doctor endpoint, leaving out one user
 * id, and exposes the list, the layout state and the paging indicators to the view. Construction
 * subscribes to the current user and starts the first page. loadShifts either appends a page or
 * replaces the list. The private requesting and hasMore flags decide whether loadNextPage may
 * fetch again. refresh cancels an in-flight page request before reloading. The paging offset is
 * always the current list size, and errors are routed to a full-screen state or to one-shot events
 * depending on whether anything has already been loaded.
 */
package com.lornelin.feature.home.offer.create

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.User
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.core.networking.feature.home.shift.ShiftApi
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.LoadingState
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.contractor.search.ShiftApi.EndpointType
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ShiftSearchViewModel(
    private val userType: BaseUser.UserType,
    private val excludedUserId: String,
    private val shiftService: ShiftApi,
    private val userRepository: CurrentUserRouter,
    private val schedulers: RxSchedulers
) : ScopedViewModel() {

    val layoutState = ObservableField(StateLayout.State.LOADING)

    val refreshing = ObservableBoolean()

    val pageError = SingleEventLiveData<ServerErrorException>()

    val refreshError = SingleEventLiveData<ServerErrorException>()

    val loadingIndicator = SingleEventLiveData<LoadingState>()

    val shifts = MutableLiveData<List<Shift>>()
    val currentUser = MutableLiveData<User>()

    private var hasMore: Boolean = false
    private var requesting: Boolean = false
    private var pageRequest: Disposable? = null

    init {
        userRepository.getUserObservable()
            .subscribeOn(schedulers.networkIO)
            .subscribe({
                // postValue is used because the subscription runs on the network scheduler rather
                // than the main thread.
                currentUser.postValue(it)
            }, NoOpErrorConsumer)
            .run { disposables += this }
        loadShifts(false)
    }

    fun loadShifts(refresh: Boolean) {
        // This flag is set before the request starts, so a scroll-triggered loadNextPage during
        // the call does nothing; doFinally clears it again.
        requesting = true
        shiftService.getShiftsByEndpoint(
            if (userType == BaseUser.UserType.NURSE) {
                EndpointType.NURSE.value
            } else {
                EndpointType.DOCTOR.value
            },
            ShiftApi.buildUnfilledShiftQuery(userType, refresh, excludedUserId, loadedCount)
        ).scheduleNetworkToUIObservable(schedulers)
            .doOnSubscribe { if (loadedCount >= PAGE_LIMIT) loadingIndicator.setValue(LoadingState.SHOW_LOADING) }
            .doFinally {
                requesting = false
                refreshing.set(false)
            }
            .subscribe({
                // A refresh replaces the list and assumes more pages exist. Appending stops only
                // when a page comes back empty: pages of 20, 20 and 5 leave hasMore true, and the
                // next call returning 0 items sets it to false.
                if (refresh) {
                    shifts.value = it
                    hasMore = true
                } else {
                    hasMore = it.isNotEmpty()
                    shifts.value = (shifts.value?.toMutableList() ?: mutableListOf()).apply { addAll(it) }
                }
                // A short page, with fewer than PAGE_LIMIT items, hides the footer spinner.
                if (it.size < PAGE_LIMIT) loadingIndicator.setValue(LoadingState.HIDE_LOADING)
                // This runs after the list is updated, so a refresh that returns nothing shows the
                // EMPTY state.
                layoutState.set(if (loadedCount == 0) StateLayout.State.EMPTY else StateLayout.State.NORMAL)
            }, {
                // With nothing loaded the whole screen shows a network error; otherwise the
                // failure goes to the refresh or the paging event, so existing items stay visible.
                when {
                    loadedCount == 0 -> layoutState.set(StateLayout.State.NETWORK_ERROR)
                    refresh -> refreshError.setValue(it.toServerErrorException())
                    else -> pageError.setValue(it.toServerErrorException())
                }
                loadingIndicator.setValue(LoadingState.HIDE_LOADING)
            })
            .also { if (!refresh) pageRequest = it }
            .run(disposables::plusAssign)
    }

    fun loadNextPage() {
        if (hasMore && !requesting) {
            loadShifts(false)
        }
    }

    fun refresh() {
        // Disposing the pending page prevents a stale page from being appended to the refreshed
        // list.
        pageRequest?.dispose()
        refreshing.set(true)
        loadShifts(true)
    }

    /**
     * Both the query offset and the empty-state checks are derived from the list size, which is 0
     * before the first successful load.
     */
    private val loadedCount: Int get() = shifts.value?.size ?: 0

    /**
     * Errors from the current-user stream are swallowed, so currentUser simply keeps its previous
     * value.
     */
    private object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {}
    }

    companion object {
        /**
         * This is the page size used to decide when to show and when to hide the footer spinner.
         */
        private const val PAGE_LIMIT = 20
    }
}
