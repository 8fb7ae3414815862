/*
 * Holds a user account that Gson fills from JSON using the @SerializedName keys, and that Android
 * passes between components as a Parcelable. The Parcel constructor and writeToParcel first hand
 * the parcel to BaseUser through super, then read and write this class's fields in one fixed
 * order. Booleans travel as 1 or 0 ints. CREATOR rebuilds a User through the Parcel constructor.
 * The helper methods combine the verified flag with the trust's system type to classify the user.
 */
package com.lornelin.core.data.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.business.Hospital
import com.lornelin.profile.Country
import com.lornelin.profile.DataObject
import com.lornelin.util.extensions2.LocaleCountries

open class User : BaseUser, Parcelable {

    @SerializedName("first_name")
    val firstName: String?

    @SerializedName("last_name")
    val lastName: String?

    @SerializedName("token")
    val token: String?

    @SerializedName("email")
    val email: String

    @SerializedName("phone_number")
    val phoneNumber: String?

    @SerializedName("notifications_unseen_count")
    var notificationsUnseenCount: Int = 0

    @SerializedName("chat_push_notifications_enabled")
    private var chatPushNotificationsEnabled: Boolean = false

    @SerializedName("offer_push_notifications_enabled")
    private var offerPushNotificationsEnabled: Boolean = false

    @SerializedName("offer_email_notifications_enabled")
    private var offerEmailNotificationsEnabled: Boolean = false

    @SerializedName("email_verified")
    val isEmailVerified: Boolean

    @SerializedName("verified")
    var isVerified: Boolean = false

    val verified: Boolean get() = isVerified

    val emailVerified: Boolean get() = isEmailVerified

    @SerializedName("employee_number")
    var employeeNumber: String?
        private set

    @SerializedName("employee_number_unavailable")
    var employeeNumberUnavailable: Boolean = false
        private set

    @SerializedName("trust")
    val trust: Trust?

    @SerializedName("country_code")
    private val rawCountryCode: String?

    @SerializedName("country")
    val country: Country?

    @SerializedName("trust_support_user")
    val trustSupportUser: String?

    @SerializedName("nhsp_web_user_id")
    private var nhspWebUserId: String?

    @SerializedName("nhsp_staff_id")
    var nhspStaffId: String? = null

    @SerializedName("memberships")
    val memberships: List<DataObject>?

    @SerializedName("chat_private_key")
    val chatPrivateKey: String

    @SerializedName("roles")
    var roles: List<DataObject>? = null

    @SerializedName("hospitals")
    val hospitals: List<Hospital>?

    @SerializedName("last_login_time")
    val lastLoginTime: Long

    // Falls back to the default country when no code is set
    val countryCode: String
        get() = rawCountryCode ?: LocaleCountries.ukCountry

    /**
     * Reads each field in exactly the order writeToParcel writes it, after BaseUser has consumed
     * its own part. Moving or adding a read on only one side shifts every later value onto the
     * wrong field. A null email or chatPrivateKey becomes an empty string, so these non-null
     * properties stay non-null after a round trip.
     */
    constructor(source: Parcel) : super(source) {
        firstName = source.readString()
        lastName = source.readString()
        token = source.readString()
        email = source.readString() ?: ""
        phoneNumber = source.readString()
        notificationsUnseenCount = source.readInt()
        // Booleans come back from ints, and any value other than 1 reads as false. For example, 0
        // gives false and 1 gives true.
        chatPushNotificationsEnabled = 1 == source.readInt()
        offerPushNotificationsEnabled = 1 == source.readInt()
        offerEmailNotificationsEnabled = 1 == source.readInt()
        isEmailVerified = 1 == source.readInt()
        isVerified = 1 == source.readInt()
        employeeNumber = source.readString()
        employeeNumberUnavailable = source.readInt() == 1
        // Each nested Parcelable is read with its own class's class loader. A null that was
        // written with writeParcelable reads back as null.
        trust = source.readParcelable(Trust::class.java.classLoader)
        rawCountryCode = source.readString()
        country = source.readParcelable(Country::class.java.classLoader)
        trustSupportUser = source.readString()
        nhspWebUserId = source.readString()
        nhspStaffId = source.readString()
        // createTypedArrayList gives null when writeTypedList was passed null, so a null list
        // survives the round trip as null rather than as an empty list.
        memberships = source.createTypedArrayList(DataObject.CREATOR)
        chatPrivateKey = source.readString() ?: ""
        roles = source.createTypedArrayList(DataObject.CREATOR)

        hospitals = source.createTypedArrayList(Hospital.CREATOR)
        lastLoginTime = source.readLong()
    }

    /**
     * True if the verified flag is set, or if the trust's system type is NHSP even when the flag
     * is false.
     */
    fun isVerifiedOrNhspUser() = isVerified || isNhspUser()

    /**
     * A null trust, systemType or type makes the safe-call chain null, which never equals NHSP, so
     * the result is false.
     */
    fun isNhspUser(): Boolean {
        return trust?.systemType?.type == Trust.SystemType.Type.NHSP
    }

    fun isNotNhspUser() = !isNhspUser()

    /**
     * Adds the isVerified flag on top of BaseUser's equality. Two users that BaseUser treats as
     * equal still differ here if only one of them is verified.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other) && other is User && other.isVerified == this.isVerified
    }

    /**
     * Must mirror the Parcel constructor field for field: same order, same types, and booleans as
     * 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(token)
        dest.writeString(email)
        dest.writeString(phoneNumber)
        dest.writeInt(notificationsUnseenCount)
        dest.writeInt(if (chatPushNotificationsEnabled) 1 else 0)
        dest.writeInt(if (offerPushNotificationsEnabled) 1 else 0)
        dest.writeInt(if (offerEmailNotificationsEnabled) 1 else 0)
        dest.writeInt(if (isEmailVerified) 1 else 0)
        dest.writeInt(if (isVerified) 1 else 0)
        dest.writeString(employeeNumber)
        dest.writeInt(if (employeeNumberUnavailable) 1 else 0)
        dest.writeParcelable(trust, 0)
        dest.writeString(rawCountryCode)
        dest.writeParcelable(country, 0)
        dest.writeString(trustSupportUser)
        dest.writeString(nhspWebUserId)
        dest.writeString(nhspStaffId)
        dest.writeTypedList(memberships)
        dest.writeString(chatPrivateKey)
        dest.writeTypedList(roles)
        dest.writeTypedList(hospitals)
        dest.writeLong(lastLoginTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Takes a nullable user, so callers can skip their own null check. A null user counts as
         * not verified.
         */
        fun isVerified(user: User?): Boolean {
            return user != null && user.isVerified
        }

        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(source: Parcel): User {
                return User(source)
            }

            // Parcelable.Creator contract: returns an array of the requested size with every slot
            // null.
            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
