/*
 * Loads one shift for the detail screen, either directly by shift id or by first resolving an
 * offer id, and publishes it through observable fields and LiveData. start records which id was
 * given and calls fetchShift, loadShift chooses the request chain, and updateShift spreads the
 * result over shift, canRespond, offers and state. hasOffers and searchLabel recompute from shift
 * whenever it changes. Failures go to state and viewEvents, or only to errorMessage for a refresh
 * that kept the content visible.
 */
package com.lornelin.feature.home.shift.detail

import android.app.NotificationManager
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.lornelin.data.repository.ShiftRepository
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions2.isNotEmpty
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.core.data.model.business.shift.ShiftStatus
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.User
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.Result
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import io.reactivex.Single
import io.reactivex.functions.Consumer

class ShiftDetailViewModel(
    private val notificationManager: NotificationManager,
    val sharedPreferencesManager: UserPreferences,
    val shiftRepository: ShiftRepository,
    private val userRepository: CurrentUserRouter,
    val schedulers: RxSchedulers
) : ScopedViewModel() {
    /**
     * Set by start, by setShiftId, or after an offer lookup; once non-null, loadShift uses it and
     * ignores offerId.
     */
    private var shiftId: String? = null
    private var offerId: String? = null
    private var isStartedByShift = false

    /**
     * Whether or not the current user can apply for the shift.
     */
    val canRespond = ObservableBoolean()

    /**
     * 3 screens here, loading, normal and network error.
     */
    val state = ObservableField<StateLayout.State>()
    val shift = ObservableField<Shift>()
    /**
     * Both derived observables take shift as their dependency, so a change to shift notifies their
     * bindings and their get() reads the new shift.
     */
    val hasOffers: ObservableBoolean = HasOffersObservable(this, shift)
    val searchLabel: ObservableInt = SearchLabelObservable(this, shift)
    val currentUser = MutableLiveData<User>()
    val offers = MutableLiveData<List<Offer>>()

    /**
     * All one-off view events will be posted to this eventLiveData.
     */
    val viewEvents = SingleEventLiveData<Result>()

    /**
     * Message resource posted when a refresh without the loading screen fails for another reason than an invalid token or API version.
     */
    val errorMessage = SingleEventLiveData<Int>()

    init {
        hasOffers.set(false)
        searchLabel.set(0)
        searchLabel.set(R.string.shift_detail_search_for_nurses)

        // Subscribed on the network scheduler without switching back, so postValue is used; errors
        // are dropped by NoOpErrorConsumer.
        disposables += userRepository.getUserObservable().subscribeOn(schedulers.networkIO).subscribe({
            currentUser.postValue(it)
        }, NoOpErrorConsumer)
    }

    fun getCurrentShiftId(): String? = shiftId

    fun isStartedByShift() = isStartedByShift

    fun setShiftId(shiftId: String?) {
        this.shiftId = shiftId
    }

    /**
     * Only one id is stored per call; if shiftId is already set from an earlier call, a later call
     * with startedByShift false still loads that shift, because loadShift checks shiftId first.
     */
    fun start(startedByShift: Boolean, id: String) {
        this.isStartedByShift = startedByShift
        if (startedByShift) {
            this.shiftId = id
        } else {
            this.offerId = id
        }

        fetchShift(true)
    }

    /**
     * fetch the shift details from a shift or from an offer.
     */
    fun fetchShift(wrapAsLoading: Boolean) {
        if (wrapAsLoading) {
            state.set(StateLayout.State.LOADING)
        }
        disposables += loadShift().scheduleNetworkToUISingle(schedulers).subscribe({
            updateShift(it)
            // The success event carries the loaded shift's id.
            viewEvents.setValue(Result.Success(it.id))
        }, {
            // For a refresh without the loading screen, only INVALID_TOKEN or INVALID_API_VERSION
            // switch to the error screen; any other failure keeps the current content and posts a
            // generic message.
            if (!wrapAsLoading) {
                if (it is ServerErrorException && arrayListOf(
                        ServerErrorCode.INVALID_TOKEN,
                        ServerErrorCode.INVALID_API_VERSION
                    ).contains(it.internalCode)
                ) {
                    state.set(StateLayout.State.NETWORK_ERROR)
                    viewEvents.setValue(Result.Error(it.toServerErrorException()))
                } else {
                    errorMessage.setValue(R.string.something_went_wrong)
                }
            } else {
                state.set(StateLayout.State.NETWORK_ERROR)
                viewEvents.setValue(Result.Error(it.toServerErrorException()))
            }
        })
    }

    private fun loadShift(): Single<Shift> {
        val shiftId = this.shiftId
        val offerId = this.offerId
        return if (shiftId != null) {
            shiftRepository.getShiftById(shiftId)
        } else {
            // The offer path makes two requests; storing the resolved id means later fetchShift
            // calls go straight to getShiftById.
            shiftRepository.getShiftByOfferId(offerId ?: "").flatMap {
                setShiftId(it.id)
                shiftRepository.getShiftById(it.id)
            }
        }
    }

    private fun updateShift(it: Shift) {
        shift.set(it)
        // True unless the status is ACCEPTED or EXPIRED; a null status also gives true.
        canRespond.set(it.shiftStatus?.statusValue != ShiftStatus.StatusValue.ACCEPTED && it.shiftStatus?.statusValue != ShiftStatus.StatusValue.EXPIRED)
        // An empty or missing offer list leaves offers holding its previous value rather than
        // clearing it.
        if (!it.offers.isNullOrEmpty()) {
            offers.value = it.offers
        }
        state.set(StateLayout.State.NORMAL)
        // Clears any notification shown under the shift id's hashCode, so opening the shift
        // dismisses it.
        notificationManager.cancel(it.id.hashCode())
    }

    private class HasOffersObservable(
        private val viewModel: ShiftDetailViewModel,
        dependOn: Observable
    ) : ObservableBoolean(dependOn) {
        /**
         * False when there is no shift, or its offers are null or empty.
         */
        override fun get(): Boolean {
            viewModel.shift.get()?.let { shift ->
                return shift.offers?.run { isNotEmpty() } ?: false
            }

            return false
        }
    }

    private class SearchLabelObservable(
        private val viewModel: ShiftDetailViewModel,
        dependOn: Observable
    ) : ObservableInt(dependOn) {
        /**
         * NURSE picks the nurses label; any other role, or no shift yet, picks the doctors label.
         */
        override fun get(): Int {
            return viewModel.shift.get()?.run {
                if (roleType == BaseUser.UserType.NURSE)
                    R.string.shift_detail_search_for_nurses
                else
                    R.string.shift_detail_search_for_doctors
            } ?: R.string.shift_detail_search_for_doctors
        }
    }

    /**
     * Ignores every error from the current user stream.
     */
    private object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {}
    }
}
