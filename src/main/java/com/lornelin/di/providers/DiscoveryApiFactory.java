/*
 * Dagger factory for the phonebook discovery API: each get takes the current service manager from
 * its provider and passes it to ServiceModule.provideDiscoveryApi, then null-checks the result and
 * returns it as DiscoveryApi.
 */
package com.lornelin.di.providers;

import com.lornelin.data.api.phonebook.DiscoveryApi;
import com.lornelin.locale.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscoveryApiFactory implements Factory<DiscoveryApi> {
  private final Provider<ServiceManager> apiProvider;

  public DiscoveryApiFactory(Provider<ServiceManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static DiscoveryApiFactory create(Provider<ServiceManager> apiProvider) {
    return new DiscoveryApiFactory(apiProvider);
  }

  public static DiscoveryApi provideDiscoveryApi(ServiceManager serviceManager) {
    // A null from the module becomes a NullPointerException with the message shown, so a caller
    // never receives null.
    return (DiscoveryApi)Preconditions.checkNotNull(ServiceModule.provideDiscoveryApi(serviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DiscoveryApi get() {
    return provideDiscoveryApi(this.apiProvider.get());
  }
}
