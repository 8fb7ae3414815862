/*
 * Backs a paged list of shifts for one shift state and exposes its layout state, swipe-refresh
 * flag, user and one-shot events to the view. Construction first fetches the bank admin, and only
 * its success builds the adapter, sends Idle and calls loadShifts. The contents of the first page
 * and of refreshes reach the adapter only through the repository's shift subject, which emits a
 * map keyed by state value. The fetch calls themselves only detect the last page and report
 * errors. Later pages are appended directly by the load-more consumers, and loadingMore,
 * reachedEnd and loadMoreFailed are shared across all these paths.
 */
package com.lornelin.feature.home.shift.list

import android.text.SpannableString
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.core.data.model.user.SearchUser
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.core.networking.common.error.isNetworkFailure
import com.lornelin.core.networking.common.error.isNhspServerDown
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.data.repository.ShiftRepository
import com.lornelin.contractor.discovery.BankAdminSession
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIFlowable
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ShiftListViewModel constructor(
    private val shiftState: Shift.ShiftState,
    private val filtering: Boolean,
    subTitle: SpannableString,
    private val shiftRepository: ShiftRepository,
    private val bankAdminRepository: BankAdminSession,
    private val schedulers: RxSchedulers
) : ScopedViewModel() {

    // state

    val state = ObservableField<StateLayout.State>(StateLayout.State.LOADING)
    /**
     * Set only by refresh(), from subscription until the request terminates.
     */
    val swipeRefreshing = ObservableBoolean(false)

    private val userLiveData = MutableLiveData<SearchUser>()
    val user: LiveData<SearchUser>
        get() = userLiveData
    // adapter

    var adapter: ShiftListAdapter? = null
    /**
     * Set while loadShifts, loadMore or refresh has a request in flight; loadMore refuses to start
     * while it is true, so pages never overlap an initial load or a refresh.
     */
    var loadingMore = false
    /**
     * Makes only the first of consecutive load-more failures emit an event; cleared by a
     * successful page or by refresh().
     */
    var loadMoreFailed = false

    // set once a page shorter than a full page has been received
    private var reachedEnd = false

    // events
    val events = SingleEventLiveData<ShiftListEvent>()

    /**
     * Shifts can reach the list only once the bank admin has loaded, because the adapter does not
     * exist until UserLoadedConsumer runs.
     */
    init {
        // 1) fetches the bank-admin and sets up
        disposables += bankAdminRepository
            .fetchBankAdmin()
            .scheduleNetworkToUISingle(schedulers)
            .subscribe(UserLoadedConsumer(subTitle), Consumer<Throwable> { error ->
                updateErrorState(error.toServerErrorException())
            })

        // 2) observes shifts
        disposables += shiftRepository.getShiftsSubject()
            .scheduleNetworkToUIFlowable(schedulers)
            .subscribe { shiftMap ->
                adapter?.let {
                    //  Display new shift list on the adapter
                    val newList = shiftMap[shiftState.value]
                    // Emissions before the adapter exists are dropped, and a map without this
                    // state's key leaves the list and state unchanged.
                    if (newList != null) {
                        it.setShifts(newList)
                        // The state is judged from the adapter after replacement: 3 shifts give
                        // NORMAL and an empty list gives EMPTY.
                        state.set(if (it.itemCount > 0) StateLayout.State.NORMAL else StateLayout.State.EMPTY)
                    }
                    if (shiftMap[shiftState.value] != null) {
                        if (shiftMap[shiftState.value]?.isEmpty() == true) {
                            state.set(StateLayout.State.EMPTY)
                        }
                    }
                    // Runs on every emission once the adapter exists, even when the map lacks this
                    // state.
                    it.hideLoading()
                }
            }
    }

    /**
     * Server-down is tested before network failure, so an exception matching both maps to
     * SERVER_INTERNAL_ERROR.
     */
    private fun mapErrorToState(exception: ServerErrorException): StateLayout.State {
        return when {
            exception.isNhspServerDown() -> StateLayout.State.SERVER_INTERNAL_ERROR
            exception.isNetworkFailure() -> StateLayout.State.NETWORK_ERROR
            else -> StateLayout.State.GENERAL_ERROR
        }
    }

    /**
     * Only the three error states count; LOADING, NORMAL and EMPTY return false.
     */
    private fun isErrorState(): Boolean =
        state.get() == StateLayout.State.NETWORK_ERROR
                || state.get() == StateLayout.State.SERVER_INTERNAL_ERROR
                || state.get() == StateLayout.State.GENERAL_ERROR

    private fun updateErrorState(exception: ServerErrorException) {
        val newState = mapErrorToState(exception)
        state.set(newState)
    }

    /**
     * Shows LOADING until the shift subject emits; the response here only marks the last page,
     * since the list itself arrives through the subject.
     */
    fun loadShifts() {
        state.set(StateLayout.State.LOADING)
        disposables += shiftRepository.fetchShifts(shiftState, filtering).
        scheduleNetworkToUIObservable(schedulers)
            .doOnSubscribe { loadingMore = true }
            .doOnTerminate { loadingMore = false }
            .subscribe({ response ->
                // fewer than 25 shifts means this was the last page
                if (response.size < 25) {
                    // With reachedEnd set, loadMore no longer requests pages.
                    reachedEnd = true
                    adapter?.hideLoading()
                }
            }) { error ->
                val exception = error.toServerErrorException()
                // With no adapter this comparison is false, so the error takes the branch below.
                if (adapter?.itemCount == 0) {
                    // no cache so set the error on the state
                    updateErrorState(exception)
                } else {
                    // A filtered list replaces the layout with the error even when items are
                    // shown; otherwise the items stay and a one-shot LoadException is sent.
                    if (filtering) {
                        updateErrorState(exception)
                    } else {
                        events.setValue(ShiftListEvent.LoadException(exception))
                    }
                }
            }
    }

    fun loadMore() {
        val adapter = adapter ?: return
        // Requires a full first page: with 25 items, not at the end and nothing loading, the next
        // page is requested from offset adapter.dataSize.
        if (!reachedEnd && !loadingMore && adapter.itemCount >= 25) {
            // Set before subscribing so a second call in the meantime is refused.
            loadingMore = true
            disposables += shiftRepository.fetchShiftsPage(shiftState, adapter.dataSize, filtering)
                .scheduleNetworkToUIObservable(schedulers)
                .doOnSubscribe(LoadingStartConsumer(adapter))
                .doOnTerminate { loadingMore = false }
                .subscribe(ShiftsLoadedConsumer(adapter, this@ShiftListViewModel),
                    LoadMoreErrorConsumer(
                        adapter,
                        this@ShiftListViewModel
                    )
                )
        }
    }

    fun refresh() {
        // Cleared even when the refresh is skipped below.
        loadMoreFailed = false
        // do not bother trying to refresh if not verified
        val user = userLiveData.value
        // The user stays null until the bank-admin fetch succeeds, so no refresh runs before the
        // adapter exists.
        if (user == null || !user.verified) {
            return
        }
        disposables += shiftRepository.fetchShifts(shiftState, filtering)
            .scheduleNetworkToUIObservable(schedulers)
            .doOnSubscribe {
                loadingMore = true
                swipeRefreshing.set(true)
            }
            .doOnTerminate {
                loadingMore = false
                swipeRefreshing.set(false)
            }
            .subscribe({ response ->
                if (response.size < 25) {
                    reachedEnd = true
                    adapter?.hideLoading()
                }
            }) { error ->
                if (!isErrorState()) {
                    val exception = error.toServerErrorException()
                    events.setValue(ShiftListEvent.SwipeRefreshException(exception))
                }
                adapter?.hideLoading()
            }
    }

    // consumers

    private inner class UserLoadedConsumer(private val subTitle: SpannableString) : Consumer<SearchUser> {

        override fun accept(user: SearchUser) {
            // The user is stored first so refresh() can run once loading starts.
            userLiveData.value = user
            val shiftListAdapter = ShiftListAdapter(filtering, subTitle, user.trust).apply {
                setItemClickListener {
                    getShiftAt(it)?.let { shift -> events.setValue(ShiftListEvent.AdapterItemClicked(shift)) }
                }
            }
            // Assigned before loadShifts so that the subject's emissions have an adapter to fill.
            adapter = shiftListAdapter
            events.setValue(ShiftListEvent.Idle) // done loading (adapter instantiated)
            loadShifts()
        }
    }

    private class ShiftsLoadedConsumer(
        private val adapter: ShiftListAdapter,
        private val viewModel: ShiftListViewModel
    ) : Consumer<List<Shift>> {

        override fun accept(response: List<Shift>) {
            // Only an empty page ends paging; a page of 10 hides the loader but leaves reachedEnd
            // false.
            viewModel.reachedEnd = response.isEmpty()
            adapter.addShifts(response)
            if (response.size < 25) {
                adapter.hideLoading()
            }
            viewModel.loadMoreFailed = false
        }
    }

    private class LoadMoreErrorConsumer(
        private val adapter: ShiftListAdapter,
        private val viewModel: ShiftListViewModel
    ) : Consumer<Throwable> {

        override fun accept(error: Throwable) {
            // Repeated failures stay silent until a success or refresh clears the flag.
            if (!viewModel.loadMoreFailed) {
                viewModel.loadMoreFailed = true
                val exception = error.toServerErrorException()
                viewModel.events.setValue(ShiftListEvent.LoadMoreException(exception))
            }
            // Runs on every failure, whether or not an event was sent.
            adapter.hideLoading()
        }
    }

    private class LoadingStartConsumer(private val adapter: ShiftListAdapter): Consumer<Disposable> {

        override fun accept(t: Disposable?) {
            // Shows the loader as soon as the page request is subscribed.
            adapter.showLoading()
        }
    }

    /**
     * One-shot messages delivered through events; Idle marks that the adapter has been created.
     */
    sealed class ShiftListEvent {
        object Idle : ShiftListEvent()
        data class AdapterItemClicked(val item: Shift) : ShiftListEvent()
        data class SwipeRefreshException(val serverErrorException: ServerErrorException) : ShiftListEvent()
        data class LoadException(val serverErrorException: ServerErrorException) : ShiftListEvent()
        data class LoadMoreException(val serverErrorException: ServerErrorException) : ShiftListEvent()
    }
}
