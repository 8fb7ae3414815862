/*
 * Drives a reply screen that either accepts or cancels one offer. On creation it loads the current
 * user and the offer statuses; a cancel also fetches the cancel reasons. The state then moves from
 * loading to content, or to a network error with a retry. submitReply and confirmReply share
 * reply, which picks the status matching the reply type from the loaded list and sends it with the
 * offer id and any chosen reason. Outcomes reach the screen once each through events, while
 * loading, title and button text are bound observables.
 */
package com.lornelin.feature.home.offer.reply

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.component.RxSchedulers
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.core.data.model.business.CancelOption
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.business.offer.OfferStatus
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.User
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.data.repository.ShiftRepository
import com.lornelin.di.factory.profile.CancelOptionsRepository
import com.lornelin.di.factory.profile.OfferReplyRepository
import com.lornelin.di.factory.profile.OfferStatusCache
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.Result
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.state.DynamicStateLayout
import com.lornelin.locale.UserPreferences
import com.lornelin.offer.OfferReplyRequestBody
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.util.managers.RatingPromptManager
import com.lornelin.util.resources.StringProvider

/**
 * Accepts or cancels one offer (PUT shift/offer). The first request sends the plain status; an NHSP
 * shift answers it with a message to confirm, and confirmReply then sends the confirmed status.
 */
