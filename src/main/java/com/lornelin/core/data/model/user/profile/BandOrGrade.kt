/*
 * Holds one integer value on top of DataObject and passes it through a Parcel. writeToParcel
 * writes the DataObject data before the int. createFromParcel hands the parcel to the DataObject
 * constructor before the init block reads the int, so the two orders must match.
 */
package com.lornelin.core.data.model.user.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lornelin.profile.DataObject

class BandOrGrade(
    @field:SerializedName("value") private var value: Int = 0,
    source: Parcel? = null
) : DataObject(source = source) {

    init {
        // A parcel, when given, overrides the passed value
        source?.let {
            value = source.readInt()
        }
    }

    fun getValue(): Int = value

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Must stay after super.writeToParcel, because init reads this int only after the
        // DataObject constructor has run on the same parcel.
        dest.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BandOrGrade> =
            object : Parcelable.Creator<BandOrGrade> {
                override fun createFromParcel(source: Parcel): BandOrGrade {
                    return BandOrGrade(source = source)
                }

                override fun newArray(size: Int): Array<BandOrGrade?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
