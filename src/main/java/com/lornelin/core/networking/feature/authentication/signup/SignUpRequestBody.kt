/*
 * Holds sign-up form data that Gson posts as JSON and that can also move between Android
 * components as a Parcelable. The JSON keys come from the annotations. The local image Uri is
 * transient, so Gson skips it by default, but the parcel still carries it. The parcel constructor
 * must read values in exactly the order writeToParcel writes them, and the CREATOR companion sends
 * Android's unparcelling to that constructor.
 */
package com.lornelin.core.networking.feature.authentication.signup

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.user.BaseUser

data class SignUpRequestBody(
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("last_name") var lastName: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("phone_number") var phoneNumber: String? = null,
    @SerializedName("profile_image") var profileImage: String? = null,
    @SerializedName("pin_number") var pin: String? = null,
    @SerializedName("trust_id") var trustId: String? = null,
    @SerializedName("hospitals") var hospitals: List<String>? = null,
    @SerializedName("device_token") var deviceToken: String? = null,
    @SerializedName("timezone") var timezone: String? = null,
    @SerializedName("country_code") var countryCode: String? = null,
    @SerializedName("password") var password: String? = null,
    @SerializedName("user_type_id") var userTypeId: BaseUser.UserType? = null,
    @SerializedName("job_description") var userType: String? = null,
    @Transient private var localProfileImage: Uri? = null
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so each read takes the value writeToParcel
     * wrote in the same position; adding or reordering a field means changing both methods.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { BaseUser.UserType.valueOf(parcel.readString()!!) },
        parcel.readString(),
        parcel.readParcelable(SignUpRequestBody::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeString(profileImage)
        parcel.writeString(pin)
        parcel.writeString(trustId)
        parcel.writeStringList(hospitals)
        parcel.writeString(deviceToken)
        parcel.writeString(timezone)
        parcel.writeString(countryCode)
        parcel.writeString(password)
        // Writes 1 and then the enum name, or 0 alone for null; the reader reads a name only after
        // a nonzero flag, and valueOf throws for a name that matches no constant.
        if (userTypeId != null) {
            parcel.writeInt(1)
            parcel.writeString(userTypeId!!.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(userType)
        // The Uri goes in as a Parcelable, so it survives parcelling even though Gson ignores it.
        parcel.writeParcelable(localProfileImage, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignUpRequestBody> {
        override fun createFromParcel(parcel: Parcel): SignUpRequestBody {
            return SignUpRequestBody(parcel)
        }

        override fun newArray(size: Int): Array<SignUpRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
