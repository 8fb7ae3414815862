/*
 * Adapts a DateProvider provider into OfferRepository.OfferMemorySource instances for injection.
 * The static create() does the same as calling the constructor directly.
 */
package com.lornelin.di.factory.profile;

import com.lornelin.util2.DateProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies an OfferMemorySource built around a DateProvider. Each get() call constructs a fresh
 * instance.
 */
public final class OfferMemorySourceFactory implements Factory<OfferRepository.OfferMemorySource> {
  private final Provider<DateProvider> configProvider;

  public OfferMemorySourceFactory(Provider<DateProvider> configProvider) {
    this.configProvider = configProvider;
  }

  /**
   * The DateProvider is read from configProvider only when get() runs, so the factory can be built
   * before that dependency exists.
   */
  @Override
  public OfferRepository.OfferMemorySource get() {  return new OfferRepository.OfferMemorySource(configProvider.get());
  }

  public static OfferMemorySourceFactory create(Provider<DateProvider> configProvider) {
    return new OfferMemorySourceFactory(configProvider);
  }
}
