package com.lornelin.feature.home.shift.detail

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.feature.home.offer.OfferStatusColors
import com.lornelin.rightnurse.R

class OfferItemViewModel(offer: Offer?) {
    val offer = ObservableField<Offer?>(offer)
    val statusColor: ObservableInt

    val applicant: DetailedUser?
        get() = offer.get()?.run { userData }

    /**
     * The colour is computed once from the constructor's offer. A missing status falls back to the
     * secondary text colour.
     */
    init {
        statusColor =
            ObservableInt(offer?.offerStatus?.let { OfferStatusColors.offerStatusToColorRes(it) }
                ?: R.color.text_secondary)
    }
}
