/*
 * Builds the chat manager by passing twenty injected collaborators straight to
 * AnnouncementChatManager, adding no logic of its own. Several parameter names do not match their
 * types, for example messageRepository is a ChatService and exponentialRetryForConnectionRetry is
 * a ConnectivityMonitor, so identify arguments by type when editing.
 */
@file:JvmName("ChatServiceProvidersKt")

package com.lornelin.component.subcomponent

import com.google.gson.Gson
import com.lornelin.chat.ChatService
import com.lornelin.chat.ChatStorage
import com.lornelin.chat.pubnub.PnConversationRepository
import com.lornelin.chat.pubnub.PnMessageParser
import com.lornelin.chat.pubnub.incoming.IncomingMessageHandler
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.component.conversation.ChatManager
import com.lornelin.component.conversation.title.AnnouncementChatManager
import com.lornelin.component.conversation.title.ConnectivityMonitor
import com.lornelin.component.history.AnnouncementHistoryFetcher
import com.lornelin.component.history.ChannelHistoryFetcher
import com.lornelin.component.pubnub.status.PnManager
import com.lornelin.component.notification.GetDeviceTokenUseCase
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.feature.chat.repository.ChannelRepository
import com.lornelin.data.repository.ChatRepository
import com.lornelin.di.factory.search.UserFilterRepository
import com.lornelin.contractor.discovery.UserCache
import com.lornelin.locale.UserPreferences
import com.lornelin.util.resources.StringProvider

fun provideChatService(
    gson: Gson,
    sharedPreferencesManager: UserPreferences,
    pubNubChatRepository: ChatRepository,
    baseUserRepository: UserCache,
    pnChannelRepository: ChannelRepository,
    messageStatePersistence: ChatStorage,
    messageRepository: ChatService,
    pnManager: PnManager,
    analyticsManager: AnalyticsTracker,
    stringProvider: StringProvider,
    schedulers: RxSchedulers,
    exponentialRetryForConnectionRetry: ConnectivityMonitor,
    dispatchers: DispatcherProvider,
    messageProcessor: IncomingMessageHandler,
    conversationHistoryFetcher: ChannelHistoryFetcher,
    announcementFetcher: AnnouncementHistoryFetcher,
    pnConversationsWithParticipants: PnConversationRepository,
    pnMessageParser: PnMessageParser,
    getDeviceTokenUseCase: GetDeviceTokenUseCase,
    userFilterRepository: UserFilterRepository
): ChatManager {
    // The argument order here differs from the parameter list above; all twenty argument types are
    // distinct, so compare each position by type rather than by name when the constructor changes.
    return AnnouncementChatManager(sharedPreferencesManager, stringProvider, analyticsManager, pubNubChatRepository, pnChannelRepository, baseUserRepository, messageStatePersistence, messageRepository, exponentialRetryForConnectionRetry, schedulers, dispatchers, pnManager, messageProcessor, pnMessageParser, conversationHistoryFetcher, announcementFetcher, pnConversationsWithParticipants, getDeviceTokenUseCase, gson, userFilterRepository)
}
