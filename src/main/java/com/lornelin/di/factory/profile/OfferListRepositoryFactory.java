/*
 * Builds OfferListRepository for Dagger from an OfferListMemorySource and an OfferApi, drawn in
 * that order from the two providers on every get call. The memory source comes first in the
 * constructor call, as in FavoriteRepository and unlike the discover and directory repositories.
 */
package com.lornelin.di.factory.profile;

import com.lornelin.offer.OfferApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfferListRepositoryFactory implements Factory<OfferListRepository> {
  /**
   * Supplies the memory source that is passed first to the repository.
   */
  private final Provider<OfferListRepository.OfferListMemorySource> headerProvider;

  private final Provider<OfferApi> repositoryProvider;

  public OfferListRepositoryFactory(
      Provider<OfferListRepository.OfferListMemorySource> headerProvider,
      Provider<OfferApi> repositoryProvider) {
    this.headerProvider = headerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OfferListRepository get() {  return new OfferListRepository(headerProvider.get(), repositoryProvider.get());
  }

  public static OfferListRepositoryFactory create(
      Provider<OfferListRepository.OfferListMemorySource> headerProvider,
      Provider<OfferApi> repositoryProvider) {
    return new OfferListRepositoryFactory(headerProvider, repositoryProvider);
  }
}
