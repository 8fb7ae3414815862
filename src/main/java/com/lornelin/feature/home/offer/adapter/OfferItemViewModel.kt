/*
 * Holds the state for one offer row. Setting offer fires a property callback, which sends the
 * offer's hospital, rates, ward, dates and shift type to the base class bindOffer, together with
 * the system type of the trust given at construction. The overrides then read the current offer to
 * build the status label, the text colour, whether the action is enabled and the promotion fields.
 */
package com.lornelin.feature.home.offer.adapter

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.business.timesheet.Timesheet
import com.lornelin.core.data.model.user.Trust
import com.lornelin.feature.home.offer.offerStatusColor
import com.lornelin.feature.shared.ShiftOfferBaseViewModel
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

class OfferItemViewModel(
    spanProvider: SpanFactory,
    dateHandler: TimeFormatter,
    stringProvider: StringProvider,
    private val trust: Trust?
) : ShiftOfferBaseViewModel(spanProvider, dateHandler, stringProvider) {

    /**
     * Setting this field is the only path shown that calls bindOffer.
     */
    val offer = ObservableField<Offer>()

    init {
        // Item rows never show the initial loading state.
        initialLoading.set(false)
        offer.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                sender as ObservableField<Offer>
                // Setting null leaves the values that were bound before in place.
                val shiftOffer = offer.get() ?: return

                bindOffer(
                    shiftOffer.hospital?.name,
                    shiftOffer.coreRate,
                    shiftOffer.enhancedRateValue,
                    shiftOffer.ward?.name,
                    shiftOffer.startDate,
                    shiftOffer.endDate,
                    shiftOffer.shiftType,
                    trust?.systemType
                )
            }
        })
    }

    override fun getStatusLabel(): String {
        val offer = offer.get() ?: return stringProvider.getString(R.string.nothing)

        // For COMPLETED offers the label depends on the timesheet. Every other type shows the
        // offer status name.
        return when (offer.type) {
            Offer.OfferType.COMPLETED -> {
                if (offer.timesheet != null) {
                    // A NOT_LOGGED or DECLINED timesheet shows the nothing text. Any other status,
                    // including a null statusValue, shows the logged text.
                    val status = if (listOf(Timesheet.StatusValue.NOT_LOGGED, Timesheet.StatusValue.DECLINED).contains(offer.timesheet?.statusValue)) {
                        stringProvider.getString(R.string.nothing)

                    } else {
                        stringProvider.getString(R.string.logged)
                    }
                    status
                } else {
                    stringProvider.getString(R.string.nothing)
                }

            }
            else -> {
                // Falls back to the nothing text when the offer has no status.
                offer.offerStatus?.name ?: stringProvider.getString(R.string.nothing)
            }
        }
    }

    override fun getTextColorRes(): Int {
        val offer = offer.get() ?: return R.color.text_primary

        if (listOf(Offer.OfferType.COMPLETED, Offer.OfferType.ARCHIVED).contains(offer.type) && offer.timesheet != null) {
            // result unused: the colour follows the offer status only
            offer.timesheet?.statusValue == Timesheet.StatusValue.NOT_LOGGED
        }

        // The colour comes from offerStatusColor. It is text_primary when there is no offer or no
        // status.
        val colorRes = offer.offerStatus?.let { it.offerStatusColor() } ?: R.color.text_primary

        return colorRes
    }

    override fun onTrustChanged(systemType: Trust.SystemType?) {
        val offer = offer.get()
        // The action is enabled only for an OPEN offer created within the last day under a
        // system type that is not NHSP. With no offer it stays disabled.
        val actionEnabled = offer != null && isWithinOneDay(offer.createdAt) && with(Trust.SystemType) { systemType.isNotNhsp } &&
                (offer.type == Offer.OfferType.OPEN)
        // This writes the base class's observable flag. The check reads the offer current at call
        // time.
        this.actionEnabled.set(actionEnabled)
    }

    /**
     * Sets the promoted flag and, when there is a promotion, shows its name as secondary text.
     */
    override fun onShiftBound() {
        val promotion = offer.get()?.promotion
        if (promotion != null) {
            promoted.set(true)
            // secondaryText is only written when a promotion exists.
            secondaryText.set(promotion.name)
        } else {
            promoted.set(false)
        }

    }
}
