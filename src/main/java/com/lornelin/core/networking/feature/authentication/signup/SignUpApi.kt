/*
 * Registration calls: nurse, doctor and basic-user sign-ups post the same SignUpRequestBody to
 * different paths and return the created DetailedUser, while validateEmail asks whether an address
 * exists.
 */
package com.lornelin.core.networking.feature.authentication.signup

import com.lornelin.core.data.model.user.DetailedUser

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface SignUpApi {

    @POST("nurse")
    fun registerNurse(
        @Body nurseBody: SignUpRequestBody
    ): Single<DetailedUser>

    @POST("doctors")
    fun registerDoctor(
        @Body doctorBody: SignUpRequestBody
    ): Single<DetailedUser>

    @POST("basic_user")
    fun registerBasicUser(
        @Body basicUserBody: SignUpRequestBody
    ): Single<DetailedUser>

    @POST("validate_email")
    fun validateEmail(
        @Query("email") email: String
    ): Single<EmailExistsResponse>
}
