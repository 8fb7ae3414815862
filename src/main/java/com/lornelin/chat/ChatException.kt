/*
 * Models chat failures as a sealed Throwable hierarchy, with fixed failure reasons as singleton
 * objects and data classes that carry the missing user ids, channel, payload or conversation
 * involved.
 */
package com.lornelin.chat

import androidx.annotation.Keep
import com.lornelin.chat.entity.PnEntity
import com.lornelin.chat.pubnub.PnPayloadContent

@Keep
sealed class ChatException : Throwable() {
    /**
     * Each reason is a stateless object, so callers can compare reasons by identity or match them
     * exhaustively with when.
     */
    sealed class ChatExceptionReason : ChatException() {
        object UnknownFailure : ChatExceptionReason()
        object NetworkFailure : ChatExceptionReason()
        object EmptyFailure : ChatExceptionReason()
        object AuthFailure : ChatExceptionReason()
        object TimeoutFailure : ChatExceptionReason()
    }

    data class MissingUsersForSignatureVerification(
        val missingUserIds: List<String>
    ) : ChatException()

    data class ParticipantNotFound(
        val channel: String,
        val payloadContent: PnPayloadContent<PnEntity>
    ) : ChatException()

    data class ConversationNotFound(val missingConversation: String) : ChatException()
}
