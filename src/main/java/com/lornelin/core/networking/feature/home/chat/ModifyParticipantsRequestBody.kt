package com.lornelin.core.networking.feature.home.chat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Pass single/multiple participants to add or remove them from the conversation/group.
 */
class ModifyParticipantsRequestBody(
    @SerializedName("conversation_id")
    private var conversationId: String,

    @SerializedName("user_ids")
    private var userIds: List<String>, // user ids

    @SerializedName("operation")
    private var operation: OperationType
) {
    @Keep
    enum class OperationType(val value: String) {
        @SerializedName("add")
        ADD("add"),

        @SerializedName("remove")
        REMOVE("remove")
    }
}
