/*
 * Dagger factory for the hospital API: each get reads the service manager from its provider and
 * has ServiceModule.provideHospitalApi build the API from it, with a null result rejected.
 */
package com.lornelin.di.providers;

import com.lornelin.data.api.services.HospitalApi;
import com.lornelin.locale.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HospitalApiFactory implements Factory<HospitalApi> {
  private final Provider<ServiceManager> apiProvider;

  public HospitalApiFactory(Provider<ServiceManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static HospitalApiFactory create(Provider<ServiceManager> apiProvider) {
    return new HospitalApiFactory(apiProvider);
  }

  public static HospitalApi provideHospitalApi(ServiceManager serviceManager) {
    // checkNotNull throws a NullPointerException with the message shown when the module returns
    // null, so no caller ever gets a null API.
    return (HospitalApi)Preconditions.checkNotNull(ServiceModule.provideHospitalApi(serviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HospitalApi get() {
    return provideHospitalApi(this.apiProvider.get());
  }
}
