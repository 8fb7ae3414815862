/*
 * Holds the system chat public key returned by ChatService.getSystemPublicKeys.
 */
package com.lornelin.core.networking.feature.home.chat

import com.google.gson.annotations.SerializedName

data class PnSystemPublicKeyResponseBody(
    @SerializedName("api_chat_public_key")
    var pnSystemPublicKey: String?
)
