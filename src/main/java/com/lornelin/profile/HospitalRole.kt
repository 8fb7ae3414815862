/*
 * Models a role tied to an optional hospital that can be read from JSON through Gson and passed
 * between Android components as a Parcelable. When unparcelling, CREATOR hands the parcel to the
 * constructor. The superclass constructor runs first, and only then is the hospital read. This
 * mirrors writeToParcel, which writes the superclass data before the hospital, so both sides must
 * keep that order.
 */
package com.lornelin.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.business.Hospital

class HospitalRole : DataObject {

    @SerializedName("hospital")
    var hospital: Hospital? = null
        private set

    constructor(
        hospital: Hospital? = null,
        source: Parcel? = null,
    ) : super(
        source = source,
    ) {
        this.hospital = hospital
        // When a parcel is given, its hospital replaces the hospital argument, even a non-null
        // one.
        source?.let {
            this.hospital = it.readParcelable(Hospital::class.java.classLoader)
        }
    }

    override fun compareTo(other: DataObject): Int {
        // Orders by name alone, so two roles with equal names compare as 0 whatever their
        // hospitals.
        return name.compareTo(other.name)
    }

    // Parcelable

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(hospital, flags)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<HospitalRole> = object : Parcelable.Creator<HospitalRole> {
            override fun createFromParcel(source: Parcel): HospitalRole {
                return HospitalRole(
                    source = source,
                )
            }

            override fun newArray(size: Int): Array<HospitalRole?> {
                return arrayOfNulls(size)
            }
        }
    }
}
