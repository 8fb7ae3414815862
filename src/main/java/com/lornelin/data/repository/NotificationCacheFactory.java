package com.lornelin.data.repository;

import dagger.internal.Factory;

public final class ChatConfigFactory implements Factory<NotificationRepository.NotificationCache> {
  /**
   * Holds no state, so one shared factory serves every caller.
   */
  private static final ChatConfigFactory INSTANCE = new ChatConfigFactory();

  public static ChatConfigFactory create() {
    return INSTANCE;
  }

  @Override
  public NotificationRepository.NotificationCache get() {
    return new NotificationRepository.NotificationCache();
  }
}
