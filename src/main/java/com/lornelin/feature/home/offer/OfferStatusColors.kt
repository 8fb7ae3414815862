/*
 * Maps each offer status value to the colour resource used for it in the offer list. Paired states
 * share one colour: both accepted states, both declined states and both cancelled states.
 */
package com.lornelin.feature.home.offer

import com.lornelin.core.data.model.business.offer.OfferStatus
import com.lornelin.rightnurse.R

fun OfferStatus.offerStatusColor(): Int
{
    // The when has no else branch, so every status value needs a branch here before this compiles.
    return when (statusValue)
    {
        OfferStatus.StatusValue.AVAILABLE -> R.color.offer_list_available

        OfferStatus.StatusValue.REQUESTED -> R.color.offer_list_requested

        OfferStatus.StatusValue.ACCEPTED,
        OfferStatus.StatusValue.ACCEPTED_CONFIRMED -> R.color.offer_list_accepted

        OfferStatus.StatusValue.DECLINED,
        OfferStatus.StatusValue.REQUESTED_DECLINED -> R.color.offer_list_declined

        OfferStatus.StatusValue.CANCELLED,
        OfferStatus.StatusValue.CANCELLED_CONFIRMED -> R.color.offer_list_cancelled

        OfferStatus.StatusValue.EXPIRED -> R.color.offer_list_expired
    }
}
