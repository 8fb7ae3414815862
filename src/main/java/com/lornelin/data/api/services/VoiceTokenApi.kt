/*
 * Asks the server to issue an access token and wraps the returned token string.
 */
package com.lornelin.data.api.services

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.POST

interface VoiceTokenApi {

    @POST("twilio/generate_access_token")
    fun generateAccessToken(): Single<VoiceTokenResponseBody>

    data class VoiceTokenResponseBody(@SerializedName("token") var token: String? = null) {
        // Returns null when the response had no token field.
        fun getTokenValue() = token
    }
}
