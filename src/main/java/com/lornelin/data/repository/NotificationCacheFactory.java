/*
 * Dagger factory for NotificationCache: create() hands out the shared factory and get() builds
 * each cache.
 */
package com.lornelin.data.repository;

import dagger.internal.Factory;

public final class NotificationCacheFactory implements Factory<NotificationRepository.NotificationCache> {
  /**
   * Holds no state, so one shared factory serves every caller.
   */
  private static final NotificationCacheFactory INSTANCE = new NotificationCacheFactory();

  public static NotificationCacheFactory create() {
    return INSTANCE;
  }

  @Override
  public NotificationRepository.NotificationCache get() {
    // Returns a new cache per call, so callers share one cache only if they share the returned
    // object.
    return new NotificationRepository.NotificationCache();
  }
}
