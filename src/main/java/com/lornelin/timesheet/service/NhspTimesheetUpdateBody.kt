package com.lornelin.timesheet.service

import com.google.gson.annotations.SerializedName

/**
 * A request body class for the API, used to update the status of a timesheet
 */
data class NhspTimesheetUpdateBody(
    @field:SerializedName("timesheet_status_id") private val timesheetStatusId: String,
    @field:SerializedName("message") private val queryMessage: String?
)
