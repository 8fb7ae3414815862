/*
 * Loads per-day offer calendar data from OfferApi and caches each result under the day of its
 * requested start date. fetchCalendar always goes to the network and overwrites the cache entry.
 * getCalendar serves a non-empty cached list for that day and otherwise fetches and stores. The
 * cache key holds only the start day, so endDate and filterPreferences play no part in a hit, and
 * clearMemory empties every entry.
 */
package com.lornelin.di.factory.profile

import com.lornelin.offer.OfferApi
import com.lornelin.util2.DateProvider
import com.lornelin.util.extensions.resetToDay
import com.lornelin.core.data.model.business.ShiftFilterPreference
import com.lornelin.core.data.model.business.offer.OfferCalendarDayInfo
import io.reactivex.Single

class OfferRepository (private val memorySource : OfferMemorySource, private val remoteSource : OfferRemoteSource) {

    fun fetchCalendar(startDate: Long, endDate: Long, filterPreferences: ShiftFilterPreference?): Single<List<OfferCalendarDayInfo>> {
        return remoteSource.getCalendar(startDate, endDate, filterPreferences)
                .doOnSuccess { calendar ->
                    memorySource.saveMonth(startDate, calendar)
                }
    }

    fun clearMemory() {
        memorySource.clear()
    }

    fun getCalendar(startDate: Long, endDate: Long, filterPreferences: ShiftFilterPreference?): Single<List<OfferCalendarDayInfo>> {
        val cachedCalendar = memorySource.getOffersForDay(startDate)
        // An empty cached list counts as a miss, so a day whose stored result was empty is
        // requested again.
        return if (cachedCalendar.isEmpty()) {
            remoteSource.getCalendar(startDate, endDate, filterPreferences)
                    .doOnSuccess { calendar ->
                        memorySource.saveMonth(startDate, calendar)
                    }
        } else {
            Single.just(cachedCalendar)
        }
    }

    /**
     * Provides access to the calendar data from the remote repository.
     */
    class OfferRemoteSource(private val offerService: OfferApi, dateHandler: DateProvider) {

        private val dateFormat = dateHandler.getSimpleDateFormat("yyyy-MM-dd")

        fun getCalendar(startDate: Long, endDate: Long, filterPreferences: ShiftFilterPreference?) : Single<List<OfferCalendarDayInfo>> {
            val wards = ArrayList<String>()
            filterPreferences?.wards?.forEach { wards.add(it.id) }

            // The Single's list is flattened into single items so each can be mapped, then toList
            // gathers them back into one Single.
            val result = offerService.getOffersCalendar(startDate,
                    endDate,
                    wards,
                    filterPreferences?.startTime,
                    filterPreferences?.endTime,
                    filterPreferences?.priorityOnly,
                    filterPreferences?.createdSince)
                    .flattenAsObservable { it }
                    .map {
                        // Each yyyy-MM-dd string becomes epoch milliseconds through Date.time, and
                        // a null parse result becomes 0. A missing offerShiftTypes becomes an
                        // empty list.
                        OfferCalendarDayInfo(dateFormat.parse(it.date)?.time ?: 0,
                        it.hasAcceptedOffers,
                        it.offerShiftTypes ?: emptyList())
                    }
                    .toList()

            return result
        }
    }

    class OfferMemorySource(private val dateHandler: DateProvider) {

        /**
         * Holds cached calendar items keyed by the requested start date,
         * reset to the day.
         */
        private val monthCache = HashMap<Long, List<OfferCalendarDayInfo>>()

        /**
         * The input is in seconds, so it is scaled to milliseconds for the calendar, passed
         * through resetToDay and divided back. For example, 90061 becomes 90061000 ms before the
         * reset, and the reset millisecond value is returned divided by 1000 with any remainder
         * dropped.
         */
        private fun toStartOfDay(startTimeSec: Long) : Long {
            val millisInSecond = 1000L
            val calendar = dateHandler.getCalendar(startTimeSec * millisInSecond)
            calendar.resetToDay()
            return calendar.timeInMillis / millisInSecond
        }

        fun getOffersForDay(startTimeSec: Long): List<OfferCalendarDayInfo> {
            return monthCache[toStartOfDay(startTimeSec)] ?: emptyList()
        }

        fun clear() {
            monthCache.clear()
        }

        fun saveMonth(startTimeSec: Long, monthData: List<OfferCalendarDayInfo>) {
            monthCache[toStartOfDay(startTimeSec)] = monthData
        }
    }
}
