/*
 * An IOException carrying the internal code, the server message and the request URL, with code and
 * URL put into its message.
 */
package com.lornelin.core.networking.common.error

import com.google.gson.annotations.SerializedName
import java.io.IOException

data class ServerErrorException(
        @SerializedName("code") internal val internalCode: ServerErrorCode,
        @SerializedName("message") val errorMessage: String,
        private val requestUrl: String = ""
) : IOException("Error code: $internalCode in: $requestUrl")
