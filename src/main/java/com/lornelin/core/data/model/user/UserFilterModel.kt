/*
 * Holds the search filter choices and carries them through Gson JSON names and Android Parcels.
 * The choices are a category, a country, a user type, and several optional lists, each paired with
 * an all-selected flag. writeToParcel and createFromParcel must visit the fields in the same
 * order. A nullable category or list is preceded by an int presence flag, enums travel as their
 * names, and booleans travel as 0 or 1. The companion's private list helpers define the list
 * layout that both directions share.
 */
package com.lornelin.core.data.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.user.profile.BandOrGrade
import com.lornelin.profile.Country
import com.lornelin.profile.DataObject
import com.lornelin.profile.Ward

data class UserFilterModel(
    @SerializedName("include_option")
    var includeOption: SearchCategory? = null,
    @SerializedName("country")
    val country: Country? = null,
    @SerializedName("trusts")
    val trusts: List<DataObject>? = null,
    @SerializedName("trusts_all_selected")
    val allTrustsSelected: Boolean = false,
    @SerializedName("memberships")
    var memberships: List<DataObject>? = null,
    @SerializedName("memberships_all_selected")
    var allMembershipsSelected: Boolean = false,
    @SerializedName("user_type")
    var userType: BaseUser.UserType,
    @SerializedName("roles")
    var roles: List<DataObject>? = null,
    @SerializedName("roles_all_selected")
    var allRolesSelected: Boolean = false,
    @SerializedName("wards")
    var areasOfWork: List<Ward>? = null,
    @SerializedName("wards_all_selected")
    var allAreasOfWorkSelected: Boolean = false,
    @SerializedName("bands_or_grades")
    var bandsOrGrades: List<BandOrGrade>? = null,
    @SerializedName("bands_or_grades_all_selected")
    var allBandsSelected: Boolean = false,
    @SerializedName("languages")
    var languages: List<DataObject>? = null,
    @SerializedName("languages_all_selected")
    var allLanguagesSelected: Boolean = false,
    @SerializedName("skills")
    var skills: List<DataObject>? = null,
    @SerializedName("skills_all_selected")
    var allSkillsSelected: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The mutable property is copied to a local so the null check smart-casts and the value
        // cannot change between the check and the write.
        val option = includeOption
        if (option != null) {
            parcel.writeInt(1)
            parcel.writeString(option.name)
        } else {
            parcel.writeInt(0)
        }
        // The country has no flag of its own because writeParcelable records null itself, and
        // readParcelable reads it back.
        parcel.writeParcelable(country, flags)
        writeParcelableList(parcel, trusts, flags)
        parcel.writeInt(if (allTrustsSelected) 1 else 0)
        writeParcelableList(parcel, memberships, flags)
        parcel.writeInt(if (allMembershipsSelected) 1 else 0)
        // userType is non-null, so it is written with no flag. On read, valueOf throws if the
        // stored name is not a constant of the enum.
        parcel.writeString(userType.name)
        writeParcelableList(parcel, roles, flags)
        parcel.writeInt(if (allRolesSelected) 1 else 0)
        writeParcelableList(parcel, areasOfWork, flags)
        parcel.writeInt(if (allAreasOfWorkSelected) 1 else 0)
        writeParcelableList(parcel, bandsOrGrades, flags)
        parcel.writeInt(if (allBandsSelected) 1 else 0)
        writeParcelableList(parcel, languages, flags)
        parcel.writeInt(if (allLanguagesSelected) 1 else 0)
        writeParcelableList(parcel, skills, flags)
        parcel.writeInt(if (allSkillsSelected) 1 else 0)
    }

    /**
     * The companion is named CREATOR, which is the static field Android looks up when it rebuilds
     * a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<UserFilterModel> {
        override fun createFromParcel(parcel: Parcel): UserFilterModel {
            // Kotlin evaluates arguments in call-site order, so these named arguments read the
            // parcel exactly in the order writeToParcel wrote it. Reordering them would shift
            // every later read.
            return UserFilterModel(
                includeOption = if (parcel.readInt() != 0) SearchCategory.valueOf(parcel.readString()!!) else null,
                country = parcel.readParcelable(UserFilterModel::class.java.classLoader),
                trusts = readParcelableList<DataObject>(parcel),
                allTrustsSelected = parcel.readInt() != 0,
                memberships = readParcelableList<DataObject>(parcel),
                allMembershipsSelected = parcel.readInt() != 0,
                userType = BaseUser.UserType.valueOf(parcel.readString()!!),
                roles = readParcelableList<DataObject>(parcel),
                allRolesSelected = parcel.readInt() != 0,
                areasOfWork = readParcelableList<Ward>(parcel),
                allAreasOfWorkSelected = parcel.readInt() != 0,
                bandsOrGrades = readParcelableList<BandOrGrade>(parcel),
                allBandsSelected = parcel.readInt() != 0,
                languages = readParcelableList<DataObject>(parcel),
                allLanguagesSelected = parcel.readInt() != 0,
                skills = readParcelableList<DataObject>(parcel),
                allSkillsSelected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserFilterModel?> = arrayOfNulls(size)

        // Writes a presence flag, then the size and each item of a non-null list.
        private fun writeParcelableList(parcel: Parcel, list: List<Parcelable>?, flags: Int) {
            // A null list writes only 0. An empty list writes 1 then size 0, so null and empty
            // stay distinct when read back.
            if (list != null) {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (item in list) {
                    parcel.writeParcelable(item, flags)
                }
            } else {
                parcel.writeInt(0)
            }
        }

        // Reads a list written by writeParcelableList.
        @Suppress("UNCHECKED_CAST")
        private fun <T : Parcelable> readParcelableList(parcel: Parcel): ArrayList<T>? {
            if (parcel.readInt() == 0) {
                return null
            }
            // For example, a two-item list arrives as 1, 2, item, item. The loop then reads twice,
            // with size going 2, 1, 0.
            var size = parcel.readInt()
            val list = ArrayList<T>(size)
            while (size != 0) {
                // Each item is read with this model's class loader, and the cast to T is not
                // checked at runtime, so a wrong T surfaces only when an element is used.
                list.add(parcel.readParcelable<T>(UserFilterModel::class.java.classLoader) as T)
                size--
            }
            return list
        }
    }
}
