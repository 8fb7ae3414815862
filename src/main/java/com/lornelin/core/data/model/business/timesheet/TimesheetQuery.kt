/*
 * Holds one query raised against a timesheet, its time and text, as Gson reads them; equality and
 * hash cover both fields.
 */
package com.lornelin.core.data.model.business.timesheet

import com.google.gson.annotations.SerializedName

class TimesheetQuery {
    @SerializedName("comment_at")
    var commentAt: Long = 0L
        private set

    @SerializedName("text")
    var text: String? = null
        private set

    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else (other is TimesheetQuery)
                && commentAt == other.commentAt
                && text == other.text

    /**
     * A null text hashes to 0, so a query at time 0 with no text hashes to 0.
     */
    override fun hashCode(): Int = 31 * commentAt.hashCode() + text.hashCode()

    override fun toString(): String = "Query(commentAt=$commentAt, text=$text)"
}
