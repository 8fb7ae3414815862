package com.lornelin.di.factory.profile;

import com.lornelin.offer.OfferApi;
import f.a.c_2;
import i.a.a;

/**
 * Builds an OfferListRepository from a memory source and the OfferApi. Despite its name,
 * headerProvider supplies the memory source.
 */
public final class ProfilePresenterFactory implements c_2<OfferListRepository> {
  private final a<OfferListRepository.OfferListMemorySource> headerProvider;

  private final a<OfferApi> repositoryProvider;

  public ProfilePresenterFactory(
      a<OfferListRepository.OfferListMemorySource> headerProvider,
      a<OfferApi> repositoryProvider) {
    this.headerProvider = headerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The memory source comes first and the API second, in the order the repository constructor
   * takes them.
   */
  @Override
  public OfferListRepository get() {  return new OfferListRepository(headerProvider.get(), repositoryProvider.get());
  }

  public static ProfilePresenterFactory create(
      a<OfferListRepository.OfferListMemorySource> headerProvider,
      a<OfferApi> repositoryProvider) {
    return new ProfilePresenterFactory(headerProvider, repositoryProvider);
  }
}
