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
 * The chat's message store: the loaded messages of each channel, the last message of each
 * conversation and the last announcement page.
 */
interface ChatService {
    /**
     * Live data of the loaded [PnHistoryMessageEntity] page of each channel, keyed by channel.
     */
    val messagesByChannelLiveData: LiveData<Map<String, PnHistoryMessageEntity>>

    /**
     * Saves a page of [PnAnnouncement]s.
     *
     * @param announcements The list of announcements to save.
     * @param latestMessageTimeToken The timestamp of the latest message in the batch.
     */
    fun saveAnnouncements(announcements: List<PnAnnouncement>, latestMessageTimeToken: Long)

    /**
     * Keeps the message of each response as the last message of its conversation.
     *
     * @param responses A list of [LastMessageFetchResponse] containing the latest messages.
     */
    fun saveLastMessages(responses: List<LastMessageFetchResponse>)

    /**
     * Retrieves the last message of a conversation.
     *
     * @param conversationId The unique identifier of the conversation.
     * @return The [ChatMessageData] of the conversation's last message, or null if not found.
     */
    fun getLastMessage(conversationId: String): ChatMessageData?

    /**
     * Marks a message of a conversation as no longer active.
     *
     * @param conversationId The unique identifier of the conversation.
     * @param messageId The id of the message.
     */
    fun deactivateMessage(conversationId: String, messageId: String)

    /**
     * Adds a page of messages to a channel.
     *
     * @param channel The channel whose messages these are.
     * @param messages A list of [PnMessage] objects.
     * @param batchAddTimeToken The time token of the batch.
     */
    fun addMessagePage(
        channel: String,
        messages: List<PnMessage>,
        batchAddTimeToken: Long
    )

    /**
     * Removes a single message from a channel.
     *
     * @param channel The channel from which the message will be removed.
     * @param messagePayload The message to be removed.
     */
    fun removeMessage(channel: String, messagePayload: PnMessage)

    /**
     * Retrieves the loaded messages of a channel.
     *
     * @param channel The channel whose messages to retrieve.
     * @return The [PnHistoryMessageEntity] holding the channel's messages, or null if none are loaded.
     */
    fun getMessagePage(channel: String): PnHistoryMessageEntity?

    /**
     * Adds a message that has just arrived on a chat channel.
     *
     * @param channelName The name of the chat channel the message arrived on.
     * @param payloadContent The content of the message.
     * @param conversation The conversation object containing the chat channel details.
     * @param user The user information of the message's sender.
     */
    fun addIncomingMessage(
        channelName: String,
        payloadContent: PnPayloadContent<PnEntity>,
        conversation: PnConversation,
        user: BaseUser
    )

    /**
     * The current [AnnouncementFetchResponseBody], null until announcements were saved.
     */
    val announcementPage: AnnouncementFetchResponseBody?
}
