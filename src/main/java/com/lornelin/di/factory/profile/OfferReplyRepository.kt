package com.lornelin.di.factory.profile

import com.lornelin.offer.OfferApi
import com.lornelin.offer.OfferReplyRequestBody
import com.lornelin.core.data.model.business.shift.Shift
import io.reactivex.Single

/**
 * Provides access to the [Offer] data from a remote source.
 */
class OfferReplyRepository (private val offerService: OfferApi) {

    fun updateOffer(offerReplyRequestBody: OfferReplyRequestBody): Single<Shift> {

        // Returns the shift carried in the response to the reply.
        return offerService.updateOffer(offerReplyRequestBody)
    }
}
