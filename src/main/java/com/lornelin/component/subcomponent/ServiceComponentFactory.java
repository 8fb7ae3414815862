/*
 * Builds the ChatManager by passing twenty dependencies to
 * ChatServiceProvidersKt.provideChatService and rejecting a null result. The factory keeps one
 * Provider per dependency, and get resolves them all at call time before delegating to the static
 * provideServiceComponent. Two of its inputs, ChatStorage and ChatService, are the types that
 * ChatRepositoryFactory and ChatManagerFactory supply. Its ChatManager is the type that
 * ImageUploadService_MembersInjector.injectServiceComponent stores. The constructor, create, get
 * and provideServiceComponent all list the dependencies in one order, and that order must stay the
 * same in all four.
 */
package com.lornelin.component.subcomponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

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
import com.lornelin.di.factory.search.UserFilterRepository;
import com.lornelin.util.resources.StringProvider;

public final class ServiceComponentFactory implements Factory<ChatManager> {
  /**
   * Every field holds a Provider rather than the value, so no dependency is resolved until get
   * runs, and each get resolves all twenty again.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<UserCache> userCacheProvider;

  /**
   * ChannelRepository is also the type that
   * ImageUploadService_MembersInjector.injectNotificationRepository writes into the service.
   */
  private final Provider<ChannelRepository> pnChannelRepositoryProvider;

  private final Provider<ChatStorage> chatStorageProvider;

  /**
   * The one ChatService input; get passes it seventh, matching the seventh parameter of
   * provideServiceComponent.
   */
  private final Provider<ChatService> pendingMessageStoreProvider;

  private final Provider<PnManager> pnManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  private final Provider<DispatcherProvider> dispatchersProvider;

  private final Provider<IncomingMessageHandler> incomingMessageHandlerProvider;

  private final Provider<ChannelHistoryFetcher> channelHistoryFetcherProvider;

  private final Provider<AnnouncementHistoryFetcher> announcementHistoryFetcherProvider;

  private final Provider<PnConversationRepository> pnConversationRepositoryProvider;

  private final Provider<PnMessageParser> pnMessageParserProvider;

  private final Provider<GetDeviceTokenUseCase> getDeviceTokenUseCaseProvider;

  /**
   * Last in every list; a dependency added after it must be added to the fields, the constructor,
   * create, get and provideServiceComponent in the same place.
   */
  private final Provider<UserFilterRepository> userFilterRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory resolves no
   * dependency.
   */
  public ServiceComponentFactory(Provider<Gson> gsonProvider, Provider<UserPreferences> userPreferencesProvider, Provider<ChatRepository> chatRepositoryProvider, Provider<UserCache> userCacheProvider, Provider<ChannelRepository> pnChannelRepositoryProvider, Provider<ChatStorage> chatStorageProvider, Provider<ChatService> pendingMessageStoreProvider, Provider<PnManager> pnManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<StringProvider> stringProviderProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<DispatcherProvider> dispatchersProvider, Provider<IncomingMessageHandler> incomingMessageHandlerProvider, Provider<ChannelHistoryFetcher> channelHistoryFetcherProvider, Provider<AnnouncementHistoryFetcher> announcementHistoryFetcherProvider, Provider<PnConversationRepository> pnConversationRepositoryProvider, Provider<PnMessageParser> pnMessageParserProvider, Provider<GetDeviceTokenUseCase> getDeviceTokenUseCaseProvider, Provider<UserFilterRepository> userFilterRepositoryProvider) {
    this.gsonProvider = gsonProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.userCacheProvider = userCacheProvider;
    this.pnChannelRepositoryProvider = pnChannelRepositoryProvider;
    this.chatStorageProvider = chatStorageProvider;
    this.pendingMessageStoreProvider = pendingMessageStoreProvider;
    this.pnManagerProvider = pnManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.incomingMessageHandlerProvider = incomingMessageHandlerProvider;
    this.channelHistoryFetcherProvider = channelHistoryFetcherProvider;
    this.announcementHistoryFetcherProvider = announcementHistoryFetcherProvider;
    this.pnConversationRepositoryProvider = pnConversationRepositoryProvider;
    this.pnMessageParserProvider = pnMessageParserProvider;
    this.getDeviceTokenUseCaseProvider = getDeviceTokenUseCaseProvider;
    this.userFilterRepositoryProvider = userFilterRepositoryProvider;
  }

