package com.lornelin.di.factory.profile;

import f.a.c_2;
import i.a.a;

/**
 * Builds an OfferRepository from a memory source and a remote source. Each get() call creates a
 * new repository.
 */
public final class ProfileDetailsFactory implements c_2<OfferRepository> {
  private final a<OfferRepository.OfferMemorySource> detailsInfoProvider;

  private final a<OfferRepository.OfferRemoteSource> detailsStatsProvider;

  public ProfileDetailsFactory(a<OfferRepository.OfferMemorySource> detailsInfoProvider,
      a<OfferRepository.OfferRemoteSource> detailsStatsProvider) {
    this.detailsInfoProvider = detailsInfoProvider;
    this.detailsStatsProvider = detailsStatsProvider;
  }

  /**
   * The memory source is passed first and the remote source second, in the order the
   * OfferRepository constructor takes them.
   */
  @Override
  public OfferRepository get() {  return new OfferRepository(detailsInfoProvider.get(), detailsStatsProvider.get());
  }

  public static ProfileDetailsFactory create(
      a<OfferRepository.OfferMemorySource> detailsInfoProvider,
      a<OfferRepository.OfferRemoteSource> detailsStatsProvider) {
    return new ProfileDetailsFactory(detailsInfoProvider, detailsStatsProvider);
  }
}
