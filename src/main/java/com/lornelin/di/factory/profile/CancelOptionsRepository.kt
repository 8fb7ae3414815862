/*
 * Loads cancellation options from OfferApi and afterwards serves them from an in-memory list.
 * While that list is empty, every fetchCancelOptions call goes to the network again.
 */
package com.lornelin.di.factory.profile

import com.lornelin.offer.OfferApi
import com.lornelin.util.extensions2.replace
import com.lornelin.core.data.model.business.CancelOption
import io.reactivex.Single

class CancelOptionsRepository(private val offerService: OfferApi ) {

    private val cancelOptions = mutableListOf<CancelOption>()

    fun hasCancelOptions() : Boolean {
        return cancelOptions.size > 0
    }

    fun fetchCancelOptions(): Single<List<CancelOption>> {
        return if (cancelOptions.isEmpty()) {
            offerService.getCancellationOptions()
                    .doOnSuccess { offers ->
                        cancelOptions.replace(offers)
                    }
        } else {
            // Emits the cached mutable list object itself rather than a copy.
            Single.just(cancelOptions)
        }
    }
}