  @Override
  public ChatManager get() {
    // Java evaluates these arguments left to right, so gsonProvider is asked first and
    // userFilterRepositoryProvider last. If, say, the eighth provider, for PnManager, throws, the
    // twelve after it are not called and no ChatManager is built.
    return provideServiceComponent(gsonProvider.get(), userPreferencesProvider.get(), chatRepositoryProvider.get(), userCacheProvider.get(), pnChannelRepositoryProvider.get(), chatStorageProvider.get(), pendingMessageStoreProvider.get(), pnManagerProvider.get(), analyticsTrackerProvider.get(), stringProviderProvider.get(), rxSchedulersProvider.get(), connectivityMonitorProvider.get(), dispatchersProvider.get(), incomingMessageHandlerProvider.get(), channelHistoryFetcherProvider.get(), announcementHistoryFetcherProvider.get(), pnConversationRepositoryProvider.get(), pnMessageParserProvider.get(), getDeviceTokenUseCaseProvider.get(), userFilterRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike ChatManagerFactory.create, which hands back one
   * shared INSTANCE.
   */
  public static ServiceComponentFactory create(Provider<Gson> gsonProvider, Provider<UserPreferences> userPreferencesProvider, Provider<ChatRepository> chatRepositoryProvider, Provider<UserCache> userCacheProvider, Provider<ChannelRepository> pnChannelRepositoryProvider, Provider<ChatStorage> chatStorageProvider, Provider<ChatService> pendingMessageStoreProvider, Provider<PnManager> pnManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<StringProvider> stringProviderProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<DispatcherProvider> dispatchersProvider, Provider<IncomingMessageHandler> incomingMessageHandlerProvider, Provider<ChannelHistoryFetcher> channelHistoryFetcherProvider, Provider<AnnouncementHistoryFetcher> announcementHistoryFetcherProvider, Provider<PnConversationRepository> pnConversationRepositoryProvider, Provider<PnMessageParser> pnMessageParserProvider, Provider<GetDeviceTokenUseCase> getDeviceTokenUseCaseProvider, Provider<UserFilterRepository> userFilterRepositoryProvider) {
    return new ServiceComponentFactory(gsonProvider, userPreferencesProvider, chatRepositoryProvider, userCacheProvider, pnChannelRepositoryProvider, chatStorageProvider, pendingMessageStoreProvider, pnManagerProvider, analyticsTrackerProvider, stringProviderProvider, rxSchedulersProvider, connectivityMonitorProvider, dispatchersProvider, incomingMessageHandlerProvider, channelHistoryFetcherProvider, announcementHistoryFetcherProvider, pnConversationRepositoryProvider, pnMessageParserProvider, getDeviceTokenUseCaseProvider, userFilterRepositoryProvider);
  }

  /**
   * All twenty parameters go to provideChatService in declaration order. When adding or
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
      GetDeviceTokenUseCase getDeviceTokenUseCase, UserFilterRepository userFilterRepository) {
    // The twenty declared types all differ, so an argument moved out of place here is caught by
    // type checking unless one of these types is assignable to another.
    ChatManager chatManager = ChatServiceProvidersKt.provideChatService(gson, userPreferences, chatRepository, userCache, pnChannelRepository, chatStorage, pendingMessageStore, pnManager, analyticsTracker, stringProvider, rxSchedulers, connectivityMonitor, dispatchers, incomingMessageHandler, channelHistoryFetcher, announcementHistoryFetcher, pnConversationRepository, pnMessageParser, getDeviceTokenUseCase, userFilterRepository);
    // A null from provideChatService becomes a NullPointerException with this message, so get
    // never returns null.
    Preconditions.checkNotNull(chatManager, "Cannot return null from a non-@Nullable @Provides method");
    return chatManager;
  }
}
