/*
 * Holds a contractor's band, grade, minimum accepted band and grade, ward, skill and language ids
 * and profile image. Gson maps these fields to JSON keys, and the class moves between Android
 * components as a Parcelable. The user-type accessors store one band-or-grade value in bandId for
 * nurses and basic users or in gradeId for doctors. writeToParcel and the Parcel constructor must
 * handle the fields in the same order.
 */
package com.lornelin.contractor.profile

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.user.BaseUser

class ContractorProfile() : Parcelable {

    @SerializedName("band_id")
    var bandId: String? = null

    @SerializedName("grade_id")
    var gradeId: String? = null

    @SerializedName("minimum_accepted_band_id")
    var minimumBandId: String? = null

    @SerializedName("minimum_accepted_grade_id")
    var minimumGradeId: String? = null

    @SerializedName("wards")
    var wardIds: List<String>? = null

    @SerializedName("skills")
    var skillIds: List<String>? = null

    @SerializedName("languages")
    var languageIds: List<String>? = null

    @SerializedName("profile_image")
    var profileImage: String? = null

    // Local image picked on the device; not sent to the server
    @Transient
    var localProfileImage: Uri? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side shifts
     * every later value into the wrong field: swapping the first two reads would put the written
     * gradeId into bandId.
     */
    constructor(parcel: Parcel) : this() {
        bandId = parcel.readString()
        gradeId = parcel.readString()
        minimumBandId = parcel.readString()
        minimumGradeId = parcel.readString()
        wardIds = parcel.createStringArrayList()
        skillIds = parcel.createStringArrayList()
        languageIds = parcel.createStringArrayList()
        profileImage = parcel.readString()
        // Uses this class's class loader to rebuild the Uri stored by writeParcelable; a null Uri
        // written there reads back as null.
        localProfileImage = parcel.readParcelable(ContractorProfile::class.java.classLoader)
    }

    /**
     * Builds a profile from named values, so callers set any subset and leave the rest null. The
     * minimum preferred band and grade parameters go into minimumBandId and minimumGradeId, and
     * areaOfWorkIds goes into wardIds.
     */
    constructor(
        bandId: String? = null,
        gradeId: String? = null,
        minimumPreferredBandId: String? = null,
        minimumPreferredGradeId: String? = null,
        areaOfWorkIds: List<String>? = null,
        skillIds: List<String>? = null,
        languageIds: List<String>? = null,
        profileImage: String? = null,
        localProfileImage: Uri? = null
    ) : this() {
        this.bandId = bandId
        this.gradeId = gradeId
        this.minimumBandId = minimumPreferredBandId
        this.minimumGradeId = minimumPreferredGradeId
        this.wardIds = areaOfWorkIds
        this.skillIds = skillIds
        this.languageIds = languageIds
        this.profileImage = profileImage
        this.localProfileImage = localProfileImage
    }

    /**
     * Nurses and basic users use band, doctors use grade. Other user types get null.
     */
    fun getBandOrGradeId(userType: BaseUser.UserType): String? {
        return when (userType) {
            BaseUser.UserType.NURSE, BaseUser.UserType.BASIC -> bandId
            BaseUser.UserType.DOCTOR -> gradeId
            else -> null
        }
    }

    /**
     * Stores the id in bandId or gradeId by the same user-type split as getBandOrGradeId. For any
     * other user type the call changes nothing.
     */
    fun setBandOrGradeId(userType: BaseUser.UserType, id: String?) {
        when (userType) {
            BaseUser.UserType.NURSE, BaseUser.UserType.BASIC -> bandId = id
            BaseUser.UserType.DOCTOR -> gradeId = id
            else -> {}
        }
    }

    /**
     * Applies the same user-type split as getBandOrGradeId to the minimum accepted band or grade,
     * and returns null for other user types.
     */
    fun getMinimumBandOrGradeId(userType: BaseUser.UserType): String? {
        return when (userType) {
            BaseUser.UserType.NURSE, BaseUser.UserType.BASIC -> minimumBandId
            BaseUser.UserType.DOCTOR -> minimumGradeId
            else -> null
        }
    }

    fun setMinimumBandOrGradeId(userType: BaseUser.UserType, id: String?) {
        when (userType) {
            BaseUser.UserType.NURSE, BaseUser.UserType.BASIC -> minimumBandId = id
            BaseUser.UserType.DOCTOR -> minimumGradeId = id
            else -> {}
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bandId)
        parcel.writeString(gradeId)
        parcel.writeString(minimumBandId)
        parcel.writeString(minimumGradeId)
        parcel.writeStringList(wardIds)
        parcel.writeStringList(skillIds)
        parcel.writeStringList(languageIds)
        parcel.writeString(profileImage)
        // The device-picked Uri is still written here, so it survives parceling even though Gson
        // skips this transient field.
        parcel.writeParcelable(localProfileImage, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContractorProfile> {
        override fun createFromParcel(parcel: Parcel): ContractorProfile {
            return ContractorProfile(parcel)
        }

        override fun newArray(size: Int): Array<ContractorProfile?> {
            return arrayOfNulls(size)
        }
    }
}
