/*
 * Gson request body for creating a chat channel through ChatService.createChannel.
 */
package com.lornelin.core.networking.feature.home.chat

import com.google.gson.annotations.SerializedName

/**
 * image defaults to null and may be omitted; displayName must be passed but may be null.
 */
data class ChatChannelCreationRequestBody(
    @SerializedName("user_ids")
    val userIds: List<String>,

    @SerializedName("display_name")
    val displayName: String?,

    @SerializedName("channel_type")
    val channelType: String,

    @SerializedName("image")
    val image: String? = null

)
