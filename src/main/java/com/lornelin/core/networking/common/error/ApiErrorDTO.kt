/*
 * Error body fields read by Gson; either is null when absent.
 */
package com.lornelin.core.networking.common.error

import com.google.gson.annotations.SerializedName

data class ApiErrorDTO(
    @SerializedName("code")
    val errorCode: Int?,

    @SerializedName("message")
    val errorMessage: String?
)
