/*
 * Exposes the module's ShiftApi to injection. get() resolves the ServiceManager and passes it to
 * the static provider method, which calls ServiceModule.provideContractorShiftApi and rejects
 * null.
 */
package com.lornelin.di.providers;

import com.lornelin.contractor.search.ShiftApi;
import com.lornelin.locale.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides ShiftApi from ServiceModule.provideContractorShiftApi. No instance is cached here.
 */
public final class ContractorShiftApiFactory implements Factory<ShiftApi> {
  private final Provider<ServiceManager> apiProvider;

  /**
   * Only the provider is kept, so the factory can be built before a ServiceManager is available.
   */
  public ContractorShiftApiFactory(Provider<ServiceManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static ContractorShiftApiFactory create(Provider<ServiceManager> apiProvider) {
    return new ContractorShiftApiFactory(apiProvider);
  }

  /**
   * A null from the module throws NullPointerException with the message below.
   */
  public static ShiftApi provideContractorShiftApi(ServiceManager serviceManager) {
    // checkNotNull hands back the same reference it was given. The cast only restores the ShiftApi
    // type, and the module's object is returned as is.
    return (ShiftApi)Preconditions.checkNotNull(ServiceModule.provideContractorShiftApi(serviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ShiftApi get() {
    return provideContractorShiftApi(this.apiProvider.get());
  }
}
