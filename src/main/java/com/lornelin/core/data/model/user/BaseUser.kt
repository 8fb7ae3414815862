/*
 * BaseUser extends DataObject with a profile image, a role and a chat key, set either by Gson or
 * from a Parcel. When a Parcel is given, the property initializers read from it in declaration
 * order right after DataObject has read its part, matching writeToParcel, which writes the
 * parent's data first. Subclasses then read their own fields after these. With no Parcel, the
 * defaults apply: empty strings and the BASIC role.
 */
package com.lornelin.core.data.model.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lornelin.profile.DataObject

open class BaseUser(source: Parcel? = null) : DataObject(
    source = source
), Parcelable {
    @SerializedName("profile_image")
    var profileImage: String = source?.readString() ?: ""

    @SerializedName("role_type")
    var roleType: UserType = source?.readInt()?.fromValue() ?: UserType.BASIC

    @SerializedName("chat_public_key")
    var chatPublicKey: String = source?.readString() ?: ""

    /**
     * chatPublicKey takes no part in equality.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other) && other is BaseUser && other.profileImage == profileImage && other.roleType == roleType
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(profileImage)
        dest.writeInt(roleType.value)
        dest.writeString(chatPublicKey)
    }

    override fun describeContents(): Int = 0

    @Keep
    enum class UserType(
        val value: Int
    ) {
        NONE(-1),

        @SerializedName("0")
        BANK_ADMIN(0),

        @SerializedName("1")
        NURSE(1),

        @SerializedName("2")
        DOCTOR(2),

        @SerializedName("3")
        BASIC(3);
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<BaseUser> {
                override fun createFromParcel(source: Parcel): BaseUser = BaseUser(source)
                override fun newArray(size: Int): Array<BaseUser?> = arrayOfNulls(size)
            }

        @JvmStatic @JvmName("typeFromValue")
        fun fromValue(value: Int): UserType = value.fromValue()

        fun Int.fromValue(): UserType = when (this) {
            UserType.BANK_ADMIN.value -> UserType.BANK_ADMIN
            UserType.NURSE.value -> UserType.NURSE
            UserType.DOCTOR.value -> UserType.DOCTOR
            UserType.BASIC.value -> UserType.BASIC
            else -> UserType.NONE
        }
    }
}
