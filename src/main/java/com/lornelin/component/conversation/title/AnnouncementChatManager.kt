package com.lornelin.component.conversation.title

import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.chat.ChatMetadata
import com.lornelin.chat.ChatService
import com.lornelin.chat.ChatStorage
import com.lornelin.chat.Conversation
import com.lornelin.chat.ConversationType
import com.lornelin.chat.pubnub.AnnouncementFetchResponseBody
import com.lornelin.chat.pubnub.PnConversation
import com.lornelin.chat.pubnub.PnConversationRepository
import com.lornelin.chat.pubnub.PnHistoryMessageEntity
import com.lornelin.chat.pubnub.PnMessageParser
import com.lornelin.chat.pubnub.incoming.IncomingMessageHandler
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.component.history.AnnouncementHistoryFetcher
import com.lornelin.component.history.ChannelHistoryFetcher
import com.lornelin.component.integration.chat.pubnub.PubNubChatManager
import com.lornelin.component.notification.GetDeviceTokenUseCase
import com.lornelin.component.pubnub.status.PnManager
import com.lornelin.contractor.discovery.UserCache
import com.lornelin.core.data.model.user.User
import com.lornelin.data.repository.ChatRepository
import com.lornelin.di.factory.search.UserFilterRepository
import com.lornelin.feature.chat.repository.ChannelRepository
import com.lornelin.locale.UserPreferences
import com.lornelin.util.Result
import com.lornelin.util.resources.StringProvider
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.PNCallback
import com.pubnub.api.enums.PNPushType
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.push.PNPushAddChannelResult
import io.reactivex.Single
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The app's chat manager: the PubNub chat with the announcement feed, the message history of the
 * conversations, push registration of their channels and the chat analytics.
 */
class AnnouncementChatManager(
    sharedPreferencesManager: UserPreferences,
    stringProvider: StringProvider,
    private val analyticsManager: AnalyticsTracker,
    pubNubChatRepository: ChatRepository,
    pnChannelRepository: ChannelRepository,
    baseUserRepository: UserCache,
    messageStatePersistence: ChatStorage,
    messageRepository: ChatService,
    exponentialRetryForConnectionRetry: ConnectivityMonitor,
    schedulers: RxSchedulers,
    dispatchers: DispatcherProvider,
    pnManager: PnManager,
    messageProcessor: IncomingMessageHandler,
    pnMessageParser: PnMessageParser,
    private val conversationHistoryFetcher: ChannelHistoryFetcher,
    private val announcementFetcher: AnnouncementHistoryFetcher,
    pnConversationsWithParticipants: PnConversationRepository,
    private val getDeviceTokenUseCase: GetDeviceTokenUseCase,
    gson: Gson,
    userFilterRepository: UserFilterRepository
) : PubNubChatManager(
    sharedPreferencesManager, stringProvider, pubNubChatRepository, pnChannelRepository, baseUserRepository,
    messageStatePersistence, messageRepository, exponentialRetryForConnectionRetry, schedulers, dispatchers,
    pnManager, messageProcessor, pnMessageParser, pnConversationsWithParticipants, gson, userFilterRepository
) {

    /**
     * A page of the announcement feed before [timeToken], the latest one for null.
     */
    fun fetchAnnouncements(timeToken: Long?): Single<AnnouncementFetchResponseBody> =
        announcementFetcher.fetchAnnouncementHistory(timeToken)

    /**
     * A page of the channel's messages before [timeToken], the latest one for null; the messages
     * land in [observeMessagesByChannel].
     */
    fun fetchHistory(channel: String, timeToken: Long?): Single<ChannelHistoryFetcher.HistoryFetchResponseBody> =
        conversationHistoryFetcher.fetchChannelHistory(channel, timeToken)

    fun observeMessagesByChannel(): LiveData<Map<String, PnHistoryMessageEntity>> = messageRepository.messagesByChannelLiveData

    /**
     * An announcement on screen: the announcement conversation counts as read.
     */
    override fun onAnnouncementShown(announcement: ChatMetadata) {
        conversations.value.orEmpty()
            .filter { it.type == ConversationType.ANNOUNCEMENT }
            .forEach { messageStatePersistence.markRead(it.id) }
        analyticsManager.trackAnnouncementRead()
    }

    override suspend fun createGroup(creator: User, users: List<String>, title: String, imageUrl: String?): Result<Conversation> =
        super.createGroup(creator, users, title, imageUrl).also {
            if (it is Result.Success) analyticsManager.trackMessagingGroupCreated(it.data.participants.size)
        }

    override fun onPrivateConversationCreated() {
        analyticsManager.trackMessagingPrivateConversationCreated()
    }

    /**
     * Registers the device for the mobile pushes of these channels; without a token none are sent.
     */
    override fun onSubscribed(pubNub: PubNub, list: List<PnConversation>) {
        GlobalScope.launch(dispatchers.networkIO) {
            val token = try {
                getDeviceTokenUseCase()
            } catch (e: Exception) {
                ""
            }
            if (token.isEmpty()) return@launch
            pubNub.addPushNotificationsOnChannels()
                .pushType(PNPushType.FCM)
                .channels(list.map { it.channelName })
                .deviceId(token)
                .async(object : PNCallback<PNPushAddChannelResult> {
                    override fun onResponse(result: PNPushAddChannelResult?, status: PNStatus) = Unit
                })
        }
    }
}
