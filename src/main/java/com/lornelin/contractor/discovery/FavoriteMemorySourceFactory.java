package com.lornelin.contractor.discovery;

import dagger.internal.Factory;

/**
 * This class is stateless, so create() returns one shared INSTANCE, while get() still builds a new
 * FavoriteMemorySource each time.
 */
public final class ChatMessagesStateFactory implements Factory<FavoriteRepository.FavoriteMemorySource> {
  private static final ChatMessagesStateFactory INSTANCE = new ChatMessagesStateFactory();

  @Override
  public FavoriteRepository.FavoriteMemorySource get() {  return new FavoriteRepository.FavoriteMemorySource();
  }

  public static ChatMessagesStateFactory create() {
    return INSTANCE;
  }
}
