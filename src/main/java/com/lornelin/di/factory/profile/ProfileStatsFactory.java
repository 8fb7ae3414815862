package com.lornelin.di.factory.profile;

import com.lornelin.offer.OfferApi;
import com.lornelin.util2.DateProvider;
import f.a.c_2;
import i.a.a;

/**
 * Supplies an OfferRemoteSource that takes the OfferApi and a DateProvider, in that order.
 */
public final class ProfileStatsFactory implements c_2<OfferRepository.OfferRemoteSource> {
  private final a<OfferApi> statsApiProvider;

  private final a<DateProvider> statsConfigProvider;

  public ProfileStatsFactory(
      a<OfferApi> statsApiProvider,
      a<DateProvider> statsConfigProvider) {
    this.statsApiProvider = statsApiProvider;
    this.statsConfigProvider = statsConfigProvider;
  }

  /**
   * Both dependencies are fetched on every get() call, so each result is a new OfferRemoteSource.
   */
  @Override
  public OfferRepository.OfferRemoteSource get() {  return new OfferRepository.OfferRemoteSource(statsApiProvider.get(), statsConfigProvider.get());
  }

  public static ProfileStatsFactory create(
      a<OfferApi> statsApiProvider,
      a<DateProvider> statsConfigProvider) {
    return new ProfileStatsFactory(statsApiProvider, statsConfigProvider);
  }
}
