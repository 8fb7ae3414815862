/*
 * Extends ChatMessage with a decline reason and two counters, logged and balance, and moves
 * through a Parcel with the parent's data first. The Parcel constructor and writeToParcel must
 * keep the same order: declineReason, logged, balance.
 */
package com.lornelin.core.data.model.business.timesheet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.business.CancelOption
import com.lornelin.core.data.model.business.ChatMessage

class TimesheetMessage : ChatMessage, Parcelable {
    @SerializedName("decline_reason")
    val declineReason: CancelOption?
    @SerializedName("logged")
    val logged: Int
    @SerializedName("balance")
    val balance: Int

    constructor(source: Parcel) : super(source) {
        // A decline reason written as null comes back as null, so messages without one round-trip
        // unchanged.
        declineReason = source.readParcelable<CancelOption>(CancelOption::class.java.classLoader)
        logged = source.readInt()
        balance = source.readInt()
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        super.writeToParcel(parcel, i)
        parcel.writeParcelable(declineReason, 0)
        parcel.writeInt(logged)
        parcel.writeInt(balance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimesheetMessage> =
            object : Parcelable.Creator<TimesheetMessage> {
                override fun createFromParcel(source: Parcel): TimesheetMessage {
                    return TimesheetMessage(source)
                }

                override fun newArray(size: Int): Array<TimesheetMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
