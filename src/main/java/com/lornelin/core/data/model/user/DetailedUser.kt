/*
 * DetailedUser adds profile details to User and decides whether a profile is complete enough to
 * show. Its only constructor takes a Parcel: User's fields are read first, then these in
 * declaration order, mirroring writeToParcel. isValidForDisplay picks a rule by role and, for
 * nurses and doctors, delegates to isComplete, which also checks the country code.
 */
package com.lornelin.core.data.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.user.BaseUser.UserType
import com.lornelin.core.data.model.user.profile.BandOrGrade
import com.lornelin.profile.DataObject
import com.lornelin.util.extensions2.LocaleCountries
import com.lornelin.util.extensions2.isNotDoctor
import com.lornelin.util.extensions2.isNotEmpty

class DetailedUser(source: Parcel) : User(source), Parcelable {
    @SerializedName("favorite")
    var isFavorite: Boolean = source.readInt() == 1

    @SerializedName("profile_complete")
    val profileComplete: Boolean = source.readInt() == 1

    @SerializedName("offer_id")
    val offerId: String? = source.readString()

    @SerializedName("pin_number")
    val pinNumber: String? = source.readString()

    @SerializedName("head_user")
    val headUser: Boolean = source.readInt() == 1

    val isHeadUser: Boolean get() = headUser

    @SerializedName("languages")
    var languages: List<DataObject>? = source.createTypedArrayList(DataObject.CREATOR)

    @SerializedName("skills")
    var skills: List<DataObject>? = source.createTypedArrayList(DataObject.CREATOR)

    @SerializedName("wards")
    var wards: List<DataObject>? = source.createTypedArrayList(DataObject.CREATOR)

    @SerializedName("shift_reminder_push_notifications_enabled")
    var shiftReminderPushNotificationsEnabled: Boolean = source.readInt() == 1

    @SerializedName(value = "band", alternate = ["grade"])
    val band: BandOrGrade? = source.readParcelable(BandOrGrade::class.java.classLoader)

    @SerializedName(value = "minimum_accepted_band", alternate = ["minimum_accepted_grade"])
    val minimumAcceptedBand: BandOrGrade? = source.readParcelable(BandOrGrade::class.java.classLoader)

    /**
     * Needs wards, languages, a band and a non-placeholder image. The minimum accepted band may be
     * missing only for the US. Skills are required in the US, and in the UK for doctors. For
     * example, a UK nurse without skills passes the skill test, because the country is not the US
     * and the role is not doctor, while a UK doctor without skills fails it.
     */
    private fun isComplete() = wards.isNotEmpty() &&
            languages.isNotEmpty() &&
            band != null &&
            (minimumAcceptedBand != null || countryCode == LocaleCountries.usCountry) &&
            ((countryCode != LocaleCountries.usCountry && (countryCode != LocaleCountries.ukCountry || roleType.isNotDoctor())) || skills.isNotEmpty()) &&
            !profileImage!!.contains("samplecare.user.placeholders/user-placeholder.png")

    fun isValidForDisplay(): Boolean = when (roleType) {
        UserType.NURSE, UserType.DOCTOR -> {
            isComplete()
        }

        // BASIC users need a band, languages, wards and a real image, but neither a minimum band
        // nor skills; other roles such as NONE and BANK_ADMIN always pass.
        UserType.BASIC -> {
            band != null && languages.isNotEmpty() && wards.isNotEmpty() &&
                    !profileImage!!.contains("samplecare.user.placeholders/user-placeholder.png")
        }

        else -> true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(if (isFavorite) 1 else 0)
        dest.writeInt(if (profileComplete) 1 else 0)
        dest.writeString(offerId)
        dest.writeString(pinNumber)
        dest.writeInt(if (headUser) 1 else 0)
        // Pairs with createTypedArrayList in the constructor, so a null list is written as a
        // marker and reads back as null.
        dest.writeTypedList(languages)
        dest.writeTypedList(skills)
        dest.writeTypedList(wards)
        dest.writeInt(if (shiftReminderPushNotificationsEnabled) 1 else 0)
        dest.writeParcelable(band, 0)
        dest.writeParcelable(minimumAcceptedBand, 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<DetailedUser> {
                override fun createFromParcel(source: Parcel): DetailedUser = DetailedUser(source)
                override fun newArray(size: Int): Array<DetailedUser?> = arrayOfNulls(size)
            }
    }
}
