/*
 * Names a group of chat channels; the name and the channel list are null when absent from JSON.
 */
package com.lornelin.profile.chat

import com.google.gson.annotations.SerializedName

data class ChatChannelGroup(

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("channels")
    val channels: List<ChatChannel>? = null,
) {

}
