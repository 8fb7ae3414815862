/*
 * Dagger binding for CancelOptionsRepository: create() wraps the OfferApi provider in a factory,
 * and get() reads that provider each time it builds a repository.
 */
package com.lornelin.di.factory.profile;

import com.lornelin.offer.OfferApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a CancelOptionsRepository over the OfferApi. Every get() call returns a new repository
 * instance.
 */
public final class CancelOptionsRepositoryFactory implements Factory<CancelOptionsRepository> {
  private final Provider<OfferApi> offerApiProvider;

  public CancelOptionsRepositoryFactory(Provider<OfferApi> offerApiProvider) {
    this.offerApiProvider = offerApiProvider;
  }

  @Override
  public CancelOptionsRepository get() {  return new CancelOptionsRepository(offerApiProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the stateless factories here that share one
   * INSTANCE, because this factory holds a provider.
   */
  public static CancelOptionsRepositoryFactory create(Provider<OfferApi> offerApiProvider) {
    return new CancelOptionsRepositoryFactory(offerApiProvider);
  }
}
