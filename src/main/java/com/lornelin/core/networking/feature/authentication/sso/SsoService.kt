/*
 * Declares Retrofit suspend calls for the SAML authorization-update endpoints: one fetches a
 * hospital list and two write to the same path. Every call sends the SSO token as the SSO-TOKEN
 * header. The two writes also send a DEVICE-TOKEN header and return a LoginResponseBody.
 */
package com.lornelin.core.networking.feature.authentication.sso

import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.networking.feature.authentication.response.LoginResponseBody
import com.lornelin.profile.DataObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

interface SsoService {

    @Headers("Accept: application/json")
    @GET("app/saml/auth_update/hospitals")
    suspend fun getHospitals(@Header("SSO-TOKEN") token: String): List<DataObject>

    /**
     * Shares its path with completeSso; only the HTTP method and the missing body tell the two
     * apart.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT("app/saml/auth_update")
    suspend fun updateSsoAuth(
        @Header("SSO-TOKEN") token: String,
        @Header("DEVICE-TOKEN") deviceToken: String
    ): LoginResponseBody

    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("app/saml/auth_update")
    suspend fun completeSso(
        @Header("SSO-TOKEN") token: String,
        @Header("DEVICE-TOKEN") deviceToken: String,
        @Body requestBody: CompleteSsoRequestBody,
    ): LoginResponseBody

    /**
     * Gson serializes this as the POST body, sending userType under the key role and hospitals as
     * hospital_ids.
     */
    data class CompleteSsoRequestBody(
        @SerializedName("role")
        val userType: BaseUser.UserType,

        @SerializedName("hospital_ids")
        val hospitals: List<String>
    )
}
