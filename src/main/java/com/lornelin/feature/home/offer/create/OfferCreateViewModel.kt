/*
 * Holds the data-binding state for composing an offer of one shift to one contractor and submits
 * it to the shift API. The contractor and the optional shift passed in become observable fields,
 * and whether the form can be submitted is derived from the selected shift on every read.
 * createOffer reads both fields, sets loading for the length of the network call and reports the
 * outcome once through submitResult. The message hint switches between a real string resource and
 * R.string.nothing, which the view checks through hasMessageHint.
 */
package com.lornelin.feature.home.offer.create

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.networking.feature.home.shift.ShiftApi
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.Result
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.offer.ShiftRequestBody
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIObservable

class OfferCreateViewModel(
    contractor: DetailedUser,
    shift: Shift?,
    private val shiftService: ShiftApi,
    private val schedulers: RxSchedulers
) : ScopedViewModel() {

    val contractor = ObservableField(contractor)

    val selectedShift = ObservableField(shift)

    val messageHint = ObservableInt(R.string.offer_create_offer_message_hint)

    val loading = ObservableBoolean()

    /**
     * The dependency constructor makes this field notify its observers whenever selectedShift
     * changes, and get() recomputes the value from the shift instead of returning a stored flag.
     */
    val canSubmit = object : ObservableBoolean(selectedShift) {
        override fun get(): Boolean = selectedShift.get() != null
    }.apply { set(false) }

    val submitResult = SingleEventLiveData<Result>()

    val contractorEvent = SingleEventLiveData<DetailedUser>()

    fun createOffer(message: String) {
        // If either field is null the call returns without a request and without posting anything
        // to submitResult.
        val shift = selectedShift.get() ?: return
        val contractor = contractor.get() ?: return
        disposables += shiftService.createShiftOffer(
            ShiftRequestBody(
                contractor.id,
                contractor.roleType,
                shift.id,
                message
            )
        ).scheduleNetworkToUIObservable(schedulers)
            .doOnSubscribe { loading.set(true) }
            .doFinally { loading.set(false) }
            .subscribe({ submitResult.setValue(Result.Success(Unit)) }, { submitResult.setValue(Result.Error(it.toServerErrorException())) })
    }

    /**
     * R.string.nothing is the marker that setMessageHintShown(false) writes, so comparing against
     * it tells whether the hint is hidden.
     */
    fun hasMessageHint(): Boolean = messageHint.get() != R.string.nothing

    fun hasSelectedShift(): Boolean = selectedShift.get() != null

    fun publishContractor() {
        // Emits only when a contractor is set, so observers never receive null.
        contractor.get()?.run(contractorEvent::setValue)
    }

    fun setMessageHintShown(show: Boolean) {
        messageHint.set(if (show) R.string.offer_create_offer_message_hint else R.string.nothing)
    }
}
