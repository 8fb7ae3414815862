/*
 * Retrofit interface for changing the signed-in user's account. The four PUT methods all target
 * the path chosen by typePath and differ only in body type and in whether the reply is parsed as
 * DetailedUser or AuthenticatedUser. The body classes below map Kotlin names to the server's
 * snake_case JSON keys.
 */
package com.lornelin.contractor.profile

import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.networking.feature.authentication.AuthenticatedUser
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Updates the signed-in user. typePath is "nurse", "doctors", "basic_user" or "bank_admin"; each
 * body carries only the fields it changes.
 */
interface UserUpdateService {

    /**
     * ContractorProfile and ContractorProfileUpdateBody go to the same path, so the body type
     * alone decides which JSON is sent.
     */
    @PUT("{typePath}")
    fun updateContractorFields(@Path("typePath") typePath: String, @Body body: ContractorProfile): Single<DetailedUser>

    @PUT("{typePath}")
    fun updateUser(@Path("typePath") typePath: String, @Body body: ContractorProfileUpdateBody): Single<DetailedUser>

    /**
     * Sends UserUpdateRequest with username and new_password, and parses the reply as
     * AuthenticatedUser rather than DetailedUser.
     */
    @PUT("{typePath}")
    fun updateUserRequest(@Path("typePath") typePath: String, @Body body: UserUpdateRequest): Single<AuthenticatedUser>

    @PUT("{typePath}")
    fun updateProfile(@Path("typePath") typePath: String, @Body body: ProfileUpdateBody): Single<AuthenticatedUser>

    /**
     * Takes no body or path parameter and returns a Completable, so the response body is not read
     * and only success or failure reaches the subscriber.
     */
    @POST("resend_email_verification")
    fun resendEmailVerification(): Completable
}

/**
 * The NHSP credentials of the signed-in user.
 */
class UserUpdateRequest(
    @SerializedName("username") val username: String?,
    @SerializedName("new_password") val newPassword: String?
)

/**
 * The account fields every user type has; null fields are left out of the JSON.
 */
class ProfileUpdateBody(
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("profile_image") val profileImage: String? = null,
    @SerializedName("trust_id") val trustId: String? = null,
    @SerializedName("hospitals") val hospitalIds: List<String>? = null,
    @SerializedName("roles") val roleIds: List<String>? = null,
    @SerializedName("memberships") val membershipIds: List<String>? = null,
    @SerializedName("employee_number") val pinNumber: String? = null,
    @SerializedName("employee_number_unavailable") val noPinNumber: Boolean? = null
)
