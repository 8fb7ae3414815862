/*
 * Declares the Retrofit authentication calls: a login that posts credentials and emits the parsed
 * login reply, plus device-token and forgot-password calls that signal only completion.
 */
package com.lornelin.core.networking.feature.authentication.response

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface AuthApi {

    @POST("login")
    fun login(@Body body: LoginRequestBody): Single<LoginResponseBody>

    @PUT("device_token")
    fun updateDeviceToken(@Query("device_token") deviceTokenString: String): Completable

    @POST("forgot_password")
    fun forgotPassword(@Query("email") email: String): Completable
}
