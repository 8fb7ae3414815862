/*
 * Loads one offer for a detail screen by zipping the current user with the shift fetched by offer
 * id, then turns the result into observable flags and one-shot view events. Control runs from
 * loadOffer through loadUserAndShift, whose success callbacks save the user and replace the role
 * items, into the subscribe block, which picks the matching offer, sets the flags that the derived
 * ObservableBooleans read and emits LoadDone, CancelOffer or StartCounter. Failures become either
 * a LoadError event or an error screen state whose retry callbacks call loadOffer again. The init
 * block starts the first load, and canCancelOffer depends on the cancelable flag set by the latest
 * successful load.
 */
package com.lornelin.feature.home.offer.detail

import android.app.NotificationManager
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.profile.DataObject
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.business.offer.OfferStatus
import com.lornelin.core.data.model.business.offer.OfferWithMessages
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.core.data.model.business.shift.ShiftStatus
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.User
import com.lornelin.data.repository.ShiftRepository
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.contractor.discovery.UserCache
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.state.DynamicStateLayout
import com.lornelin.feature.shared.state.ErrorStateInformation
import com.lornelin.feature.shared.state.createErrorState
import com.lornelin.feature.shared.state.createErrorStateWithSupport
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class OfferDetailViewModel2(
        private val offerId : String,
        val baseUserRepository: UserCache,
        val userRepository: CurrentUserRouter,
        val sharedPreferencesManager: UserPreferences,
        val shiftRepository : ShiftRepository,
        private val notificationManager: NotificationManager,
        val dateHandler : TimeFormatter,
        val schedulers : RxSchedulers,
) : ScopedViewModel() {

    /**
     * Set on each successful load that finds the offer, from cancellableUntil; cleared by
     * resetCancelable; canCancelOffer returns false while it is false.
     */
    private var cancelable = false

    var currentUser: User? = null
    var shift: Shift? = null
    /**
     * Becomes true after any successful load, even one that finds no matching offer; reload clears
     * it first, so a failed reload shows an error screen instead of a LoadError event.
     */
    var refreshing = false

    private val actionInProgress = ObservableBoolean()

    val busy: ObservableBoolean = ObservableBoolean()

    val reloadInProgress: ObservableBoolean = ObservableBoolean(false)

    val bankAdmin: ObservableBoolean = ObservableBoolean()

    val screenState: ObservableField<DynamicStateLayout.State> =
            ObservableField(DynamicStateLayout.State.LoadingState)

    val noticeVisible: ObservableBoolean = ObservableBoolean()

    val shiftItems: ObservableArrayList<DataObject> = ObservableArrayList()

    val offerDetail: ObservableField<OfferWithMessages> = ObservableField()

    /**
     * The overridden get computes its value from bankAdmin and offerDetail on every read; changes
     * to those two dependencies notify observers of this field.
     */
    val cancelEnabled: ObservableBoolean = object : ObservableBoolean(offerDetail, bankAdmin) {
        override fun get(): Boolean {
            return bankAdmin.get() && offerDetail.get() != null
        }
    }.also {
        it.set(false)
    }

    /**
     * True when either actionInProgress or busy is true, so the derived value follows both flags
     * set in loadOffer.
     */
    val acceptVisible: ObservableBoolean = object : ObservableBoolean(actionInProgress, busy) {
        override fun get(): Boolean {
            return actionInProgress.get() || busy.get()
        }
    }.also { it.set(false) }

    /**
     * True when either noticeVisible or busy is true.
     */
    val declineVisible: ObservableBoolean = object : ObservableBoolean(noticeVisible, busy) {
        override fun get(): Boolean {
            return noticeVisible.get() || busy.get()
        }
    }.also { it.set(false) }

    /**
     * Returns acceptVisible unchanged and is notified through it as a dependency.
     */
    val reminderVisible: ObservableBoolean = object : ObservableBoolean(acceptVisible) {
        override fun get(): Boolean {
            return acceptVisible.get()
        }
    }.also {
        it.set(false)
    }

    val dataLoading: ObservableBoolean = ObservableBoolean()

    val userType: BaseUser.UserType get() = sharedPreferencesManager.userType

    /**
     * True while dataLoading is set or the screen is in any state other than ContentState,
     * including the initial LoadingState.
     */
    val contentVisible = object : ObservableBoolean(screenState, dataLoading) {
        override fun get(): Boolean {
            return dataLoading.get() || screenState.get() != DynamicStateLayout.State.ContentState
        }
    }.also {
        it.set(true)
    }

    private val _user = MutableLiveData<User>()
    val user: LiveData<User>
        get() = _user

    private val _events = SingleEventLiveData<ViewEvent>()
    val events: LiveData<ViewEvent>
        get() = _events

    /**
     * Evaluated once at construction from the stored preference, so a later change of user type
     * does not alter it.
     */
    val titleRes: Int =
            when (userType) {
                BaseUser.UserType.BANK_ADMIN -> R.string.shift_detail_offer_detail_title
                else -> R.string.shift_detail_title
            }

    /**
     * Placed after every property initializer, so all fields exist before the first load starts.
     */
    init {
        loadOffer()
    }

    /**
     * zip emits only when both sources succeed, and an error from either fails the whole Single.
     * firstOrError takes just the first user emission and errors if that observable completes
     * empty. Each doOnSuccess side effect runs as its own source succeeds, even if the other
     * source then fails.
     */
    private fun loadUserAndShift(): Single<Pair<User, Shift>> =
            Single.zip(
                    userRepository
                            .getUserObservable()
                            .firstOrError()
                            .doOnSuccess(::saveUser),
                    shiftRepository
                            .getShiftByOfferId(offerId)
                            .doOnSuccess(::dismissNotificationsForShift),
                    BiFunction { user: User, shift: Shift -> user to shift }
            )

    private fun dismissNotificationsForShift(shift: Shift) {
        // Notification ids are the hash codes of the offer id and the shift id, so both
        // notifications tied to this offer are removed.
        notificationManager.cancel(offerId.hashCode())
        notificationManager.cancel(shift.id.hashCode())
        // This replaces shiftItems on every successful shift fetch.
        shiftItems.clear()
        shiftItems.addAll(shift.roles as List<DataObject>)
    }

    private fun saveUser(user: User){
        // postValue can be called from a background thread; setValue cannot.
        _user.postValue(user)
        // bankAdmin feeds cancelEnabled and decides whether the countdown branch runs for UPCOMING
        // offers.
        bankAdmin.set(user.roleType == BaseUser.UserType.BANK_ADMIN)
    }

    fun resetCancelable() {
        cancelable = false
    }

    /**
     * Bank admins are recognised here through userRepository, not the loaded user's roleType; for
     * them noticeVisible is left unchanged.
     */
    fun updateNoticeVisible(shouldBeVisible: Boolean) {
        if (userRepository.getUserType() != BaseUser.UserType.BANK_ADMIN) {
            noticeVisible.set(shouldBeVisible)
        }
    }

    /**
     * reloadInProgress is cleared again in loadOffer's doFinally, whether the load succeeds or
     * fails.
     */
    fun reload() {
        refreshing = false
        reloadInProgress.set(true)
        loadOffer()
    }

    /**
     * refreshCollapsingCard affects nothing here; it is only passed through in LoadDone and
     * LoadError.
     */
    fun loadOffer(refreshCollapsingCard: Boolean = true) {
        disposables += loadUserAndShift()
            .scheduleNetworkToUISingle(schedulers)
            .doFinally {
                // doFinally runs after success, after error and on disposal.
                reloadInProgress.set(false)
            }
            .subscribe({ pair ->
                val (loadedUser, shift) = pair

                /*
                * Extract the offer detail from the loaded shift.
                */
                val offerWithMessages: OfferWithMessages? =
                        shift.offers?.firstOrNull { it.id == offerId }

                // The shift is stored even when it contains no offer with this id.
                this.shift = shift


                // When no offer matches, no flags, events or screen state change apart from
                // refreshing, so the screen keeps its earlier state, for example LoadingState.
                if (offerWithMessages != null) {
                    offerDetail.set(offerWithMessages)

                    // Holds the other party of the offer: the nurse for a bank admin, otherwise
                    // the bank admin.
                    currentUser = if (userRepository.getUserType() == BaseUser.UserType.BANK_ADMIN) {
                        offerWithMessages.nurse
                    } else {
                        offerWithMessages.bankAdmin
                    }

                    // For example, an NHSP user with an AVAILABLE offer gets true, while a
                    // non-NHSP user needs an OPEN offer type.
                    val allowedUser: Boolean =
                            when {
                                loadedUser.roleType == BaseUser.UserType.BANK_ADMIN -> false
                                loadedUser.isNotNhspUser() && offerWithMessages.type == Offer.OfferType.OPEN -> true
                                loadedUser.isNhspUser() -> offerWithMessages.offerStatus?.statusValue == OfferStatus.StatusValue.AVAILABLE
                                else -> false
                            }

                    updateNoticeVisible(allowedUser)

                    // Every user attached to the offer and its timesheet is added to the user
                    // cache.
                    baseUserRepository.addUser2(offerWithMessages.bankAdmin)

                    baseUserRepository.addUser2(offerWithMessages.nurse)

                    offerWithMessages.timesheet?.let {
                        baseUserRepository.addUser2(it.user)
                        baseUserRepository.addUser2(it.headUser)
                    }


                    // For example, an UPCOMING offer on a shift whose status is EXPIRED gives
                    // false, because the expiry check is ANDed with the when result.
                    val allowViewingActionButtons: Boolean =
                            when {
                                offerWithMessages.type in listOf(Offer.OfferType.OPEN, Offer.OfferType.UPCOMING) -> true
                                loadedUser.isNhspUser() && offerWithMessages.offerStatus?.statusValue in listOf(OfferStatus.StatusValue.AVAILABLE) -> true

                                else -> false
                            } && shift.shiftStatus?.statusValue != ShiftStatus.StatusValue.EXPIRED

                    actionInProgress.set(allowViewingActionButtons)

                    // For example, an NHSP user whose offer status is ACCEPTED gets true, and a
                    // non-NHSP user gets true when the offer is UPCOMING.
                    val allowBusy: Boolean = when {
                        loadedUser.roleType == BaseUser.UserType.BANK_ADMIN -> false
                        loadedUser.isNotNhspUser() && offerWithMessages.type == Offer.OfferType.UPCOMING -> true
                        loadedUser.isNhspUser() -> offerWithMessages.offerStatus?.statusValue == OfferStatus.StatusValue.ACCEPTED
                        else -> false
                    }

                    busy.set(allowBusy)

                    // An ACCEPTED UPCOMING offer always takes the first branch, so it never starts
                    // the countdown, and bank admins never reach the second branch.
                    if (offerWithMessages.offerStatus?.statusValue == OfferStatus.StatusValue.ACCEPTED && offerWithMessages.type == Offer.OfferType.UPCOMING) {
                        _events.setValue(ViewEvent.CancelOffer(
                            offerWithMessages.startDate,
                            offerWithMessages.cancellableUntil
                        ))
                    } else if (!bankAdmin.get() && offerWithMessages.type == Offer.OfferType.UPCOMING) {
                        // expiresAt is in seconds and the calendar value in milliseconds. For
                        // example, expiresAt 1000 and a current time of 999500 ms give 500 ms, so
                        // the notice stays visible and StartCounter(500) is sent; an expired offer
                        // gives zero or less and hides the notice. This call overrides the value
                        // set from allowedUser earlier.
                        val millisUntilOfferExpires =
                            (offerWithMessages.expiresAt * 1000) - dateHandler.getCalendar(
                                System.currentTimeMillis()
                            ).timeInMillis
                        updateNoticeVisible(millisUntilOfferExpires > 0)

                        _events.setValue(ViewEvent.StartCounter(millisUntilOfferExpires))
                    }
                }

                refreshing = true


                if (offerWithMessages != null) {
                    screenState.set(DynamicStateLayout.State.ContentState)

                    // cancellableUntil is in seconds. For example, 2000 becomes 2000000 ms, which
                    // must be later than the current time for cancelling to be allowed.
                    cancelable =
                            offerWithMessages.cancellableUntil * 1000 > dateHandler.getCalendar(
                                System.currentTimeMillis()
                            ).timeInMillis

                            // Sent only when the offer was found, after ContentState and
                            // cancelable have been set.
                            _events.setValue(ViewEvent.LoadDone(
                                    refreshCollapsingCard,
                                    shift,
                                    loadedUser,
                                    offerWithMessages
                                ))


                }
            }, { e: Throwable ->
                val serverErrorException = e.toServerErrorException()

                // Token and API-version errors, and any error after an earlier success, go to the
                // view as an event; other errors replace the screen state.
                if (refreshing || serverErrorException.internalCode in listOf(
                                ServerErrorCode.INVALID_TOKEN,
                                ServerErrorCode.INVALID_API_VERSION
                        )
                ) {
                    _events.setValue(ViewEvent.LoadError(
                                    serverErrorException,
                                    refreshCollapsingCard
                            ))
                } else {
                    screenState.set(
                            when (serverErrorException.internalCode) {
                                // This error state has no action callback, so it offers no retry.
                                ServerErrorCode.NHSP_SHIFT_NOT_OWNED -> DynamicStateLayout.State.ErrorState.InformationalErrorState(
                                        ErrorStateInformation(
                                                drawable = R.drawable.illustration_general_error,
                                                titleRes = R.string.generic_problem_occurred_title,
                                                description = serverErrorException.errorMessage,
                                                actionCallback = null
                                        )
                                )
                                else -> {
                                    // When createErrorState returns null, the fallback
                                    // createErrorStateWithSupport gets the same retry callback
                                    // plus a second one that emits Retry.
                                    createErrorState(
                                            serverErrorException, {
                                        // The retry goes back to LoadingState before loading again
                                        // and does not clear refreshing.
                                        screenState.set(DynamicStateLayout.State.LoadingState)
                                        loadOffer()
                                    }
                                    )
                                            ?: createErrorStateWithSupport(
                                                    serverErrorException,
                                                    {
                                                        screenState.set(
                                                                DynamicStateLayout.State.LoadingState
                                                        )
                                                        loadOffer()
                                                    },
                                                    {
                                                        _events.setValue(ViewEvent.Retry)
                                                    }
                                            )
                                }
                            }
                    )
                }
            })
    }

    /**
     * A bank admin depends only on the status check; other users pass if the offer is UPCOMING or
     * the status allows cancelling. Both also need cancelable, and a missing offer returns false.
     */
    fun canCancelOffer(): Boolean {
        return offerDetail.get()?.let {
            if (userRepository.getUserType() == BaseUser.UserType.BANK_ADMIN) {
                it.offerStatus?.let { status -> status.canBeCancelledByBankAdmin() } ?: false
            } else {
                (it.type == Offer.OfferType.UPCOMING || (it.offerStatus?.let { status -> status.canBeCancelledByNonBankAdminUser() } ?: false))
            } && cancelable
        } ?: false
    }

    /**
     * Events are delivered through SingleEventLiveData and are set from the subscribe callbacks.
     */
    sealed class ViewEvent {
        /**
         * The value is zero or negative once the offer has expired.
         */
        data class StartCounter(val millisUntilOfferExpires: Long) : ViewEvent()

        /**
         * Both values are copied unchanged from the offer; offerCancelableDate is the raw seconds
         * value, not milliseconds.
         */
        data class CancelOffer(
                val offerStartDate: Long,
                val offerCancelableDate: Long
        ): ViewEvent()

        object Retry : ViewEvent()

        data class LoadError(
                val serverErrorException: ServerErrorException,
                val refreshCollapsingCard: Boolean
        ) : ViewEvent()

        data class LoadDone(
                val refreshCollapsingCard: Boolean,
                val shift: Shift,
                val currentUser: User,
                val offerDetail: OfferWithMessages
        ) : ViewEvent()
    }
}
