/*
 * Ties one timesheet row together as read from JSON: its id, TimesheetStatus, start date, trust,
 * ward, hospital and ProviderTimesheet details. All properties default to null or 0L and have
 * private setters, so they hold what Gson parsed.
 */
package com.lornelin.core.data.model.business.timesheet

import com.google.gson.annotations.SerializedName
import com.lornelin.profile.DataObject
import com.lornelin.core.data.model.business.Hospital
import com.lornelin.core.data.model.user.Trust

class TimesheetRecord {
    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("timesheet_status")
    var timesheetStatus: TimesheetStatus? = null
        private set

    @SerializedName("start_date")
    var startDate: Long = 0L
        private set

    @SerializedName("trust")
    var trust: Trust? = null
        private set

    @SerializedName("ward")
    var ward: DataObject? = null
        private set

    @SerializedName("hospital")
    var hospital: Hospital? = null
        private set

    @SerializedName("provider")
    var provider: ProviderTimesheet? = null
        private set

    /**
     * Equality reaches into each part. Two records match only when their TimesheetStatus and
     * ProviderTimesheet compare equal field by field, and trust, ward and hospital compare equal
     * by whatever equals their own types define.
     */
    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else (other is TimesheetRecord)
                && id == other.id
                && timesheetStatus == other.timesheetStatus
                && startDate == other.startDate
                && trust == other.trust
                && ward == other.ward
                && hospital == other.hospital
                && provider == other.provider

    /**
     * Null parts hash to 0 through Kotlin's nullable hashCode, and the fields are the same ones
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + timesheetStatus.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + trust.hashCode()
        result = 31 * result + ward.hashCode()
        result = 31 * result + hospital.hashCode()
        result = 31 * result + provider.hashCode()
        return result
    }

    override fun toString(): String = "NhspTimesheet(id=$id, timesheetStatus=$timesheetStatus, " +
            "startDate=$startDate, trust=$trust, ward=$ward, hospital=$hospital, provider=$provider)"
}
