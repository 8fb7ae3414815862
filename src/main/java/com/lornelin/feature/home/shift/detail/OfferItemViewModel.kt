/*
 * Wraps one possibly null offer for the item layout, exposing the offer, its applicant and a
 * colour resource chosen from the offer status.
 */
package com.lornelin.feature.home.shift.detail

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.feature.home.offer.offerStatusColor
import com.lornelin.rightnurse.R

class OfferItemViewModel(offer: Offer?) {
    val offer = ObservableField<Offer?>(offer)
    val statusColor: ObservableInt

    val applicant: DetailedUser?
        get() = offer.get()?.run { nurseOrDoctor }

    init {
        // Falls back to text_secondary when the offer or its status is null; otherwise the status
        // decides the colour.
        statusColor =
            ObservableInt(offer?.offerStatus?.let { it.offerStatusColor() }
                ?: R.color.text_secondary)
    }
}
