/*
 * Drives a paged offer list with RxJava Singles: every user emission triggers loadOffers, and
 * subclasses supply the initial, load-more and refresh requests and handle their results.
 * requestInFlight is set before each request and cleared in doFinally. loadMore runs only while
 * loadMorePending is set, no request is in flight and no load-more failure is recorded. Initial
 * and refresh failures go through handleError, which either sets a StateLayout state or emits a
 * one-shot event. Load-more failures emit a single event until the next load or refresh resets the
 * flag.
 */
package com.lornelin.feature.home.offer.adapter

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.di.factory.profile.OfferListRepository
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.user.User
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.core.networking.common.error.isNetworkFailure
import com.lornelin.core.networking.common.error.isNhspServerDown
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.LoadingState
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout.State
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIFlowable
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import io.reactivex.Single

abstract class BaseOfferViewModel(
    protected val offerListType: Offer.OfferType,
    private val userRepository: CurrentUserRouter,
    protected val offerRepository: OfferListRepository,
    private val schedulers: RxSchedulers,
    val coroutineDispatchers: DispatcherProvider,
    val sharedPreferencesManager: UserPreferences
) : ScopedViewModel() {

    /**
     * Read once at construction, so a later change to the filter preference does not affect error
     * handling.
     */
    private val showStateOnError = sharedPreferencesManager.isOfferFilterSet

    val offers: MutableLiveData<MutableList<Offer>> = MutableLiveData()

    private val _currentUser = MutableLiveData<User>()
    val currentUser: LiveData<User>
        get() = _currentUser

    val stateLiveData: ObservableField<State> = ObservableField(State.LOADING)
    val refreshing: ObservableBoolean = ObservableBoolean()

    val viewModelEvents = SingleEventLiveData<OfferListEvent>()
    val actions = SingleEventLiveData<LoadingState>()

    init {
        // Each new user value reloads the first page.
        disposables += userRepository.getUserSubject().scheduleNetworkToUIFlowable(schedulers)
            .subscribe({
                _currentUser.value = it
                loadOffers()
            }, {
                // errors from the user stream are ignored
            })
    }

    var requestInFlight = false
    protected var loadMorePending = false
    var loadMoreFailed = false

    sealed class OfferListEvent {
        object Idle : OfferListEvent()
        data class LoadException(val exception: ServerErrorException) : OfferListEvent()
        data class SwipeRefreshException(val exception: ServerErrorException) : OfferListEvent()
        data class LoadMoreException(val exception: ServerErrorException) : OfferListEvent()
    }

    /**
     * Server-down is checked before network failure, so an exception matching both maps to
     * SERVER_INTERNAL_ERROR.
     */
    private fun mapErrorState(serverErrorException: ServerErrorException): State =
        when {
            serverErrorException.isNhspServerDown() -> State.SERVER_INTERNAL_ERROR
            serverErrorException.isNetworkFailure() -> State.NETWORK_ERROR
            else -> State.GENERAL_ERROR
        }

    // Shows an error state when nothing is loaded yet, otherwise emits the event
    private fun handleError(ex: ServerErrorException, errorViewModelEvent: OfferListEvent) {
        // Authentication failures leave the state as it is and emit only Idle.
        if (ex.internalCode == ServerErrorCode.NHSP_AUTHENTICATION_FAILED || ex.internalCode == ServerErrorCode.NHSP_AUTHENTICATION_FAILED_INVALID) {
            viewModelEvents.setValue(OfferListEvent.Idle)

        } else {
            // Elvis binds tighter than ==, so a null or empty list counts as 0 and shows the error
            // state; e.g. with 12 offers loaded and no filter set, the error event is emitted
            // instead.
            if (offers.value?.size ?: 0 == 0 || showStateOnError) {
                val state = mapErrorState(ex)
                stateLiveData.set(state)
            } else {
                viewModelEvents.setValue(errorViewModelEvent)
            }
        }
    }

    fun loadOffers() {
        // Clears the paging flags so a fresh first page starts without a pending or failed
        // load-more.
        loadMoreFailed = false
        loadMorePending = false
        stateLiveData.set(State.LOADING)

        // The OPEN list is loaded only when isVerifiedOrNhspUser is true; with no user yet the
        // state stays LOADING until the user stream emits and calls this again.
        if (offerListType == Offer.OfferType.OPEN && currentUser.value?.isVerifiedOrNhspUser() != true) {
            if (currentUser.value != null) {
                stateLiveData.set(State.EMPTY)
            }

            return
        }

        requestInFlight = true

        // doFinally clears requestInFlight after success, error or disposal.
        disposables.add(
            createInitialRequest()
                .scheduleNetworkToUISingle(schedulers)
                .doFinally { requestInFlight = false }
                .subscribe(
                    ::onOffersLoaded,
                    {
                        this.handleError(
                            it.toServerErrorException(),
                            OfferListEvent.LoadException(it.toServerErrorException())
                        )
                    }
                )
        )
    }

    abstract fun createInitialRequest(): Single<List<Offer>>
    abstract fun createLoadMoreRequest(): Single<List<Offer>>
    abstract fun onOffersLoaded(offers: List<Offer>)

    /**
     * True only for exactly 25 offers; e.g. 25 gives true, while 24 or 26 gives false.
     */
    protected fun isFullPage(offerSize: Int): Boolean = offerSize == 25
    fun loadMore() {
        // Returns early unless a next page is pending, no request is running and no load-more
        // failure is recorded.
        if (!loadMorePending || requestInFlight || loadMoreFailed) return

        requestInFlight = true

        disposables.add(
            createLoadMoreRequest()
                .scheduleNetworkToUISingle(schedulers)
                .doOnSubscribe { actions.setValue(LoadingState.SHOW_LOADING) }
                .doFinally { requestInFlight = false }
                .subscribe(::onMoreOffersLoaded) {
                    actions.setValue(LoadingState.HIDE_LOADING)

                    // Only the first failure emits LoadMoreException; the flag then blocks
                    // loadMore until loadOffers or refreshOffers clears it.
                    if (!loadMoreFailed) {
                        loadMoreFailed = true
                        viewModelEvents.setValue(OfferListEvent.LoadMoreException(it.toServerErrorException()))
                    }
                }
        )
    }

    abstract fun createRefreshRequest(): Single<List<Offer>>
    abstract fun onMoreOffersLoaded(offers: List<Offer>)
    abstract fun onOffersRefreshed(offers: List<Offer>)

    fun refreshOffers() {
        loadMoreFailed = false
        // Marks a next page as pending before the user check, so it stays set even when the
        // refresh returns early.
        loadMorePending = true

        // Unlike loadOffers, this check applies to every list type and sets EMPTY even when no
        // user is loaded.
        if (currentUser.value?.isVerifiedOrNhspUser() != true) {
            refreshing.set(false)
            stateLiveData.set(State.EMPTY)

            return
        }

        requestInFlight = true

        disposables.add(
            createRefreshRequest()
                .scheduleNetworkToUISingle(schedulers)
                .doOnSubscribe { refreshing.set(true) }
                .doFinally {
                    requestInFlight = false
                    refreshing.set(false)
                }
                .subscribe(::onOffersRefreshed) {
                    this.handleError(
                        it.toServerErrorException(),
                        OfferListEvent.SwipeRefreshException(it.toServerErrorException())
                    )
                }
        )
    }
}
