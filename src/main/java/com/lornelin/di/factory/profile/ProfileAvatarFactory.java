package com.lornelin.di.factory.profile;

import com.lornelin.offer.OfferApi;
import f.a.c_2;
import i.a.a;

/**
 * Builds an OfferStatusCache over the OfferApi. Each get() call yields a new cache instance.
 */
public final class ProfileAvatarFactory implements c_2<OfferStatusCache> {
  private final a<OfferApi> offerApiProvider;

  public ProfileAvatarFactory(a<OfferApi> offerApiProvider) {
    this.offerApiProvider = offerApiProvider;
  }

  @Override
  public OfferStatusCache get() {  return new OfferStatusCache(offerApiProvider.get());
  }

  public static ProfileAvatarFactory create(a<OfferApi> offerApiProvider) {
    return new ProfileAvatarFactory(offerApiProvider);
  }
}
