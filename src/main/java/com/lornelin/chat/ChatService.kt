package com.lornelin.chat

import androidx.lifecycle.LiveData
import com.lornelin.chat.entity.PnEntity
import com.lornelin.chat.pubnub.AnnouncementFetchResponseBody
import com.lornelin.chat.pubnub.LastMessageFetchResponse
import com.lornelin.chat.pubnub.PnAnnouncement
import com.lornelin.chat.pubnub.PnConversation
import com.lornelin.chat.pubnub.PnHistoryMessageEntity
import com.lornelin.chat.pubnub.PnMessage
import com.lornelin.chat.pubnub.PnPayloadContent
import com.lornelin.core.data.model.user.BaseUser

/**
 * ChatService interface defines the contract for managing chat conversations and participants.
 * It provides methods for querying live data, managing participants, and saving events.
 */
interface ChatService {
    /**
     * Live data of [PnHistoryMessageEntity] entries keyed by string.
     */
    val participantsLiveData: LiveData<Map<String, PnHistoryMessageEntity>>

    /**
     * Saves a list of [PnAnnouncement] events.
     *
     * @param announcements The list of announcements to save.
     * @param latestMessageTimeToken The timestamp of the latest message in the batch.
     */
    fun saveEvents(announcements: List<PnAnnouncement>, latestMessageTimeToken: Long)

    /**
     * Deletes a batch of conversations based on the provided responses.
     *
     * @param responses A list of [LastMessageFetchResponse] containing the latest messages to delete.
     */
    fun deleteConversations(responses: List<LastMessageFetchResponse>)

    /**
     * Retrieves a conversation by its ID.
     *
     * @param conversationId The unique identifier of the conversation.
     * @return The [ChatMessageData] representing the conversation, or null if not found.
     */
    fun getConversation(conversationId: String): ChatMessageData?

    /**
     * Updates the title of a conversation.
     *
     * @param conversationId The unique identifier of the conversation to update.
     * @param title The new title for the conversation.
     */
    fun updateTitle(conversationId: String, title: String)

    /**
     * Adds a list of participants to a conversation.
     *
     * @param conversationId The unique identifier of the conversation to which participants will be added.
     * @param participants A list of [PnMessage] objects.
     * @param batchAddTimeToken The time token of the batch.
     */
    fun addParticipants(
        conversationId: String,
        participants: List<PnMessage>,
        batchAddTimeToken: Long
    )

    /**
     * Removes a single participant from a conversation based on the last message payload.
     *
     * @param conversationId The unique identifier of the conversation from which the participant will be removed.
     * @param messagePayload The last message containing the payload of the participant to be removed.
     */
    fun removeParticipant(conversationId: String, messagePayload: PnMessage)

    /**
     * Retrieves a participant from a conversation by their ID.
     *
     * @param conversationId The unique identifier of the conversation from which to retrieve the participant.
     * @return The [PnHistoryMessageEntity] representing the participant with the specified ID, or null if not found.
     */
    fun getParticipant(conversationId: String): PnHistoryMessageEntity?

    /**
     * Subscribes to a chat channel and retrieves user information.
     *
     * @param channelName The name of the chat channel to subscribe to.
     * @param payloadContent The content of the payload associated with the channel.
     * @param conversation The conversation object containing the chat channel details.
     * @param user The user information of the participant subscribing to the channel.
     */
    fun subscribe(
        channelName: String,
        payloadContent: PnPayloadContent<PnEntity>,
        conversation: PnConversation,
        user: BaseUser
    )

    /**
     * The current [AnnouncementFetchResponseBody], null until announcements were saved.
     */
    val pubNubClient: AnnouncementFetchResponseBody?
}
