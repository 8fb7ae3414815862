/*
 * Login body; Gson writes the private fields under the shown keys, dropping a null device token by
 * default.
 */
package com.lornelin.core.networking.feature.authentication.response

import com.google.gson.annotations.SerializedName

class LoginRequestBody (
    @SerializedName("email") private val email: String,
    @SerializedName("password") private val password: String,
    @SerializedName("device_token") private val deviceToken: String?
) {

}
