/*
 * Maps an offer type to the string resource for its label. UNKNOWN gets R.string.nothing, and
 * ARCHIVED shows the same label as COMPLETED.
 */
package com.lornelin.feature.home.offer

import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.rightnurse.R

fun offerTypeToStringRes(offerType: Offer.OfferType): Int
{
    return when (offerType)
    {
        Offer.OfferType.UNKNOWN -> R.string.nothing
        Offer.OfferType.OPEN -> R.string.offer_type_open
        Offer.OfferType.UPCOMING -> R.string.offer_type_upcoming
        Offer.OfferType.COMPLETED, Offer.OfferType.ARCHIVED -> R.string.offer_type_completed
    }
}
