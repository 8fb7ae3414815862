package com.lornelin.contractor.discovery;

import f.a.c_2;

/**
 * This class is stateless, so create() returns one shared INSTANCE, while get() still builds a new
 * FavoriteMemorySource each time.
 */
public final class ChatMessagesStateFactory implements c_2<FavoriteRepository.FavoriteMemorySource> {
  private static final ChatMessagesStateFactory INSTANCE = new ChatMessagesStateFactory();

  @Override
  public FavoriteRepository.FavoriteMemorySource get() {  return new FavoriteRepository.FavoriteMemorySource();
  }

  public static ChatMessagesStateFactory create() {
    return INSTANCE;
  }
}
