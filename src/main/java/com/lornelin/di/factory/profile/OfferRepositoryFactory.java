/*
 * Combines an OfferMemorySource and an OfferRemoteSource into an OfferRepository, with the memory
 * source first. Unlike the other repository factories here, this one holds no API provider
 * directly, so network access reaches the repository only through the remote source.
 */
package com.lornelin.di.factory.profile;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfferRepositoryFactory implements Factory<OfferRepository> {
  private final Provider<OfferRepository.OfferMemorySource> detailsInfoProvider;

  private final Provider<OfferRepository.OfferRemoteSource> detailsStatsProvider;

  public OfferRepositoryFactory(Provider<OfferRepository.OfferMemorySource> detailsInfoProvider,
      Provider<OfferRepository.OfferRemoteSource> detailsStatsProvider) {
    this.detailsInfoProvider = detailsInfoProvider;
    this.detailsStatsProvider = detailsStatsProvider;
  }

  /**
   * Each call builds a new repository and asks each provider exactly once.
   */
  @Override
  public OfferRepository get() {  return new OfferRepository(detailsInfoProvider.get(), detailsStatsProvider.get());
  }

  public static OfferRepositoryFactory create(
      Provider<OfferRepository.OfferMemorySource> detailsInfoProvider,
      Provider<OfferRepository.OfferRemoteSource> detailsStatsProvider) {
    return new OfferRepositoryFactory(detailsInfoProvider, detailsStatsProvider);
  }
}
