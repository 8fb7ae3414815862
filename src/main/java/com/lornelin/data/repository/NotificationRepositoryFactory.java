/*
 * Dagger factory that builds a NotificationRepository from a NotificationCache and a
 * NotificationRemoteSource, each taken from its own provider.
 */
package com.lornelin.data.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final Provider<NotificationRepository.NotificationCache> cacheSource;
  /**
   * Despite its name, firstProvider holds the remote-source provider, and get() passes its value
   * second, after the cache.
   */
  private final Provider<NotificationRepository.NotificationRemoteSource> firstProvider;

  /**
   * Parameters run cache first, remote second, and create() keeps the same order. The two provider
   * types differ, so swapped arguments are rejected at compile time.
   */
  public NotificationRepositoryFactory(Provider<NotificationRepository.NotificationCache> cacheProvider, Provider<NotificationRepository.NotificationRemoteSource> remoteProvider) {
    cacheSource = cacheProvider;
    firstProvider = remoteProvider;
  }

  public static NotificationRepositoryFactory create(Provider<NotificationRepository.NotificationCache> cacheProvider, Provider<NotificationRepository.NotificationRemoteSource> remoteProvider) {
    return new NotificationRepositoryFactory(cacheProvider, remoteProvider);
  }

  @Override
  public NotificationRepository get() {
    // Both providers are queried on every call, so a new repository is built each time.
    return new NotificationRepository(cacheSource.get(), firstProvider.get());
  }
}
