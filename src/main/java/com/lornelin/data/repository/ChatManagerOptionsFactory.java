/*
 * Supplies a new, empty PnKeyCache on every get call; the factory keeps no state, so one shared
 * INSTANCE serves all callers.
 */
package com.lornelin.data.repository;

import dagger.internal.Factory;

public final class ChatManagerOptionsFactory implements Factory<ChatRepositoryImpl.PnKeyCache> {
  private static final ChatManagerOptionsFactory INSTANCE = new ChatManagerOptionsFactory();

  public static ChatManagerOptionsFactory create() {
    return INSTANCE;
  }

  @Override
  public ChatRepositoryImpl.PnKeyCache get() {
    return new ChatRepositoryImpl.PnKeyCache();
  }
}
