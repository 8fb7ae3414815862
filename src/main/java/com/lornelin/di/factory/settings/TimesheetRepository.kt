/*
 * Wraps TimesheetApi calls in NetworkResult and keeps a local list of the timesheets it has
 * fetched. On failure, that list supplies fallback data. A successful single fetch updates one
 * element of the cache; a successful range fetch refills the whole cache. A status update runs the
 * single fetch afterwards, so the cache also holds the record as the server has it after the
 * change.
 */
package com.lornelin.di.factory.settings

import com.lornelin.data.result.NetworkResult
import com.lornelin.timesheet.service.NhspTimesheetUpdateBody
import com.lornelin.timesheet.service.TimesheetApi
import com.lornelin.util2.DateProvider
import com.lornelin.util.extensions2.replace
import com.lornelin.util.extensions2.replaceElement
import com.lornelin.util.extensions.resetToDay
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.core.data.model.business.timesheet.TimesheetRecord
import io.reactivex.Single
import java.util.ArrayList
import java.util.Calendar

class TimesheetRepository(private val timesheetService: TimesheetApi) {

    /**
     * Holds whatever the last successful fetches returned. It is read only as an error fallback.
     */
    private val cachedTimesheets: MutableList<TimesheetRecord> = ArrayList()

    fun fetchTimesheet(id: String): Single<NetworkResult<TimesheetRecord>> =
        timesheetService.getTimesheet(id)
            .doOnSuccess {
                cachedTimesheets.replaceElement(it) { t -> t.id == it.id }
            }.map<NetworkResult<TimesheetRecord>> {
                NetworkResult.Success(it)
            }.onErrorReturn {
                // On failure the caller gets the cached copy of this id, or null if it was never
                // fetched.
                NetworkResult.Error(it.toServerErrorException(), findCachedById(id))
            }

    fun fetchTimesheets(startTime: Long, endTime: Long): Single<NetworkResult<List<TimesheetRecord>>> =
        timesheetService.getTimesheets(startTime, endTime)
            .doOnSuccess {
                cachedTimesheets.replace(it)
            }.map<NetworkResult<List<TimesheetRecord>>> {
                NetworkResult.Success(it)
            }.onErrorReturn {
                // The error fallback is the whole cache, which may hold timesheets outside the
                // requested range.
                NetworkResult.Error(it.toServerErrorException(), cachedTimesheets)
            }

    // Timestamps are in seconds; the service is queried with the start of the following day.
    fun fetchTimesheetsForDay(
        dateHandler: DateProvider,
        timestamp: Long
    ): Single<List<TimesheetRecord>> {
        val millisInSecond = 1000L
        // Example, with a UTC calendar: timestamp 90000 becomes 90000000 ms, resets to 86400000
        // and moves ahead to 172800000, so 172800 is sent as both start and end.
        val calendar = dateHandler.getCalendar(timestamp * millisInSecond)
        calendar.resetToDay()
        calendar.add(Calendar.DAY_OF_MONTH, 1)

        return timesheetService.getTimesheets(
            calendar.timeInMillis / millisInSecond,
            calendar.timeInMillis / millisInSecond
        )
    }

    fun updateTimesheetStatus(
        id: String,
        timesheetStatusId: String,
        queryMessage: String? = null
    ): Single<NetworkResult<TimesheetRecord>> {
        // The fetch is subscribed only after the update completes. The fetch maps its own errors,
        // so this onErrorReturn sees only update failures.
        return timesheetService.updateTimesheet(id, NhspTimesheetUpdateBody(timesheetStatusId, queryMessage))
            .andThen(
                fetchTimesheet(id)
            ).onErrorReturn {
                NetworkResult.Error(it.toServerErrorException(), findCachedById(id))
            }
    }

    private fun findCachedById(id: String): TimesheetRecord? {
        // Returns the first match, or null.
        return cachedTimesheets.find { it.id == id }
    }
}
