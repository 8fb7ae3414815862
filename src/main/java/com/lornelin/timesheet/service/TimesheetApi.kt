package com.lornelin.timesheet.service

import com.lornelin.core.data.model.business.timesheet.TimesheetRecord
import com.lornelin.core.data.model.business.timesheet.TimesheetStatus
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints for timesheets. Paths have no leading slash, so they resolve against the base
 * URL's path. A null start_date or end_date is left out of the query rather than sent empty.
 */
interface TimesheetApi {
    /**
     * Gets a list of timesheet status options from the remote.
     */
    @GET("timesheet_statuses")
    fun getTimesheetStatuses(): Single<List<TimesheetStatus>>

    /**
     * Get a list of timesheet records from the remote for a given start and end date range.
     */
    @GET("timesheets")
    fun getTimesheets(
        @Query("start_date") startDate: Long?,
        @Query("end_date") endDate: Long?
    ): Single<List<TimesheetRecord>>

    /**
     * Get a specific timesheet record from the remote, by and ID.
     */
    @GET("timesheets/{id}")
    fun getTimesheet(@Path("id") timesheetId: String): Single<TimesheetRecord>

    /**
     * Updates a timesheet on the remote with the given body and request path (ID).
     *
     */
    @PUT("timesheets/{id}")
    fun updateTimesheet(
        @Path("id") timesheetId: String, @Body updateRequestBody: NhspTimesheetUpdateBody
    ): Completable
}
