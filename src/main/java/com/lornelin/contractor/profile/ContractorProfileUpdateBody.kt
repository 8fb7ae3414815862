/*
 * Carries the fields of a contractor profile update, as JSON through Gson and as a Parcelable
 * between Android components. Every field defaults to null, so a body holds only the values a
 * caller passes. The band, grade, ward, skill and language fields use the same JSON keys as
 * ContractorProfile. The Parcel constructor passes values by position and must match the write
 * order in writeToParcel.
 */
package com.lornelin.contractor.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContractorProfileUpdateBody(
    @SerializedName("first_name")
    val firstName: String? = null,

    @SerializedName("last_name")
    val lastName: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("phone_number")
    val phoneNumber: String? = null,

    @SerializedName("profile_image")
    val profileImage: String? = null,

    @SerializedName("trust_id")
    val trustId: String? = null,

    @SerializedName("hospitals")
    val hospitalIds: List<String>? = null,

    @SerializedName("roles")
    val roleIds: List<String>? = null,

    @SerializedName("memberships")
    val membershipIds: List<String>? = null,

    @SerializedName("employee_number")
    val employeeNumber: String? = null,

    @SerializedName("employee_number_unavailable")
    val noEmployeeNumber: Boolean? = null,

    @SerializedName("minimum_accepted_band_id")
    var minimumPreferredBandId: String? = null,

    @SerializedName("minimum_accepted_grade_id")
    var minimumPreferredGradeId: String? = null,

    @SerializedName("band_id")
    var bandId: String? = null,

    @SerializedName("grade_id")
    var gradeId: String? = null,

    @SerializedName("wards")
    var areaOfWorkIds: List<String>? = null,

    @SerializedName("skills")
    var skillIds: List<String>? = null,

    @SerializedName("languages")
    var languageIds: List<String>? = null
) : Parcelable {

    /**
     * Reads the values by position, in the primary constructor's parameter order, which
     * writeToParcel also follows. The Boolean takes up to two ints: 1 then 0 reads back as false,
     * 1 then 1 as true, and a lone 0 as null with no second read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    ) {
    }

    /**
     * Writes strings, lists and the flagged Boolean in declaration order. A new field must go at
     * the same position both here and in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeString(profileImage)
        parcel.writeString(trustId)
        parcel.writeStringList(hospitalIds)
        parcel.writeStringList(roleIds)
        parcel.writeStringList(membershipIds)
        parcel.writeString(employeeNumber)
        // Nullable Boolean: presence flag, then the value when present
        if (noEmployeeNumber != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (noEmployeeNumber) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // The band, grade and list fields follow the Boolean. If the flag handling differed
        // between write and read, all of these later values would be misaligned.
        parcel.writeString(minimumPreferredBandId)
        parcel.writeString(minimumPreferredGradeId)
        parcel.writeString(bandId)
        parcel.writeString(gradeId)
        parcel.writeStringList(areaOfWorkIds)
        parcel.writeStringList(skillIds)
        parcel.writeStringList(languageIds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContractorProfileUpdateBody> {
        override fun createFromParcel(parcel: Parcel): ContractorProfileUpdateBody {
            return ContractorProfileUpdateBody(parcel)
        }

        override fun newArray(size: Int): Array<ContractorProfileUpdateBody?> {
            return arrayOfNulls(size)
        }
    }
}
