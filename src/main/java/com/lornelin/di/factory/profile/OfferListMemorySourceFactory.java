/*
 * Supplies OfferListRepository.OfferListMemorySource, which has no dependencies, so create always
 * returns the single static factory.
 */
package com.lornelin.di.factory.profile;

import dagger.internal.Factory;

public final class OfferListMemorySourceFactory implements Factory<OfferListRepository.OfferListMemorySource> {
  private static final OfferListMemorySourceFactory INSTANCE = new OfferListMemorySourceFactory();

  /**
   * Each call constructs a new memory source, so nothing is shared through the factory itself.
   */
  @Override
  public OfferListRepository.OfferListMemorySource get() {  return new OfferListRepository.OfferListMemorySource();
  }

  public static OfferListMemorySourceFactory create() {
    return INSTANCE;
  }
}
