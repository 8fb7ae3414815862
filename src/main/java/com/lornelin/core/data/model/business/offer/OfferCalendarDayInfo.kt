/*
 * Holds one calendar day's summary from JSON: its timestamp, whether any offers on that day are
 * accepted, and which offer shift types are available.
 */
package com.lornelin.core.data.model.business.offer

import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.business.ShiftOfferType

data class OfferCalendarDayInfo(

    @SerializedName("date") val dayTimestamp: Long,

    @SerializedName("accepted_offers") val hasAcceptedOffers: Boolean,

    @SerializedName("available_offer_shift_types") val offerShiftTypes: List<ShiftOfferType>
)
