/*
 * Keeps the offer statuses in memory so the OfferApi request is made only while nothing is held;
 * later callers get the held list back without a network call.
 */
package com.lornelin.di.factory.profile

import com.lornelin.offer.OfferApi
import com.lornelin.util.extensions2.replace
import com.lornelin.core.data.model.business.offer.OfferStatus
import io.reactivex.Single

class OfferStatusCache(private val offerService: OfferApi) {

    private val offerStatuses = ArrayList<OfferStatus>()

    fun hasOfferStatuses(): Boolean = offerStatuses.size > 0

    fun loadOfferStatuses(): Single<List<OfferStatus>> {
        // An empty list is read as "not loaded yet", so a call made while the list is empty goes
        // to the service again.
        return if (offerStatuses.isEmpty()) {
            offerService.getOfferStatuses().doOnSuccess {
                offerStatuses.replace(it)
            }
        } else {
            Single.just(offerStatuses)
        }
    }
}
