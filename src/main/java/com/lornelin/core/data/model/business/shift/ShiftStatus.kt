/*
 * Holds the id, display name and numeric status of a shift, read from JSON by Gson and carried in
 * a Parcel. The nested creator rebuilds an instance from three strings, in the order writeToParcel
 * writes them: id, name, then the enum constant's name.
 */
package com.lornelin.core.data.model.business.shift

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

class ShiftStatus(
    @SerializedName("id") private val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("value") val statusValue: StatusValue
) : Parcelable {
    @Keep
    enum class StatusValue(val value: Int) {
        /**
         * Gson selects these constants by the JSON "value" string, for example "7" gives ACCEPTED.
         */
        @SerializedName("5")
        NEW(5),
        @SerializedName("6")
        IN_PROGRESS(6),
        @SerializedName("7")
        ACCEPTED(7),
        @SerializedName("8")
        REOPENED(8),
        @SerializedName("9")
        EXPIRED(9)
    }

    /**
     * Each readString()!! throws if the parcel holds null at that point. valueOf throws
     * IllegalArgumentException for a name with no matching constant, so the parcel must come from
     * writeToParcel.
     */
    class ShiftStatusCreator : Parcelable.Creator<ShiftStatus> {
        override fun createFromParcel(input: Parcel): ShiftStatus {
            return ShiftStatus(
                input.readString()!!,
                input.readString()!!,
                StatusValue.valueOf(input.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ShiftStatus?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShiftStatus) return false

        return id == other.id &&
                name == other.name &&
                statusValue == other.statusValue
    }

    /**
     * Folds the same three fields as equals with the usual 31 multiplier, so equal statuses always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + statusValue.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // The constant's name (for example "ACCEPTED") is stored, not its Int value, and the
        // creator decodes it with valueOf, so the two sides must agree.
        parcel.writeString(statusValue.name)
    }

    override fun toString(): String {
        return "ShiftStatus(id=$id, name=$name, value=$statusValue)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ShiftStatusCreator()
    }
}
