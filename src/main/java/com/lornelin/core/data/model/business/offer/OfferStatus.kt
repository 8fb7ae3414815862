/*
 * Describes an offer's status as an id, a display name and an optional StatusValue, read from JSON
 * by Gson and passed through parcels. When parcelled, the enum is stored by its name behind a
 * presence flag, and OfferStatusCreator reads the same layout back.
 */
package com.lornelin.core.data.model.business.offer

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

class OfferStatus(

    @SerializedName("id") val id: String,

    @SerializedName("name") val name: String,

    @SerializedName("value") private val _value: StatusValue?
) : Parcelable {

    // A missing status value is treated as cancelled.
    val statusValue: StatusValue
        get() {

            return _value ?: StatusValue.CANCELLED
        }

    override fun describeContents(): Int {

        return 0
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        if (other !is OfferStatus) {
            return false
        }

        // Compares the raw _value, so a status with a null value is not equal to one holding
        // CANCELLED, even though both report CANCELLED from statusValue.
        return id == other.id && name == other.name && _value == other._value
    }

    override fun hashCode(): Int {

        var result = id.hashCode()

        result = 31 * result + name.hashCode()

        // Kotlin's hashCode on a null _value gives 0.
        result = 31 * result + _value.hashCode()

        return result
    }

    override fun toString(): String {
        return "OfferStatus(id=$id, name=$name, _value=$_value)"
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {

        parcel.writeString(id)

        parcel.writeString(name)

        // Writes 1 followed by the enum name, or 0 alone, and the creator reads the flag to know
        // whether a name follows.
        if (_value != null) {

            parcel.writeInt(1)

            parcel.writeString(_value.name)
        } else {

            parcel.writeInt(0)
        }
    }

    @Keep
    enum class StatusValue(val value: Int) {
        /**
         * Gson maps a value not listed here, such as 5, to null, which statusValue then reports as
         * CANCELLED.
         */
        @SerializedName("0") AVAILABLE(0),
        @SerializedName("1") ACCEPTED(1),
        @SerializedName("2") DECLINED(2),
        @SerializedName("3") EXPIRED(3),
        @SerializedName("4") CANCELLED(4),
        @SerializedName("6") CANCELLED_CONFIRMED(6),
        @SerializedName("7") ACCEPTED_CONFIRMED(7),
        @SerializedName("8") REQUESTED(8),
        @SerializedName("9") REQUESTED_DECLINED(9)
    }

    class OfferStatusCreator : Parcelable.Creator<OfferStatus> {

        override fun createFromParcel(parcel: Parcel): OfferStatus {

            return OfferStatus(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() != 0)
                        StatusValue.valueOf(parcel.readString()!!)
                    else
                        null
            )
        }

        override fun newArray(i: Int): Array<OfferStatus?> {

            return arrayOfNulls(i)
        }
    }

    companion object {

        @JvmField
        val CREATOR = OfferStatusCreator()
    }
}
