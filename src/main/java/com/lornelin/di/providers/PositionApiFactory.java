/*
 * Supplies a PositionApi, the type RoleCacheFactory takes as input, from a ServiceManager. get()
 * resolves the provider and passes the result to the static method, which delegates to
 * ServiceModule and throws on null.
 */
package com.lornelin.di.providers;

import com.lornelin.locale.ServiceManager;
import com.lornelin.core.networking.feature.authentication.signup.PositionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides PositionApi from ServiceModule.providePositionApi. The ServiceManager is resolved on
 * each get().
 */
public final class PositionApiFactory implements Factory<PositionApi> {
  /**
   * Final and set once. get() reads it on every call.
   */
  private final Provider<ServiceManager> apiProvider;

  public PositionApiFactory(Provider<ServiceManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Same as the constructor.
   */
  public static PositionApiFactory create(Provider<ServiceManager> apiProvider) {
    return new PositionApiFactory(apiProvider);
  }

  /**
   * A null PositionApi from the module throws NullPointerException.
   */
  public static PositionApi providePositionApi(ServiceManager serviceManager) {
    return (PositionApi)Preconditions.checkNotNull(ServiceModule.providePositionApi(serviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PositionApi get() {
    // Provider first, then module, so a provider failure stops the chain before ServiceModule
    // runs.
    return providePositionApi(this.apiProvider.get());
  }
}
