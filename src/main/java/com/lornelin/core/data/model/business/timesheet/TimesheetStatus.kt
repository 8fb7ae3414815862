/*
 * Holds a timesheet's status as id, display name and StatusValue, filled by Gson through private
 * setters and compared on all three fields.
 */
package com.lornelin.core.data.model.business.timesheet

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

class TimesheetStatus {
    /**
     * Gson picks a constant by the JSON "value" string, for example "3" gives
     * PROCESSED_FOR_PAYMENT. These numbers are separate from Timesheet.StatusValue, which reuses 0
     * to 4 with other meanings.
     */
    @Keep
    enum class StatusValue(val value: Int) {
        @SerializedName("0")
        NOT_AUTHORISED(0),
        @SerializedName("1")
        AWAITING_RELEASE(1),
        @SerializedName("2")
        RELEASED(2),
        @SerializedName("3")
        PROCESSED_FOR_PAYMENT(3),
        @SerializedName("4")
        QUERIED(4)
    }


    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("value")
    var statusValue: StatusValue? = null
        private set

    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else (other is TimesheetStatus)
                && id == other.id
                && name == other.name
                && statusValue == other.statusValue

    /**
     * Null fields add 0, so a status with nothing set hashes to 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + statusValue.hashCode()
        return result
    }

    override fun toString(): String = "TimesheetStatus(id=$id, name=$name, value=$statusValue)"
}
