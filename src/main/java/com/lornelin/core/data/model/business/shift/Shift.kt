/*
 * Models a shift on top of ShiftOffer, adding hospital, band and grade, status, role, skill and
 * language lists, offers, notes, booking type and two Double rates. Gson fills it from JSON
 * through the SerializedName keys, and it moves between Android components as a Parcelable.
 * writeToParcel lets the parent write its fields first and then writes these fields in a fixed
 * order. The Parcel constructor reads them back in exactly that order, so any added or moved field
 * must change in both places together. The companion's fromValue turns the stored state integer
 * back into a ShiftState constant.
 */
package com.lornelin.core.data.model.business.shift

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lornelin.profile.DataObject
import com.lornelin.core.data.model.business.Hospital
import com.lornelin.core.data.model.business.ShiftOffer
import com.lornelin.core.data.model.business.offer.OfferWithMessages
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.profile.BandOrGrade

class Shift : ShiftOffer, Parcelable {

    /**
     * Gson picks a constant by matching the JSON "type" value against these names, so "4" gives
     * FILLED. Only the Int value goes into a Parcel.
     */
    @Keep
    enum class ShiftState(val value: Int) {
        @SerializedName("-1")
        UNKNOWN(-1),
        @SerializedName("4")
        FILLED(4),
        @SerializedName("5")
        COMPLETED(5),
        @SerializedName("6")
        UNFILLED(6)
    }

    @SerializedName("hospital")
    val hospital: Hospital?
    @SerializedName("band")
    val band: BandOrGrade?
    @SerializedName("grade")
    val grade: BandOrGrade?
    @SerializedName("shift_status")
    val shiftStatus: ShiftStatus?
    @SerializedName("roles")
    val roles: List<DataObject>?
    @SerializedName("seen")
    private val seen: Boolean
    /**
     * Non-null, unlike most fields here. It travels through the Parcel as its Int value and is
     * rebuilt with BaseUser.fromValue.
     */
    @SerializedName("role_type")
    val roleType: BaseUser.UserType
    @SerializedName("skills")
    val skills: List<DataObject>?
    @SerializedName("languages")
    val languages: List<DataObject>?
    @SerializedName("offers")
    val offers: List<OfferWithMessages>?
    @SerializedName("notes")
    val notes: String?
    @SerializedName("type")
    private var state: ShiftState?
    @SerializedName("booking_type")
    val bookingType: BookingType?
    @SerializedName("core_rate")
    val coreRate: Double
    @SerializedName("enhanced_rate_value")
    val enhancedRateValue: Double

    /**
     * Identity rests on id alone, so two shifts with the same id are equal even when their status,
     * offers or rates differ. hashCode uses the same id, so sets and map keys stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Shift && other.id == this.id)
    }

    override fun hashCode(): Int {
        return this.id.hashCode();
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(this.hospital, flags)
        dest.writeParcelable(this.band, flags)
        dest.writeParcelable(this.grade, flags)
        dest.writeParcelable(this.shiftStatus, flags)
        dest.writeTypedList(this.roles)
        // seen goes as one byte, 1 or 0, and the constructor treats any non-zero byte as true.
        dest.writeByte(if (this.seen) 1.toByte() else 0.toByte())
        dest.writeInt(this.roleType.value)
        dest.writeTypedList(this.skills)
        dest.writeTypedList(this.languages)
        dest.writeTypedList(this.offers)
        dest.writeString(this.notes)
        // A null state is written as -1, which fromValue reads back as UNKNOWN, so null does not
        // survive a round trip: null becomes -1, which becomes UNKNOWN.
        dest.writeInt(state?.value ?: -1)
        // Enums are Serializable, so bookingType goes as a serialized object. A null is written as
        // null, and the safe cast on reading keeps it null.
        dest.writeSerializable(bookingType)
        dest.writeDouble(coreRate)
        dest.writeDouble(enhancedRateValue)
    }

    /**
     * The super call consumes the ShiftOffer part of the parcel, so these reads start right where
     * the parent's data ends.
     */
    constructor(source: Parcel) : super(source = source) {
        this.hospital = source.readParcelable(Hospital::class.java.classLoader)
        this.band = source.readParcelable(BandOrGrade::class.java.classLoader)
        this.grade = source.readParcelable(BandOrGrade::class.java.classLoader)
        this.shiftStatus = source.readParcelable(ShiftStatus::class.java.classLoader)
        this.roles = source.createTypedArrayList(DataObject.CREATOR)
        this.seen = source.readByte().toInt() != 0
        this.roleType = BaseUser.fromValue(source.readInt())
        this.skills = source.createTypedArrayList(DataObject.CREATOR)
        this.languages = source.createTypedArrayList(DataObject.CREATOR)
        this.offers = source.createTypedArrayList(OfferWithMessages.CREATOR)
        this.notes = source.readString()
        this.state = fromValue(source.readInt())
        this.bookingType = source.readSerializable() as? BookingType
        this.coreRate = source.readDouble()
        this.enhancedRateValue = source.readDouble()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Shift> = object : Parcelable.Creator<Shift> {
            override fun createFromParcel(source: Parcel): Shift {
                return Shift(source)
            }

            override fun newArray(size: Int): Array<Shift?> {
                return arrayOfNulls(size)
            }
        }

        // Maps a stored value back to its state; anything unmatched becomes UNKNOWN
        fun fromValue(type: Int): ShiftState {
            return when (type) {
                // Example: 5 matches COMPLETED.value and returns COMPLETED, while -1 or 7 fall to
                // the else branch.
                ShiftState.FILLED.value -> ShiftState.FILLED
                ShiftState.COMPLETED.value -> ShiftState.COMPLETED
                ShiftState.UNFILLED.value -> ShiftState.UNFILLED
                else -> ShiftState.UNKNOWN
            }
        }
    }
}
