package com.lornelin.di.factory.profile;

import com.lornelin.offer.OfferApi;
import f.a.c_2;
import i.a.a;

/**
 * Builds a CancelOptionsRepository over the OfferApi. Every get() call returns a new repository
 * instance.
 */
public final class ProfileHeaderFactory implements c_2<CancelOptionsRepository> {
  private final a<OfferApi> offerApiProvider;

  public ProfileHeaderFactory(a<OfferApi> offerApiProvider) {
    this.offerApiProvider = offerApiProvider;
  }

  @Override
  public CancelOptionsRepository get() {  return new CancelOptionsRepository(offerApiProvider.get());
  }

  public static ProfileHeaderFactory create(a<OfferApi> offerApiProvider) {
    return new ProfileHeaderFactory(offerApiProvider);
  }
}
