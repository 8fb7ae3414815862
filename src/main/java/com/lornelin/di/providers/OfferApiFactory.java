/*
 * Builds an OfferApi from a ServiceManager through ServiceModule.provideOfferApi. get() fetches
 * the ServiceManager from its provider and defers to the static provideOfferApi.
 */
package com.lornelin.di.providers;

import com.lornelin.offer.OfferApi;
import com.lornelin.locale.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfferApiFactory implements Factory<OfferApi> {
  private final Provider<ServiceManager> apiProvider;

  public OfferApiFactory(Provider<ServiceManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static OfferApiFactory create(Provider<ServiceManager> apiProvider) {
    return new OfferApiFactory(apiProvider);
  }

  public static OfferApi provideOfferApi(ServiceManager serviceManager) {
    // Throws NullPointerException with this message if the module yields null, so the cast result
    // is never null.
    return (OfferApi)Preconditions.checkNotNull(ServiceModule.provideOfferApi(serviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OfferApi get() {
    return provideOfferApi(this.apiProvider.get());
  }
}
