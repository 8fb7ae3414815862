/*
 * Supplies a PhoneBookApi for dependency injection by passing the ServiceManager from its provider
 * to ServiceModule.providePhoneBookApi, with a null check between the module and the caller.
 */
package com.lornelin.di.providers;

import com.lornelin.data.api.phonebook.PhoneBookApi;
import com.lornelin.locale.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides PhoneBookApi from ServiceModule.providePhoneBookApi. No caching happens in this
 * factory.
 */
public final class PhoneBookApiFactory implements Factory<PhoneBookApi> {
  private final Provider<ServiceManager> apiProvider;

  public PhoneBookApiFactory(Provider<ServiceManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Same as calling the constructor directly.
   */
  public static PhoneBookApiFactory create(Provider<ServiceManager> apiProvider) {
    return new PhoneBookApiFactory(apiProvider);
  }

  /**
   * A null from the module throws NullPointerException rather than being injected.
   */
  public static PhoneBookApi providePhoneBookApi(ServiceManager serviceManager) {
    return (PhoneBookApi)Preconditions.checkNotNull(ServiceModule.providePhoneBookApi(serviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PhoneBookApi get() {
    // The provider lookup runs before the module call, so a failure inside the provider surfaces
    // before ServiceModule is reached.
    return providePhoneBookApi(this.apiProvider.get());
  }
}
