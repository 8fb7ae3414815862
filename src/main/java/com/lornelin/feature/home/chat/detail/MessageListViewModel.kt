/*
 * Drives a paged chat message list on top of ChatDetailViewModel, with the chat manager cast to
 * AnnouncementChatManager so that any other type fails at construction. loadChannelHistory fetches
 * the newest page and stores the returned timeToken as a cursor. loadOlderMessages then fetches
 * from that cursor, one request at a time. getMessageList turns the manager's observed message map
 * into UI models that say whether new items arrived.
 */
package com.lornelin.feature.home.chat.detail

import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.lornelin.chat.ChatStorage
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.component.conversation.ChatManager
import com.lornelin.component.conversation.MessageCache
import com.lornelin.component.conversation.title.AnnouncementChatManager
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.contractor.discovery.UserCache
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.feature.home.discover2.Message
import com.lornelin.feature.home.discover2.toChatItem
import com.lornelin.feature.shared.StateLayout
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle

class MessageListViewModel(
    conversationId: String?,
    partnerId: String?,
    applicationContext: Context,
    sharedPreferencesManager: UserPreferences,
    baseUserRepository: UserCache,
    analyticsManager: AnalyticsTracker,
    schedulers: RxSchedulers,
    dispatchers: DispatcherProvider,
    chatManager: ChatManager,
    messageStatePersistence: ChatStorage,
    userRepository: CurrentUserRouter,
    notificationManager: NotificationManager,
    chatNotificationRepository: MessageCache
) : ChatDetailViewModel<AnnouncementChatManager>(
    conversationId,
    partnerId,
    applicationContext,
    chatManager as AnnouncementChatManager,
    userRepository,
    sharedPreferencesManager,
    baseUserRepository,
    chatNotificationRepository,
    messageStatePersistence,
    analyticsManager,
    notificationManager,
    schedulers,
    dispatchers
) {
    /**
     * Paging cursor that is null before any fetch and then holds the last timeToken. Once it
     * becomes 0, no further older fetches are made.
     */
    private var lastMessageId: Long? = null

    /**
     * Blocks overlapping older-history requests, and doFinally clears it after either success or
     * error.
     */
    private var isFetchingHistory = false

    override fun loadChannelHistory(channel: String) {
        disposables += chatManager.fetchHistory(channel, null)
            .subscribeOn(schedulers.networkIO)
            .observeOn(schedulers.mainThread)
            .subscribe({
                lastMessageId = it.timeToken
            }, {
                stateLayoutState.set(StateLayout.State.NETWORK_ERROR)
            })
    }

    fun getMessageList(): LiveData<MessageListUIModel> {
        var previousList: List<Message>? = null
        // previousList is captured per call, so each returned LiveData compares against its own
        // last emission. Duplicates are removed before mapping, and messages that toChatItem maps
        // to null are dropped.
        return chatManager.observeMessagesByChannel().map { messageMap ->
            val messageList = (messageMap?.get(conversationId)?.messages ?: emptyList()).distinct().mapNotNull { toChatItem(it) }
            // For example, previous [a, b] and new [a, b, c] gives true, while new [a] gives
            // false. The first non-empty emission gives true and an empty one gives false.
            val isAppend = !previousList.orEmpty().containsAll(messageList)
            previousList = messageList
            MessageListUIModel(
                isAppend,

                messageList
            )
        }
    }

    fun loadOlderMessages(channel: String) {
        if (isFetchingHistory.not() && (lastMessageId == null || lastMessageId != 0L)) {
            isFetchingHistory = true
            disposables += chatManager.fetchHistory(channel, lastMessageId)
                .scheduleNetworkToUISingle(schedulers)
                .doFinally {
                    isFetchingHistory = false
                }.subscribe({
                    lastMessageId = it.timeToken
                }, {
                    // Failures here emit EmptyEvent rather than the network error state that
                    // loadChannelHistory sets.
                    eventsMutable.value = ChatDetailEvent.EmptyEvent
                })
        }
    }

    /**
     * isMessageAppend is true when newMessageList holds items absent from the previous emission.
     */
    data class MessageListUIModel(
        val isMessageAppend: Boolean,
        val newMessageList: List<Message>
    )
}
