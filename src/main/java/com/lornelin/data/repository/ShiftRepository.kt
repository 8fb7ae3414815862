/*
 * Fetches shifts page by page from ShiftApi and keeps them in a per-state in-memory map.
 * fetchShifts loads page 0, replaces that state's entry and pushes the whole map to shiftsSubject.
 * fetchShiftsPage appends later pages to the same entry and publishes nothing. buildShiftsRequest
 * reads filterPreferences each time it runs, so setFilterPreferences only affects requests built
 * after it. Single-shift lookups go straight to ShiftApi or OfferApi and never touch the cache.
 */
package com.lornelin.data.repository

import com.lornelin.offer.OfferApi
import com.lornelin.core.data.model.business.ShiftFilterPreference
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.core.networking.feature.home.shift.ShiftApi
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.processors.PublishProcessor

/**
 * Provides access to the [Shift] data both from a remote
 * source and from the in-memory cache.
 */
class ShiftRepository (private val memorySource: ShiftMemorySource,
                             private val shiftService: ShiftApi,
                             private val offerService : OfferApi) {

    /**
     * PublishProcessor replays nothing, so a subscriber only receives maps emitted after it
     * subscribes.
     */
    private val shiftsSubject = PublishProcessor.create<HashMap<Int, List<Shift>>>()

    private var filterPreferences: ShiftFilterPreference? = null

    private fun buildShiftsRequest(state: Shift.ShiftState, page: Int, hasFilters: Boolean): Observable<List<Shift>> {

        val shiftType = state.value

        val wards = ArrayList<String>()
        // When hasFilters is false or no preferences are stored, the ward list stays empty and
        // every filter argument below is null, so the request is narrowed only by state.
        if (hasFilters) {
            filterPreferences?.wards?.forEach { wards.add(it.id) }
        }

        val startDate = if (hasFilters) filterPreferences?.startDate else null
        val startTime = if (hasFilters) filterPreferences?.startTime else null
        val endTime = if (hasFilters) filterPreferences?.endTime else null
        val priorityOnly = if (hasFilters) filterPreferences?.priorityOnly else null

        val request = shiftService.getShifts(shiftType,
                25,
                page,
                wards,
                startDate,
                startTime,
                endTime,
                priorityOnly)

        return request
    }

    fun getShiftById(shiftId: String) = shiftService.getShiftById(shiftId)

    fun getShiftByOfferId(offerId: String): Single<Shift> {
        return offerService.getShiftOffer(offerId)
    }

    fun getShiftsSubject() = shiftsSubject

    fun fetchShifts(shiftState: Shift.ShiftState, hasFilters: Boolean): Observable<List<Shift>> {

        return buildShiftsRequest(shiftState, 0, hasFilters)
                .doOnNext {
                    memorySource.replaceShifts(shiftState, it)
                    // The emitted map is the memory source's own map, not a copy, so later
                    // saveShifts calls change what earlier receivers hold.
                    shiftsSubject.onNext(memorySource.getShiftsByState())
                }
                .doOnError {
                    // On failure, subscribers still get the current cache, and the error keeps
                    // going to whoever subscribed to fetchShifts.
                    shiftsSubject.onNext(memorySource.getShiftsByState())
                }
    }

    fun fetchShiftsPage(shiftState: Shift.ShiftState, page: Int, hasFilters: Boolean): Observable<List<Shift>> {

        return buildShiftsRequest(shiftState, page, hasFilters)
                .flatMap {
                    // Appends this page after those already stored for the state without notifying
                    // shiftsSubject. The flatMap then re-emits the page's items as a new list.
                    memorySource.saveShifts(shiftState, it)
                    Observable.fromIterable(it).toList().toObservable()
                }
    }

    fun setFilterPreferences(filterPreferences: ShiftFilterPreference) {
        this.filterPreferences = filterPreferences
    }

    /**
     * Holds an in-memory snapshot of all fetched [Shift] objects.
     */
    class ShiftMemorySource {

        private val shiftsByState = LinkedHashMap<Int, List<Shift>>()

        fun saveShifts(shiftState: Shift.ShiftState, shiftPage: List<Shift>) {

            val shifts = (shiftsByState[shiftState.value] ?: emptyList()).toMutableList()
            shifts.addAll(shiftPage)
            shiftsByState[shiftState.value] = shifts
        }

        fun replaceShifts(shiftState: Shift.ShiftState, shiftPage: List<Shift>) {
            // Removing first sends the key to the end of the LinkedHashMap's insertion order,
            // because a put on an existing key keeps its old position. For example, with keys 1
            // then 2, replacing 1 leaves the order 2, 1.
            shiftsByState.remove(shiftState.value)
            shiftsByState[shiftState.value] = shiftPage
        }

        fun getShiftsByState() = shiftsByState
    }
}
