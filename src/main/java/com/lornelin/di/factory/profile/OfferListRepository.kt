/*
 * Fetches offers page by page from OfferApi with optional filter preferences and keeps them in a
 * per-type in-memory map. fetchOffers loads page 0, replaces that type's entry and publishes a
 * copy of the whole map through offersSubject, even when the request fails. fetchOffersPage
 * appends later pages without publishing. The by-date methods send an explicit date in place of
 * the preferences' start date and never touch the cache or the subject.
 */
package com.lornelin.di.factory.profile

import com.lornelin.offer.OfferApi
import com.lornelin.core.data.model.business.ShiftFilterPreference
import com.lornelin.core.data.model.business.offer.Offer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.processors.PublishProcessor
import java.util.Collections

class OfferListRepository(private val memorySource: com.lornelin.di.factory.profile.OfferListRepository.OfferListMemorySource,
                          private val offerService: OfferApi ) {

    private val offersSubject = PublishProcessor.create<HashMap<Int, List<Offer>>>()

    private fun buildOffersRequest(offerType: Offer.OfferType, page: Int, filterPreferences: ShiftFilterPreference?): Single<List<Offer>> {

        val shiftType = offerType.value


        val wards = ArrayList<String>()
        // A null filterPreferences yields an empty ward list and null for every other filter
        // argument.
        filterPreferences?.wards?.forEach { wards.add(it.id) }

        val request = offerService.getOffers(shiftType,
                25,
                page,
                wards,
                filterPreferences?.startDate,
                filterPreferences?.startTime,
                filterPreferences?.endTime,
                filterPreferences?.priorityOnly,
                filterPreferences?.createdSince)

        return request
    }

    private fun buildOffersRequestByDate(offerType: Offer.OfferType, page: Int, date: Long, filterPreferences: ShiftFilterPreference?): Single<List<Offer>> {

        val shiftType = offerType.value


        val wards = ArrayList<String>()
        filterPreferences?.wards?.forEach { wards.add(it.id) }

        // The explicit date goes in the position that startDate takes in buildOffersRequest, and
        // the remaining filter values are passed the same way.
        val request = offerService.getOffers(shiftType,
                25,
                page,
                wards,
                date,
                filterPreferences?.startTime,
                filterPreferences?.endTime,
                filterPreferences?.priorityOnly,
                filterPreferences?.createdSince)

        return request
    }

    fun getOffersSubject() = offersSubject

    fun fetchOffers(offerType: Offer.OfferType, filterPreferences: ShiftFilterPreference?): Single<List<Offer>> {

        return buildOffersRequest(offerType, 0, filterPreferences)
                .doOnSuccess {
                    memorySource.replaceOffers(offerType, it)
                    offersSubject.onNext(memorySource.getOffersByType())
                }
                .doOnError {
                    // Subscribers still receive the current snapshot on failure, and the error
                    // continues to the caller.
                    offersSubject.onNext(memorySource.getOffersByType())
                }
    }

    fun getOffersByDate(offerType: Offer.OfferType, date: Long, filterPreferences: ShiftFilterPreference?): Single<List<Offer>> {
        return buildOffersRequestByDate(offerType, 0, date, filterPreferences)
    }

    fun fetchOffersPage(offerType: Offer.OfferType, page: Int, filterPreferences: ShiftFilterPreference?): Single<List<Offer>> {

        return buildOffersRequest(offerType, page, filterPreferences)
                .flatMap {
                    // Appends this page after the pages already held for the type. offersSubject
                    // is not notified, so only a later fetchOffers publishes the grown list.
                    memorySource.saveOffers(offerType, it)
                    Observable.fromIterable(it).toList()
                }

    }

    fun getOffersPageByDate(offerType: Offer.OfferType, page: Int, date: Long, filterPreferences: ShiftFilterPreference?): Single<List<Offer>> {
        return buildOffersRequestByDate(offerType, page, date, filterPreferences)
    }

    /**
     * Holds an in-memory snapshot of all fetched [Offer] objects.
     */
    class OfferListMemorySource {

        private val offersByType = Collections.synchronizedMap(LinkedHashMap<Int, List<Offer>>())

        fun saveOffers(offerType: Offer.OfferType, offerPage: List<Offer>) {

            val offers = (offersByType[offerType.value] ?: emptyList()).toMutableList()
            offers.addAll(offerPage)
            offersByType[offerType.value] = offers
        }

        /**
         * Iterating a synchronizedMap requires holding its lock, so the copy is taken inside
         * synchronized. Callers get a HashMap that later writes do not change.
         */
        fun getOffersByType() = synchronized(offersByType) { HashMap<Int, List<Offer>>(offersByType) }

        fun replaceOffers(offerType: Offer.OfferType, offers : List<Offer>) {
            // Removing first moves the key to the end of the insertion order, because a put on an
            // existing key would leave it where it was.
            offersByType.remove(offerType.value)
            offersByType[offerType.value] = offers
        }
    }
}
