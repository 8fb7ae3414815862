/*
 * Models a shift offer sent to a nurse or doctor. Gson fills it from JSON field names, and it is
 * passed between Android components as a Parcelable. Offer extends ShiftOffer: the parcel
 * constructor lets the superclass read its fields first and then reads its own. writeToParcel
 * writes the superclass part first and then the same fields in the same order, so the two must
 * change together. The offer type travels as its integer value and is mapped back through
 * fromValue, and an offer's identity is the inherited id alone.
 */
package com.lornelin.core.data.model.business.offer

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.business.Hospital
import com.lornelin.core.data.model.business.ShiftOffer
import com.lornelin.core.data.model.business.shift.BookingType
import com.lornelin.core.data.model.business.timesheet.Timesheet
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.SearchUser

open class Offer : ShiftOffer, Parcelable {

    @SerializedName("nurse")
    val nurse: DetailedUser?

    @SerializedName("doctor")
    val doctor: DetailedUser?

    @SerializedName("hospital")
    val hospital: Hospital?

    @SerializedName("offer_status")
    val offerStatus: OfferStatus?

    @SerializedName("timesheet")
    var timesheet: Timesheet?

    @SerializedName("type")
    val type: OfferType?

    @SerializedName("seen")
    var seen: Boolean

    @SerializedName("bank_admin")
    val bankAdmin: SearchUser?

    @SerializedName("expires_at")
    val expiresAt: Long

    @SerializedName("cancellable_until")
    val cancellableUntil: Long

    @SerializedName("core_rate")
    val coreRate: Double

    @SerializedName("enhanced_rate_value")
    val enhancedRateValue: Double

    @SerializedName("booking_type")
    var bookingType: BookingType? = null

    /**
     * The nurse wins when both are set, and the result is null only when neither is.
     */
    val nurseOrDoctor: DetailedUser?
        get() {
            return nurse ?: doctor
        }

    /**
     * Two offers are equal when their inherited ids match, even if their status, timesheet or seen
     * flag differ. hashCode uses the same id, so sets and maps keep one entry per offer.
     */
    override fun equals(other: Any?): Boolean {

        return other is Offer && other.id == id
    }

    override fun hashCode(): Int {

        return id.hashCode()
    }

    /**
     * Each read here must line up with the matching write in writeToParcel, because a reordered or
     * extra field shifts every value read after it.
     */
    constructor(source: Parcel) : super(null, null, null, source) {

        nurse = source.readParcelable(DetailedUser::class.java.classLoader)

        doctor = source.readParcelable(DetailedUser::class.java.classLoader)

        hospital = source.readParcelable(Hospital::class.java.classLoader)

        offerStatus = source.readParcelable(OfferStatus::class.java.classLoader)

        timesheet = source.readParcelable(Timesheet::class.java.classLoader)

        type = fromValue(source.readInt())

        seen = 1 == source.readInt()

        bankAdmin = source.readParcelable(SearchUser::class.java.classLoader)

        expiresAt = source.readLong()

        cancellableUntil = source.readLong()

        coreRate = source.readDouble()

        enhancedRateValue = source.readDouble()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        super.writeToParcel(dest, flags)

        dest.writeParcelable(nurse, flags)

        dest.writeParcelable(doctor, flags)

        dest.writeParcelable(hospital, flags)

        dest.writeParcelable(offerStatus, flags)

        dest.writeParcelable(timesheet, flags)

        // A null type is stored as -1, which fromValue turns into UNKNOWN on the way back, so a
        // null type returns from the parcel as UNKNOWN.
        dest.writeInt(type?.value ?: -1)

        dest.writeByte((if (seen) 1 else 0).toByte())

        dest.writeParcelable(bankAdmin, flags)

        dest.writeLong(expiresAt)

        dest.writeLong(cancellableUntil)

        dest.writeDouble(coreRate)

        dest.writeDouble(enhancedRateValue)
    }

    override fun describeContents(): Int {

        return 0
    }

    @Keep
    enum class OfferType(val value: Int) {
        /**
         * Gson matches the JSON value against these names, so 2 in the response becomes COMPLETED.
         */
        @SerializedName("-1") UNKNOWN(-1),
        @SerializedName("0") OPEN(0),
        @SerializedName("1") UPCOMING(1),
        @SerializedName("2") COMPLETED(2),
        @SerializedName("3") ARCHIVED(3)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Offer> = object : Parcelable.Creator<Offer> {

            override fun createFromParcel(source: Parcel): Offer {

                return Offer(source)
            }

            override fun newArray(size: Int): Array<Offer?> {

                return arrayOfNulls(size)
            }
        }

        // Maps a stored type value back to its OfferType, UNKNOWN when none matches.
        fun fromValue(value: Int): OfferType {

            // For example, 3 gives ARCHIVED, while -1 or 5 fall through to UNKNOWN.
            return when (value) {
                OfferType.OPEN.value -> OfferType.OPEN

                OfferType.UPCOMING.value -> OfferType.UPCOMING

                OfferType.COMPLETED.value -> OfferType.COMPLETED

                OfferType.ARCHIVED.value -> OfferType.ARCHIVED

                else -> OfferType.UNKNOWN
            }
        }
    }
}
