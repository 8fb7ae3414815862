/*
 * Describes a chat channel as decoded from JSON, where every field may be absent and so is
 * nullable. Two getters replace missing values with defaults.
 */
package com.lornelin.profile.chat

import com.google.gson.annotations.SerializedName

data class ChatChannel(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("display_name")
    val displayName: String? = null,

    @SerializedName("channel_type")
    val type: String? = null,

    @SerializedName("channel_image")
    val image: String? = null,

    @SerializedName("admin_id")
    val adminId: String? = null,

    @SerializedName("notifications_enabled")
    private var _notificationStatus: Boolean? = null,

    @SerializedName("participant_ids")
    val participantIds: List<String>? = null,

    @SerializedName("deleted_at")
    private var _deletedAt: Long? = null,

    ) {

    /**
     * A missing notifications flag is treated as enabled.
     */
    val isNotificationsEnabled: Boolean get() = this._notificationStatus ?: true

    /**
     * A missing deletion time reads as 0L, which is indistinguishable from an explicit 0.
     */
    val deletedAt: Long get() = this._deletedAt ?: 0L

}
