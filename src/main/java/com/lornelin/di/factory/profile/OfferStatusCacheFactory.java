/*
 * Creates an OfferStatusCache around an OfferApi taken from the stored provider each time get is
 * called. Without scoping, each call therefore yields a separate cache.
 */
package com.lornelin.di.factory.profile;

import com.lornelin.offer.OfferApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfferStatusCacheFactory implements Factory<OfferStatusCache> {
  private final Provider<OfferApi> offerApiProvider;

  public OfferStatusCacheFactory(Provider<OfferApi> offerApiProvider) {
    this.offerApiProvider = offerApiProvider;
  }

  @Override
  public OfferStatusCache get() {  return new OfferStatusCache(offerApiProvider.get());
  }

  /**
   * Static entry point that only forwards to the constructor.
   */
  public static OfferStatusCacheFactory create(Provider<OfferApi> offerApiProvider) {
    return new OfferStatusCacheFactory(offerApiProvider);
  }
}
