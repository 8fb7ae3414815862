/*
 * Holds search filter values, mapped from JSON by Gson and passed between Android components as a
 * Parcelable. writeToParcel writes userType by name, then name, countryCode, country, the seven
 * lists and sortBy, in that fixed order. createFromParcel reads them back in exactly that order,
 * so a field that is added or moved must change both sides identically. equals and hashCode cover
 * the same twelve fields, so two instances with equal contents count as equal and hash alike.
 */
package com.lornelin.core.data.model.user.profile

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lornelin.profile.Country
import com.lornelin.profile.DataObject
import com.lornelin.profile.Ward
import com.lornelin.core.data.model.user.BaseUser

/**
 * JSON under either "bands" or "grades" fills bandsOrGrades. sortBy defaults to
 * BEST_FIT.asString(), which is "0", and userType defaults to NURSE.
 */
class SearchPreference(
    @SerializedName("role_type") var userType: BaseUser.UserType = BaseUser.UserType.NURSE,
    @SerializedName("name") var name: String? = null,
    @SerializedName("country_code") var countryCode: String? = null,
    @SerializedName("country") var country: Country? = null,
    @SerializedName("wards") var wards: List<Ward>? = null,
    @SerializedName(value = "bands", alternate = ["grades"]) var bandsOrGrades: List<BandOrGrade>? = null,
    @SerializedName("skills") var skills: List<DataObject>? = null,
    @SerializedName("languages") var languages: List<DataObject>? = null,
    @SerializedName("memberships") var memberships : List<DataObject>? = null,
    @SerializedName("roles") var roles: List<DataObject>? = null,
    @SerializedName("trusts") var trusts: List<DataObject>? = null,
    @SerializedName("sort_by") var sortBy: String? = BandOrGradeSort.BEST_FIT.asString(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Written by constant name. createFromParcel rebuilds it with enumValueOf, which
            // throws if the name matches no UserType constant.
            writeString(userType.name)
            writeString(name)
            writeString(countryCode)
            // writeParcelable accepts a null country, and readParcelable on the other side then
            // returns null.
            writeParcelable(country, flags)
            // Each list is written as a presence flag, then its size and elements
            wards.let {
                // For example, wards = null writes only 0, and a list of two wards writes 1, 2 and
                // then the two entries. An empty list writes 1, 0 and reads back as an empty list,
                // not null.
                writeInt(if (wards != null) 1 else 0)
                wards?.let { list ->
                    writeInt(list.size)
                    list.forEach {
                        writeParcelable(it, flags)
                    }
                }
            }
            bandsOrGrades.let {
                // writeParcelable records each entry's class, so entries go out through
                // BandOrGrade.writeToParcel and come back through its CREATOR.
                writeInt(if (bandsOrGrades != null) 1 else 0)
                bandsOrGrades?.let { list ->
                    writeInt(list.size)
                    list.forEach {
                        writeParcelable(it, flags)
                    }
                }
            }
            skills.let {
                writeInt(if (skills != null) 1 else 0)
                skills?.let { list ->
                    writeInt(list.size)
                    list.forEach {
                        writeParcelable(it, flags)
                    }
                }
            }
            languages.let {
                writeInt(if (languages != null) 1 else 0)
                languages?.let { list ->
                    writeInt(list.size)
                    list.forEach {
                        writeParcelable(it, flags)
                    }
                }
            }
            memberships.let {
                writeInt(if (memberships != null) 1 else 0)
                memberships?.let { list ->
                    writeInt(list.size)
                    list.forEach {
                        writeParcelable(it, flags)
                    }
                }
            }
            roles.let {
                writeInt(if (roles != null) 1 else 0)
                roles?.let { list ->
                    writeInt(list.size)
                    list.forEach {
                        writeParcelable(it, flags)
                    }
                }
            }
            trusts.let {
                writeInt(if (trusts != null) 1 else 0)
                trusts?.let { list ->
                    writeInt(list.size)
                    list.forEach {
                        writeParcelable(it, flags)
                    }
                }
            }
            // This is the last value written, so it must also be the last one read.
            writeString(sortBy)
        }
    }

    @Keep
    enum class SortType(val value: Int) {
        @SerializedName("0")
        BEST_FIT(0),

        @SerializedName("1")
        HIGHEST_BRADE_LEVEL(1),

        @SerializedName("2")
        LOWEST_BRADE_LEVEL(2),

        @SerializedName("3")
        NAME_ASCENDING(3),

        @SerializedName("4")
        NAME_DESCENDING(4),

        @SerializedName("5")
        COMMON_CONNECTIONS_DESC(5),

        @SerializedName("6")
        COMMON_CONNECTIONS_ASC(6)
    }

    /**
     * Lists are compared with List.equals, element by element in order, so the same wards in a
     * different order make two preferences unequal. Each element comparison uses that element
     * type's own equals.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is SearchPreference -> {
                (userType == other.userType &&
                    name == other.name &&
                    countryCode == other.countryCode &&
                    country == other.country &&
                    wards == other.wards &&
                    bandsOrGrades == other.bandsOrGrades &&
                    skills == other.skills &&
                    languages == other.languages &&
                    memberships == other.memberships &&
                    roles == other.roles &&
                    trusts == other.trusts &&
                    sortBy == other.sortBy)
            }

            else -> false
        }
    }

    /**
     * Folds the same twelve fields as equals with the usual multiply-by-31 step, counting null as
     * 0; keep the two field lists in step. For example, if userType hashes to h and every other
     * field is null, the result is h times 31 to the eleventh power, with Int overflow wrapping.
     */
    override fun hashCode(): Int {
        var result = userType.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (wards?.hashCode() ?: 0)
        result = 31 * result + (bandsOrGrades?.hashCode() ?: 0)
        result = 31 * result + (skills?.hashCode() ?: 0)
        result = 31 * result + (languages?.hashCode() ?: 0)
        result = 31 * result + (memberships?.hashCode() ?: 0)
        result = 31 * result + (roles?.hashCode() ?: 0)
        result = 31 * result + (trusts?.hashCode() ?: 0)
        result = 31 * result + (sortBy?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed label reads SearchPref, not the class name.
     */
    override fun toString(): String {
        return "SearchPref(userType=$userType, name=$name, countryCode=$countryCode, country=$country, wards=$wards, bandsOrGrades=$bandsOrGrades, skills=$skills, languages=$languages, memberships=$memberships, roles=$roles, trusts=$trusts, sortBy=$sortBy)"
    }

    /**
     * Rebuilds an instance by reading values in the order writeToParcel wrote them. Each list read
     * must consume the same flag and size pair that was written for it.
     */
    companion object CREATOR : Parcelable.Creator<SearchPreference> {
        override fun createFromParcel(parcel: Parcel): SearchPreference {
            return parcel.run {
                SearchPreference(
                    userType = enumValueOf(readString()!!),
                    name = readString(),
                    countryCode = readString(),
                    country = readParcelable<Country>(SearchPreference::class.java.classLoader),
                    wards = if (readInt() != 0) {
                        // The cast holds because Kotlin's List(size) builder creates an ArrayList.
                        // Entries are read with this class's class loader.
                        List(readInt()) {
                            (readParcelable<Ward>(SearchPreference::class.java.classLoader))
                        } as ArrayList<Ward>?
                    } else {
                        null
                    },
                    bandsOrGrades = if (readInt() != 0) {
                        List(readInt()) {
                            readParcelable<BandOrGrade>(SearchPreference::class.java.classLoader)
                        } as ArrayList<BandOrGrade>?
                    } else {
                        null
                    },
                    skills = if (readInt() != 0) {
                        List(readInt()) {
                            readParcelable<DataObject>(SearchPreference::class.java.classLoader)
                        } as ArrayList<DataObject>?
                    } else {
                        null
                    },
                    languages = if (readInt() != 0) {
                        List(readInt()) {
                            readParcelable<DataObject>(SearchPreference::class.java.classLoader)
                        } as ArrayList<DataObject>?
                    } else {
                        null
                    },
                    memberships = if (readInt() != 0) {
                        List(readInt()) {
                            readParcelable<DataObject>(SearchPreference::class.java.classLoader)
                        } as ArrayList<DataObject>?
                    } else {
                        null
                    },
                    roles = if (readInt() != 0) {
                        List(readInt()) {
                            readParcelable<DataObject>(SearchPreference::class.java.classLoader)
                        } as ArrayList<DataObject>?
                    } else {
                        null
                    },
                    trusts = if (readInt() != 0) {
                        List(readInt()) {
                            readParcelable<DataObject>(SearchPreference::class.java.classLoader)
                        } as ArrayList<DataObject>?
                    } else {
                        null
                    },
                    sortBy = readString()
                )
            }
        }

        /**
         * The platform uses this to make typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<SearchPreference?> {
            return arrayOfNulls(size)
        }
    }
}
