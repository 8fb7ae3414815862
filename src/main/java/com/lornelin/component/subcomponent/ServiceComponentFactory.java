package com.lornelin.component.subcomponent;

import com.google.gson.Gson;
import com.lornelin.chat.ChatService;
import com.lornelin.chat.ChatStorage;
import com.lornelin.chat.pubnub.PnConversationRepository;
import com.lornelin.chat.pubnub.PnMessageParser;
import com.lornelin.chat.pubnub.incoming.IncomingMessageHandler;
import com.lornelin.component.DispatcherProvider;
import com.lornelin.component.RxSchedulers;
import com.lornelin.component.conversation.ChatManager;
import com.lornelin.component.conversation.title.ConnectivityMonitor;
import com.lornelin.component.history.AnnouncementHistoryFetcher;
import com.lornelin.component.history.ChannelHistoryFetcher;
import com.lornelin.component.pubnub.status.PnManager;
import com.lornelin.component.notification.GetDeviceTokenUseCase;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.locale.UserPreferences;
import com.lornelin.feature.chat.repository.ChannelRepository;
import com.lornelin.data.repository.ChatRepository;
import com.lornelin.contractor.discovery.UserCache;
import com.lornelin.util.resources.StringProvider;

/**
 * Builds the ChatManager, the same type that ImageUploadService_MembersInjector writes into
 * serviceComponent.
 */
public final class ServiceComponentFactory implements f.a.c_2<ChatManager> {
  /**
   * All nineteen parameters go to provideChatService in declaration order. When adding or
   * reordering a dependency, change both lists together. The ChatService arrives under the name
   * pendingMessageStore.
   */
  public static ChatManager provideServiceComponent(Gson gson, UserPreferences userPreferences,
      ChatRepository chatRepository, UserCache userCache, ChannelRepository pnChannelRepository,
      ChatStorage chatStorage, ChatService pendingMessageStore, PnManager pnManager,
      AnalyticsTracker analyticsTracker, StringProvider stringProvider, RxSchedulers rxSchedulers,
      ConnectivityMonitor connectivityMonitor, DispatcherProvider dispatchers,
      IncomingMessageHandler incomingMessageHandler, ChannelHistoryFetcher channelHistoryFetcher,
      AnnouncementHistoryFetcher announcementHistoryFetcher,
      PnConversationRepository pnConversationRepository, PnMessageParser pnMessageParser,
      GetDeviceTokenUseCase getDeviceTokenUseCase) {
    // This is the only place the ChatManager is created here; the reference it returns is the one
    // handed back to callers.
    ChatManager chatManager = ChatServiceProvidersKt.provideChatService(gson, userPreferences, chatRepository, userCache, pnChannelRepository, chatStorage, pendingMessageStore, pnManager, analyticsTracker, stringProvider, rxSchedulers, connectivityMonitor, dispatchers, incomingMessageHandler, channelHistoryFetcher, announcementHistoryFetcher, pnConversationRepository, pnMessageParser, getDeviceTokenUseCase);
    f.a.g_2.c(chatManager, "Cannot return null from a non-@Nullable @Provides method");
    return chatManager;
  }
}
