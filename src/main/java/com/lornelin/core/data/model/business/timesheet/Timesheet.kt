/*
 * Extends DateRange with a timesheet's status, its user and head user, the worked hours and its
 * message thread, and can only be built from a Parcel. The super constructor reads the DateRange
 * part before the init block runs. writeToParcel likewise lets the parent write first, so both
 * sides must list the fields in the same order.
 */
package com.lornelin.core.data.model.business.timesheet

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lornelin.profile.DateRange
import com.lornelin.core.data.model.user.User

class Timesheet(source: Parcel) : DateRange(source = source), Parcelable {

    @Keep
    enum class StatusValue(val value: Int) {
        @SerializedName("0")
        NOT_LOGGED(0),
        @SerializedName("1")
        SUBMITTED(1),
        @SerializedName("2")
        ACCEPTED(2),
        @SerializedName("3")
        DECLINED(3),
        @SerializedName("4")
        RESUBMITTED(4)
    }

    @SerializedName("status_value")
    val statusValue: StatusValue
    @SerializedName("user")
    val user: User?
    @SerializedName("head_user")
    val headUser: User?
    @SerializedName("worked_hours")
    private val workedHours: Int
    @SerializedName("messages")
    val messages: List<TimesheetMessage>?

    init {
        // The value written is statusValue.value, but it is read back as an index into values().
        // This works only while each constant's value equals its position: ACCEPTED writes 2, and
        // values()[2] is ACCEPTED. Reordering or renumbering the constants breaks this, and a
        // number outside 0..4 throws.
        statusValue = StatusValue.values()[source.readInt()]
        user = source.readParcelable<User>(User::class.java.classLoader)
        headUser = source.readParcelable<User>(User::class.java.classLoader)
        workedHours = source.readInt()
        messages = source.createTypedArrayList(TimesheetMessage.CREATOR)
    }

    /**
     * Two timesheets with the same id are equal whatever their status or messages.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Timesheet && other.id == id)
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        super.writeToParcel(parcel, i)
        parcel.writeInt(statusValue.value)
        parcel.writeParcelable(user, i)
        parcel.writeParcelable(headUser, i)
        parcel.writeInt(workedHours)
        parcel.writeTypedList(this.messages)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Timesheet> = object : Parcelable.Creator<Timesheet> {
            override fun createFromParcel(source: Parcel): Timesheet {
                return Timesheet(source)
            }

            override fun newArray(size: Int): Array<Timesheet?> {
                return arrayOfNulls(size)
            }
        }
    }
}