class OfferReplyViewModel(
    val replyType: ReplyType,
    val offer: Offer,
    val shift: Shift,
    private val analyticsTracker: AnalyticsTracker,
    private val offerReplyRepository: OfferReplyRepository,
    private val offerStatusCache: OfferStatusCache,
    private val cancelOptionsRepository: CancelOptionsRepository,
    private val userRepository: CurrentUserRouter,
    val sharedPreferencesManager: UserPreferences,
    val shiftRepository: ShiftRepository,
    private val ratingPromptManager: RatingPromptManager,
    private val stringProvider: StringProvider,
    val schedulers: RxSchedulers
) : ScopedViewModel() {

    /**
     * Chooses the status values, the title and button texts, the analytics calls, and whether
     * cancel reasons are fetched.
     */
    enum class ReplyType { ACCEPT, CANCEL }

    sealed class ReplyEvent {
        /**
         * Carries the server's own message, which the user is asked to agree to.
         */
        data class ConfirmationRequired(val errorMessage: String) : ReplyEvent()
        /**
         * Used for any first-request failure other than the two not-confirmed codes. ReplyFailed
         * covers failures of the confirmed request.
         */
        data class ConfirmationRequestFailed(val serverErrorException: ServerErrorException) : ReplyEvent()
        data class ReplyFailed(val serverErrorException: ServerErrorException) : ReplyEvent()
        /**
         * Sent on success and on failure alike, and both set the content state, so a cancel can go
         * on without any reasons.
         */
        data class CancelOptionsLoaded(val result: Result) : ReplyEvent()
        data class ShowSnackBar(val message: String) : ReplyEvent()
        /**
         * Holds the shift that updateOffer returned.
         */
        data class ReplySucceeded(val shift: Shift) : ReplyEvent()
    }

    private val _user = MutableLiveData<User>()
    val user: LiveData<User> get() = _user

    private val _options = MutableLiveData<List<CancelOption>>()
    val options: LiveData<List<CancelOption>> get() = _options

    val events = SingleEventLiveData<ReplyEvent>()

    /** True when statuses (and, to cancel, the reasons) are cached, so nothing has to load first. */
    val isReplyAvailable: Boolean = offerStatusCache.hasOfferStatuses() &&
            (replyType != ReplyType.CANCEL || cancelOptionsRepository.hasCancelOptions())

    /**
     * Even when it starts on content, init still runs loadReplyData, which sets content again or
     * switches to the error state.
     */
    val state = ObservableField<DynamicStateLayout.State>(
        if (isReplyAvailable) DynamicStateLayout.State.ContentState else DynamicStateLayout.State.LoadingState
    )
    val loading = ObservableBoolean()
    val title = ObservableInt(if (replyType == ReplyType.ACCEPT) R.string.offer_reply_accept_title else R.string.offer_reply_cancel_title)
    /** The text of the submit button. */
    val offerCount = ObservableInt(if (replyType == ReplyType.ACCEPT) R.string.offer_reply_accept else R.string.offer_reply_cancel)
    /** Shows who is told of the cancellation. */
    val flag = ObservableBoolean(replyType == ReplyType.CANCEL)
    /**
     * Falls back to an empty string when the offer has no hospital.
     */
    val cancelText = ObservableField<String>(offer.hospital?.name ?: "")
    /** A bank admin sees whom the offer was made to. */
    val isOfferInformationVisible: Boolean = userRepository.getUserType() == BaseUser.UserType.BANK_ADMIN

    /**
     * Filled only by a successful loadReplyData. Until then reply finds no status and shows a
     * snackbar instead of sending.
     */
    private var offerStatuses: List<OfferStatus> = emptyList()
    private var selectedCancelOption: CancelOption? = null

    init {
        // Errors are ignored here, so user simply stays unset.
        disposables += userRepository.getSingleUser2()
            .scheduleNetworkToUISingle(schedulers)
            .subscribe({ _user.value = it }, { })
        loadReplyData()
    }

    private fun loadReplyData() {
        disposables += offerStatusCache.loadOfferStatuses()
            .scheduleNetworkToUISingle(schedulers)
            .subscribe({
                offerStatuses = it
                // An accept shows content as soon as statuses arrive; a cancel waits for its
                // reasons.
                if (replyType == ReplyType.CANCEL) loadCancelOptions() else state.set(DynamicStateLayout.State.ContentState)
            }, {
                // The retry reruns the whole chain, including the cancel reasons.
                state.set(DynamicStateLayout.State.ErrorState.NetworkErrorState({ loadReplyData() }))
            })
    }

    private fun loadCancelOptions() {
        disposables += cancelOptionsRepository.fetchCancelOptions()
            .scheduleNetworkToUISingle(schedulers)
            .subscribe({
                _options.value = it
                state.set(DynamicStateLayout.State.ContentState)
                events.setValue(ReplyEvent.CancelOptionsLoaded(Result.Success(it)))
            }, {
                state.set(DynamicStateLayout.State.ContentState)
                // A Throwable that is not an Exception is wrapped, because Result.Error takes an
                // Exception.
                events.setValue(ReplyEvent.CancelOptionsLoaded(Result.Error(it as? Exception ?: Exception(it))))
            })
    }

    /**
     * Passing null clears the choice, so needsOptionSelection turns true again while reasons
     * exist.
     */
    fun selectCancelOption(option: CancelOption?) {
        selectedCancelOption = option
    }

    /** A cancellation needs a reason whenever reasons are offered. */
    fun needsOptionSelection(): Boolean =
        replyType == ReplyType.CANCEL && selectedCancelOption == null && !_options.value.isNullOrEmpty()

    /** Sends the reply; an NHSP shift asks for a confirmation first. */
    fun submitReply() {
        val statusValue = if (replyType == ReplyType.ACCEPT) OfferStatus.StatusValue.ACCEPTED else OfferStatus.StatusValue.CANCELLED
        reply(statusValue) { error ->
            when (error.internalCode) {
                // Only these two codes lead to a confirmation; every other error becomes
                // ConfirmationRequestFailed.
                ServerErrorCode.NHSP_SHIFT_ACCEPTANCE_NOT_CONFIRMED,
                ServerErrorCode.NHSP_SHIFT_CANCELATION_NOT_CONFIRMED -> ReplyEvent.ConfirmationRequired(error.errorMessage)
                else -> ReplyEvent.ConfirmationRequestFailed(error)
            }
        }
    }

    /** Sends the confirmed status after the user agreed to the NHSP message. */
    fun confirmReply() {
        val statusValue = if (replyType == ReplyType.ACCEPT) OfferStatus.StatusValue.ACCEPTED_CONFIRMED else OfferStatus.StatusValue.CANCELLED_CONFIRMED
        // Any failure of the confirmed request is final and ends as ReplyFailed, whatever its
        // code.
        reply(statusValue) { ReplyEvent.ReplyFailed(it) }
    }

    private fun reply(statusValue: OfferStatus.StatusValue, onError: (ServerErrorException) -> ReplyEvent) {
        // For example, confirming an accept looks for ACCEPTED_CONFIRMED. An empty or incomplete
        // status list gives null and no request.
        val status = offerStatuses.firstOrNull { it.statusValue == statusValue }
        if (status == null) {
            events.setValue(ReplyEvent.ShowSnackBar(stringProvider.getString(R.string.something_went_wrong)))
            return
        }
        // The reason id is null for an accept, or for a cancel where no reason was chosen.
        val body = OfferReplyRequestBody(offer.id, status.id, selectedCancelOption?.id)
        // doOnSubscribe and doFinally keep loading true exactly while the request runs, whether it
        // ends in success, error or disposal.
        disposables += offerReplyRepository.updateOffer(body)
            .scheduleNetworkToUISingle(schedulers)
            .doOnSubscribe { loading.set(true) }
            .doFinally { loading.set(false) }
            .subscribe({
                if (replyType == ReplyType.ACCEPT) {
                    // The flag records whether the offer carried a promotion.
                    analyticsTracker.trackShiftOfferSubmitted(offer.promotion != null)
                    // Only an accept counts as a booking for the rating prompt.
                    ratingPromptManager.onShiftBooked()
                } else {
                    analyticsTracker.trackShiftCancelled(offer.promotion != null)
                }
                events.setValue(ReplyEvent.ReplySucceeded(it))
            }, {
                if (replyType == ReplyType.ACCEPT) analyticsTracker.trackShiftUnableToAccept() else analyticsTracker.trackShiftUnableToCancel()
                // The error is first turned into a ServerErrorException; the caller's onError then
                // chooses which event to send.
                events.setValue(onError(it.toServerErrorException()))
            })
    }
}
