/*
 * Holds one provider's timesheet figures as Gson reads them: booked and actual start, end, break
 * and total times, shift type, assignment code, approver, and the list of queries raised. Every
 * property has a default, so a key absent from the JSON leaves 0L or null, and the private setters
 * keep the values as parsed. equals, hashCode and toString all cover the same thirteen fields.
 */
package com.lornelin.core.data.model.business.timesheet

import com.google.gson.annotations.SerializedName

class ProviderTimesheet {
    /**
     * name and authorisedBy have no public getter and show up only through equals, hashCode and
     * toString.
     */
    @SerializedName("name")
    private var name: String? = null

    @SerializedName("shift_type")
    var shiftType: String? = null
        private set

    @SerializedName("actual_break_time")
    var actualBreakTime: Long = 0L
        private set

    @SerializedName("booked_break_time")
    var bookedBreakTime: Long = 0L
        private set

    @SerializedName("assignment_code")
    var assignmentCode: String? = null
        private set

    @SerializedName("authorised_by")
    private var authorisedBy: String? = null

    @SerializedName("booked_end_time")
    var bookedEndTime: Long = 0L
        private set

    @SerializedName("actual_end_time")
    var actualEndTime: Long = 0L
        private set

    @SerializedName("booked_start_time")
    var bookedStartTime: Long = 0L
        private set

    @SerializedName("actual_start_time")
    var actualStartTime: Long = 0L
        private set

    /**
     * equals compares this list element by element through TimesheetQuery.equals. Two timesheets
     * match only when their queries have the same times and texts, in the same order.
     */
    @SerializedName("query_history")
    var queryHistory: List<TimesheetQuery>? = null
        private set

    @SerializedName("total_time")
    var totalTime: Long = 0L
        private set

    @SerializedName("actual_total_time")
    var actualTotalTime: Long = 0L
        private set

    /**
     * Every field must match. After the is check, other is smart-cast, which lets its private
     * fields be read.
     */
    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else (other is ProviderTimesheet)
                && name == other.name
                && shiftType == other.shiftType
                && actualBreakTime == other.actualBreakTime
                && bookedBreakTime == other.bookedBreakTime
                && assignmentCode == other.assignmentCode
                && authorisedBy == other.authorisedBy
                && bookedEndTime == other.bookedEndTime
                && actualEndTime == other.actualEndTime
                && bookedStartTime == other.bookedStartTime
                && actualStartTime == other.actualStartTime
                && queryHistory == other.queryHistory
                && totalTime == other.totalTime
                && actualTotalTime == other.actualTotalTime

    /**
     * Kotlin's nullable hashCode gives 0 for a null field, so this never throws. A timesheet with
     * every field at its default hashes to 0, since null and 0L both hash to 0. Any new field must
     * join both this and equals.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + shiftType.hashCode()
        result = 31 * result + actualBreakTime.hashCode()
        result = 31 * result + bookedBreakTime.hashCode()
        result = 31 * result + assignmentCode.hashCode()
        result = 31 * result + authorisedBy.hashCode()
        result = 31 * result + bookedEndTime.hashCode()
        result = 31 * result + actualEndTime.hashCode()
        result = 31 * result + bookedStartTime.hashCode()
        result = 31 * result + actualStartTime.hashCode()
        result = 31 * result + queryHistory.hashCode()
        result = 31 * result + totalTime.hashCode()
        result = 31 * result + actualTotalTime.hashCode()
        return result
    }

    /**
     * Some labels differ from the property names: the heading reads Provider, authorisedBy prints
     * as authorizedBy and queryHistory prints as queries.
     */
    override fun toString(): String = "Provider(name=$name, shiftType=$shiftType, " +
            "actualBreakTime=$actualBreakTime, bookedBreakTime=$bookedBreakTime, " +
            "assignmentCode=$assignmentCode, authorizedBy=$authorisedBy, " +
            "bookedEndTime=$bookedEndTime, actualEndTime=$actualEndTime, " +
            "bookedStartTime=$bookedStartTime, actualStartTime=$actualStartTime, " +
            "queries=$queryHistory, totalTime=$totalTime, actualTotalTime=$actualTotalTime)"
}
