package com.lornelin.di.factory.profile;

import com.lornelin.util2.DateProvider;
import f.a.c_2;
import i.a.a;

/**
 * Supplies an OfferMemorySource built around a DateProvider. Each get() call constructs a fresh
 * instance.
 */
public final class ProfileInfoFactory implements c_2<OfferRepository.OfferMemorySource> {
  private final a<DateProvider> configProvider;

  public ProfileInfoFactory(a<DateProvider> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public OfferRepository.OfferMemorySource get() {  return new OfferRepository.OfferMemorySource(configProvider.get());
  }

  public static ProfileInfoFactory create(a<DateProvider> configProvider) {
    return new ProfileInfoFactory(configProvider);
  }
}
