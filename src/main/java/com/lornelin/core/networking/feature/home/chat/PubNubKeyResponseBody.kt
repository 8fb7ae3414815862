/*
 * Gson response for ChatService.createChatAuth, carrying PubNub keys and the user's auth key.
 */
package com.lornelin.core.networking.feature.home.chat

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must check each one before use.
 */
data class PubNubKeyResponseBody(
    @SerializedName("pubnub_subscribe_key") var pubNubSubscribeKey: String?,

    @SerializedName("pubnub_publish_key") var pubNubPublishKey: String?,

    @SerializedName("user_auth_key") var userAuthKey: String?
)
