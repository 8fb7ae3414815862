/*
 * Reply to email validation; a missing exists key leaves it false.
 */
package com.lornelin.core.networking.feature.authentication.signup

import com.google.gson.annotations.SerializedName

class EmailExistsResponse(
    @SerializedName("exists") val exists: Boolean = false
)
