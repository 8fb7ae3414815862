package com.lornelin.contractor.discovery;

import f.a.c_2;

/**
 * This class holds no state, so one INSTANCE is shared, while each get() returns a new
 * DiscoverMemorySource.
 */
public final class ChatOptionsFactory implements c_2<DiscoverRepository.DiscoverMemorySource> {
  private static final ChatOptionsFactory INSTANCE = new ChatOptionsFactory();

  @Override
  public DiscoverRepository.DiscoverMemorySource get() {  return new DiscoverRepository.DiscoverMemorySource();
  }

  public static ChatOptionsFactory create() {
    return INSTANCE;
  }
}
