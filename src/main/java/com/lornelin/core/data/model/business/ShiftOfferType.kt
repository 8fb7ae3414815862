/*
 * Gson-mapped shift offer type that also travels as a Parcelable, with id and name written as
 * strings and the ShiftType enum written by Java serialization. The secondary constructor reads
 * the fields in the order writeToParcel writes them, and the CREATOR companion routes unparcelling
 * to it.
 */
package com.lornelin.core.data.model.business

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

class ShiftOfferType(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("value")
        val value: ShiftType
) : Parcelable {

    @Keep
    enum class ShiftType(val value: Int) {
        @SerializedName("0")
        EARLY(0),
        @SerializedName("1")
        LATE(1),
        @SerializedName("2")
        NIGHT(2),
        @SerializedName("3")
        LONG(3)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // This works because Kotlin enums are Serializable, and readSerializable gives back the
        // same constant.
        dest.writeSerializable(value)
    }

    /**
     * Null strings are read back as empty strings here, whereas Article's creator throws on them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readSerializable() as ShiftType
    )

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShiftOfferType> {
        override fun createFromParcel(parcel: Parcel) = ShiftOfferType(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ShiftOfferType>(size)
    }
}
