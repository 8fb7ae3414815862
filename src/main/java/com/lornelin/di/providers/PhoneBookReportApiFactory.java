/*
 * Supplies a PhoneBookReportApi for dependency injection. get() fetches a ServiceManager, and the
 * static method passes it to ServiceModule.providePhoneBookReportApi and refuses a null result.
 */
package com.lornelin.di.providers;

import com.lornelin.data.api.phonebook.PhoneBookReportApi;
import com.lornelin.locale.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides PhoneBookReportApi from ServiceModule.providePhoneBookReportApi. The ServiceManager
 * comes from the provider at get() time.
 */
public final class PhoneBookReportApiFactory implements Factory<PhoneBookReportApi> {
  /**
   * Final, set once by the constructor, and dereferenced on every get().
   */
  private final Provider<ServiceManager> apiProvider;

  public PhoneBookReportApiFactory(Provider<ServiceManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Equivalent to the constructor.
   */
  public static PhoneBookReportApiFactory create(Provider<ServiceManager> apiProvider) {
    return new PhoneBookReportApiFactory(apiProvider);
  }

  /**
   * A null PhoneBookReportApi from the module throws NullPointerException.
   */
  public static PhoneBookReportApi providePhoneBookReportApi(ServiceManager serviceManager) {
    return (PhoneBookReportApi)Preconditions.checkNotNull(ServiceModule.providePhoneBookReportApi(serviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PhoneBookReportApi get() {
    // Two steps in order: resolve the ServiceManager, then build and null-check the
    // PhoneBookReportApi.
    return providePhoneBookReportApi(this.apiProvider.get());
  }
}
