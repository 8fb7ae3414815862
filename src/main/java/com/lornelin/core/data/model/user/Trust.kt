/*
 * Trust extends DataObject with an icon, a system type and a timezone, restored from a Parcel
 * after the parent's fields in the same order that writeToParcel writes them. SystemType is a
 * nested parcelable whose enum is stored by constant name. A missing system type or timezone is
 * replaced by a fallback on read, so these two properties are never null.
 */
package com.lornelin.core.data.model.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lornelin.profile.DataObject

class Trust(source: Parcel) : DataObject(source = source), Parcelable {
    @SerializedName("trust_icon")
    val trustIcon: String? = source.readString()

    @SerializedName("system_type")
    val systemType: SystemType = source.readParcelable(SystemType::class.java.classLoader) ?: SystemType("", "", SystemType.Type.UNKNOWN)

    @SerializedName("timezone")
    val timezone: String = source.readString().orEmpty()

    data class SystemType(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("value")
        val type: Type
    ) : Parcelable {
        @Keep
        enum class Type(
            val value: Int
        ) {
            @SerializedName("-1")
            UNKNOWN(-1),
            @SerializedName("0")
            INTERNAL(0),
            @SerializedName("1")
            NHSP(1);
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(type.name)
        }

        class SystemTypeCreator : Parcelable.Creator<SystemType> {
            override fun createFromParcel(source: Parcel): SystemType =
                SystemType(source.readString()!!, source.readString()!!, Type.valueOf(source.readString()!!))

            override fun newArray(size: Int): Array<SystemType?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR = SystemTypeCreator()

            /**
             * A null SystemType counts as not NHSP, so only a non-null value whose type is NHSP
             * yields false.
             */
            val SystemType?.isNotNhsp
                get() = this?.type != Type.NHSP
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(trustIcon)
        // writeParcelable records the class name before the fields, and readParcelable uses it
        // together with the given class loader.
        dest.writeParcelable(systemType, 0)
        dest.writeString(timezone)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Trust> {
                override fun createFromParcel(source: Parcel): Trust = Trust(source)
                override fun newArray(size: Int): Array<Trust?> = arrayOfNulls(size)
            }
    }
}
