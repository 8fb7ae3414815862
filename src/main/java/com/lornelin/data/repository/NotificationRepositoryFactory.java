package com.lornelin.data.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatServiceFactory implements Factory<NotificationRepository> {
  private final Provider<NotificationRepository.NotificationCache> cacheSource;
  private final Provider<NotificationRepository.NotificationRemoteSource> firstProvider;

  public ChatServiceFactory(Provider<NotificationRepository.NotificationCache> cacheProvider, Provider<NotificationRepository.NotificationRemoteSource> remoteProvider) {
    cacheSource = cacheProvider;
    firstProvider = remoteProvider;
  }

  public static ChatServiceFactory create(Provider<NotificationRepository.NotificationCache> cacheProvider, Provider<NotificationRepository.NotificationRemoteSource> remoteProvider) {
    return new ChatServiceFactory(cacheProvider, remoteProvider);
  }

  @Override
  public NotificationRepository get() {
    // Both providers are queried on every call, so a new repository is built each time.
    return new NotificationRepository(cacheSource.get(), firstProvider.get());
  }
}
