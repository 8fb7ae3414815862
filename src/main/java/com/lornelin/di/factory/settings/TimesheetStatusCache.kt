/*
 * Loads the timesheet statuses once from TimesheetApi and then serves the stored list.
 */
package com.lornelin.di.factory.settings

import com.lornelin.timesheet.service.TimesheetApi
import com.lornelin.core.data.model.business.timesheet.TimesheetStatus
import io.reactivex.Single

class TimesheetStatusCache(private val timesheetService: TimesheetApi) {

    private var statusList: List<TimesheetStatus>? = null

    fun loadTimesheetStatuses(): Single<List<TimesheetStatus>> {
        return statusList?.let {
            // statusList is set only on success, so a failed call leaves it null and the next call
            // tries the service again.
            Single.just(it)
        } ?: timesheetService.getTimesheetStatuses().doOnSuccess { statusList = it }
    }
}
