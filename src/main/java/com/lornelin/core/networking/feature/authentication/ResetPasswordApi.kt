/*
 * Retrofit endpoint that POSTs the current and new password as a JSON body to reset_password; the
 * Completable carries no result value.
 */
package com.lornelin.core.networking.feature.authentication

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface ResetPasswordApi {
    @POST("reset_password")
    fun resetPassword(@Body resetPasswordRequestBody: ResetPasswordRequestBody): Completable

    /**
     * Its private fields are read only by Gson under their serialized names.
     */
    class ResetPasswordRequestBody(
        @SerializedName("current_password")
        private val currentPassword: String,

        @SerializedName("new_password")
        private val newPassword: String
    )
}
