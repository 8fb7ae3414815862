/*
 * Gson model for one calendar day of offers: the date, whether that day has accepted offers, and
 * the offer shift types available.
 */
package com.lornelin.offer

import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.business.ShiftOfferType

data class OfferCalendarResponseBody(

    @SerializedName("date")
    var date: String?,

    @SerializedName("accepted_offers")
    var hasAcceptedOffers: Boolean,

    @SerializedName("available_offer_shift_types")
    var offerShiftTypes: List<ShiftOfferType>?
)
