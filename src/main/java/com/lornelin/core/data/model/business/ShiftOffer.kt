/*
 * Extends DateRange with a ward, a promotion and a shift type, and can be built either from plain
 * values or from a Parcel. The parcel is passed to DateRange before this class's init block reads
 * from it, and writeToParcel writes the DateRange part first, so both sides keep the same layout.
 */
package com.lornelin.core.data.model.business

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lornelin.profile.DateRange
import com.lornelin.profile.Ward

open class ShiftOffer(
    ward: Ward? = null,
    promotion: Promotion? = null,
    shiftType: ShiftOfferType? = null,
    source: Parcel? = null
) : DateRange(source = source), Parcelable {

    @SerializedName("ward")
    var ward: Ward? = ward

    @SerializedName("promotion")
    var promotion: Promotion? = promotion

    @SerializedName("shift_type")
    var shiftType: ShiftOfferType? = shiftType

    init {
        // When the object is rebuilt from a parcel, the values read here replace any ward,
        // promotion or shiftType passed in. The read order shiftType, ward, promotion must match
        // writeToParcel.
        if (source != null) {
            this.shiftType = source.readParcelable(ShiftOfferType::class.java.classLoader)
            this.ward = source.readParcelable(Ward::class.java.classLoader)
            this.promotion = source.readParcelable(Promotion::class.java.classLoader)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeParcelable(shiftType, flags)
        dest.writeParcelable(ward, flags)
        dest.writeParcelable(promotion, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShiftOffer> =
            object : Parcelable.Creator<ShiftOffer> {
                override fun createFromParcel(source: Parcel): ShiftOffer = ShiftOffer(source = source)

                override fun newArray(size: Int): Array<ShiftOffer?> = arrayOfNulls(size)
            }
    }
}
