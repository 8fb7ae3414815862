package com.lornelin.contractor.discovery;

import dagger.internal.Factory;

/**
 * This class holds no state, so one INSTANCE is shared, while each get() returns a new
 * DiscoverMemorySource.
 */
public final class ChatOptionsFactory implements Factory<DiscoverRepository.DiscoverMemorySource> {
  private static final ChatOptionsFactory INSTANCE = new ChatOptionsFactory();

  @Override
  public DiscoverRepository.DiscoverMemorySource get() {  return new DiscoverRepository.DiscoverMemorySource();
  }

  public static ChatOptionsFactory create() {
    return INSTANCE;
  }
}
