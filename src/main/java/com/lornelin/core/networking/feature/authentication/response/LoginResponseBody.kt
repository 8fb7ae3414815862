/*
 * Parsed login reply holding the user id, role, auth token, profile-complete flag, country code
 * and trust.
 */
package com.lornelin.core.networking.feature.authentication.response

import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.Trust

/**
 * Every parameter has a default, so the class has a no-arg constructor; keys missing from the
 * reply leave fields null, or profileComplete false.
 */
data class LoginResponseBody(
    @SerializedName("id") var userId: String? = null,
    @SerializedName("role_type") var userType: BaseUser.UserType? = null,
    @SerializedName("token") var token: String? = null,
    @SerializedName("profile_complete") var profileComplete: Boolean = false,
    @SerializedName("country_code") var countryCode: String? = null,
    @SerializedName("trust") var trust: Trust? = null
)
