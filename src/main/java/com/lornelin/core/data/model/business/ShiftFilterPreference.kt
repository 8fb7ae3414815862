/*
 * Stores a user's shift filter settings, which are read from JSON by Gson and passed between
 * components as a Parcel. The Parcel constructor must read the values in the order writeToParcel
 * writes them.
 */
package com.lornelin.core.data.model.business

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lornelin.profile.Ward

data class ShiftFilterPreference(
        @SerializedName("start_date") val startDate: Long?,
        @SerializedName("start_time") val startTime: String?,
        @SerializedName("end_time") val endTime: String?,
        @SerializedName("ward_ids") val wards: List<Ward>?,
        @SerializedName("priority_only") val priorityOnly: Boolean?,
        @SerializedName("created_since") val createdSince: String?,
        @SerializedName("ward_count") val wardCount: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags each value with its type, so a null startDate, startTime or endTime is
        // read back as null.
        parcel.writeValue(startDate)
        parcel.writeValue(startTime)
        parcel.writeValue(endTime)
        // A null ward list is read back as null. Each Ward is written with its own writeToParcel
        // and rebuilt through Ward.CREATOR.
        parcel.writeTypedList(wards)
        // priorityOnly is stored as one byte, so both false and null are written as 0 and read
        // back as false.
        parcel.writeByte(if (priorityOnly == true) 1 else 0)
        parcel.writeString(createdSince)
        parcel.writeInt(wardCount)
    }

    constructor(parcel: Parcel) : this(
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(String::class.java.classLoader) as? String,
            parcel.readValue(String::class.java.classLoader) as? String,
            parcel.createTypedArrayList(Ward.CREATOR),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readInt()
    )

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShiftFilterPreference> =
            object : Parcelable.Creator<ShiftFilterPreference> {
                override fun createFromParcel(source: Parcel): ShiftFilterPreference = ShiftFilterPreference(source)

                override fun newArray(size: Int): Array<ShiftFilterPreference?> = arrayOfNulls(size)
            }
    }
}
