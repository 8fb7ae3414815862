/*
 * Adapts one Shift to the shared offer-row view model used in the shift list. Setting the shift
 * field fires a property callback that passes hospital, rates, ward, dates, shift type and the
 * trust's system type to bindOffer. The same callback then sets the header from the shift's role.
 * The overridden hooks read the same field when they are called, so the status label, text colour,
 * action enablement and promotion follow whichever shift was set last, with defaults when the
 * field is empty.
 */
package com.lornelin.feature.home.shift.list

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.Trust
import com.lornelin.feature.home.offer.shiftStatusColor
import com.lornelin.feature.shared.ShiftOfferBaseViewModel
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

class ShiftItemViewModel(
        spanProvider: SpanFactory,
        dateHandler: TimeFormatter,
        stringProvider: StringProvider,
        trust: Trust?,
) : ShiftOfferBaseViewModel(
        spanProvider,
        dateHandler,
        stringProvider
) {

    val shift = ObservableField<Shift>()

    init {
        this.expanded.set(true)
        shift.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {

            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The callback is registered only on the shift field, so sender is that field. A
                // null value leaves the earlier binding in place.
                val shift = (sender as ObservableField<Shift>).get()
                if(shift != null) {
                    this@ShiftItemViewModel.bindOffer(
                        shift.hospital?.name,
                        shift.coreRate,
                        shift.enhancedRateValue,
                        shift.ward?.name,
                        shift.startDate,
                        shift.endDate,
                        shift.shiftType,
                        trust?.systemType
                    )
                    // Only the NURSE and DOCTOR roles get a titled header. Any other role,
                    // including a null one, gets the nothing string.
                    this@ShiftItemViewModel.header.set(stringProvider.getString(when (shift.roleType) {
                        BaseUser.UserType.NURSE -> R.string.shift_detail_nurse_shift
                        BaseUser.UserType.DOCTOR -> R.string.shift_detail_doctor_shift
                        else -> R.string.nothing
                    }))
                }
            }
        })
    }

    override fun getStatusLabel(): String {
        // When a status exists this shows the enum constant's raw name, not a localised string.
        return shift.get()?.shiftStatus?.name ?: stringProvider.getString(R.string.nothing)
    }

    override fun getTextColorRes(): Int {
        return shift.get()?.shiftStatus?.shiftStatusColor() ?: R.color.text_primary
    }

    override fun onTrustChanged(systemType: Trust.SystemType?) {
        // Enabled only when createdAt exists and is within one day and the system type is supported.
        // A null createdAt disables it.
        actionEnabled.set(shift.get()?.createdAt?.let { isWithinOneDay(it) } == true && with(Trust.SystemType) { systemType.isNotNhsp })
    }

    override fun onShiftBound() {
        // An empty shift field is handled the same way as a shift with no promotion.
        val promotion = shift.get()?.promotion
        if (promotion != null) {
            promoted.set(true)
            secondaryText.set(promotion.name)
        } else {
            promoted.set(false)
        }
    }

}
