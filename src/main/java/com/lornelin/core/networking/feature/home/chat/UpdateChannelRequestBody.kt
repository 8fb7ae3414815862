/*
 * Partial update body for ChatService.updateChannel.
 */
package com.lornelin.core.networking.feature.home.chat

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a caller sets only what it changes. For example,
 * UpdateChannelRequestBody(displayName = "Ward 3") leaves members, image and notifications unset.
 */
data class UpdateChannelRequestBody(
    @SerializedName("add_user_ids")
    val userIdsToAdd: List<String>? = null, // user ids

    @SerializedName("remove_user_ids")
    val userIdsToRemove: List<String>? = null, // user ids

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("display_name")
    val displayName: String? = null,

    @SerializedName("notifications_enabled")
    val notificationEnabled: Boolean? = null
)
