/*
 * Supplies FavoriteRepository.FavoriteMemorySource, which has no dependencies, so create always
 * hands out the single static factory.
 */
package com.lornelin.contractor.discovery;

import dagger.internal.Factory;

public final class FavoriteMemorySourceFactory implements Factory<FavoriteRepository.FavoriteMemorySource> {
  private static final FavoriteMemorySourceFactory INSTANCE = new FavoriteMemorySourceFactory();

  /**
   * Each call still builds a separate memory source; only the factory is shared.
   */
  @Override
  public FavoriteRepository.FavoriteMemorySource get() {  return new FavoriteRepository.FavoriteMemorySource();
  }

  public static FavoriteMemorySourceFactory create() {
    return INSTANCE;
  }
}
