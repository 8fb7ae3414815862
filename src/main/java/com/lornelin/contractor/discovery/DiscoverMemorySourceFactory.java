/*
 * Supplies DiscoverRepository.DiscoverMemorySource, which takes no dependencies, so one shared
 * factory instance serves every caller.
 */
package com.lornelin.contractor.discovery;

import dagger.internal.Factory;

public final class DiscoverMemorySourceFactory implements Factory<DiscoverRepository.DiscoverMemorySource> {
  private static final DiscoverMemorySourceFactory INSTANCE = new DiscoverMemorySourceFactory();

  /**
   * Each call still returns a new memory source; only the factory is shared.
   */
  @Override
  public DiscoverRepository.DiscoverMemorySource get() {  return new DiscoverRepository.DiscoverMemorySource();
  }

  public static DiscoverMemorySourceFactory create() {
    return INSTANCE;
  }
}
