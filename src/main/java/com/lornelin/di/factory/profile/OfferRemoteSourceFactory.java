/*
 * Builds OfferRepository.OfferRemoteSource from an OfferApi and a DateProvider pulled on each get
 * call. When it backs the second provider of OfferRepositoryFactory without scoping, every
 * repository built there draws a fresh remote source, and with it a fresh API and date provider
 * lookup.
 */
package com.lornelin.di.factory.profile;

import com.lornelin.offer.OfferApi;
import com.lornelin.util2.DateProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfferRemoteSourceFactory implements Factory<OfferRepository.OfferRemoteSource> {
  private final Provider<OfferApi> statsApiProvider;

  /**
   * Supplies the DateProvider handed to the remote source as its second argument.
   */
  private final Provider<DateProvider> statsConfigProvider;

  public OfferRemoteSourceFactory(
      Provider<OfferApi> statsApiProvider,
      Provider<DateProvider> statsConfigProvider) {
    this.statsApiProvider = statsApiProvider;
    this.statsConfigProvider = statsConfigProvider;
  }

  @Override
  public OfferRepository.OfferRemoteSource get() {  return new OfferRepository.OfferRemoteSource(statsApiProvider.get(), statsConfigProvider.get());
  }

  public static OfferRemoteSourceFactory create(
      Provider<OfferApi> statsApiProvider,
      Provider<DateProvider> statsConfigProvider) {
    return new OfferRemoteSourceFactory(statsApiProvider, statsConfigProvider);
  }
}
