/*
 * Request body that answers an offer with a status id and an optional cancellation option id,
 * serialized by Gson.
 */
package com.lornelin.offer

import com.google.gson.annotations.SerializedName

class OfferReplyRequestBody(
    @SerializedName("offer_id")
    private val offerId: String,

    @SerializedName("offer_status_id")
    private val offerStatusId: String,

    @SerializedName("cancellation_option_id")
    private val cancellationOptionId: String?
)
