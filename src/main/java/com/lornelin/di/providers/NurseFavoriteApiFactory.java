/*
 * Turns a ServiceManager into a NurseFavoriteApi for dependency injection. get() resolves the
 * provider, then the static method calls ServiceModule.provideNurseFavoriteApi and checks the
 * result for null before returning it.
 */
package com.lornelin.di.providers;

import com.lornelin.data.api.services.NurseFavoriteApi;
import com.lornelin.locale.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides NurseFavoriteApi from ServiceModule.provideNurseFavoriteApi. The ServiceManager is
 * fetched on each get(), not held from construction.
 */
public final class NurseFavoriteApiFactory implements Factory<NurseFavoriteApi> {
  /**
   * Final and set once in the constructor. A null provider fails only later, when get()
   * dereferences it.
   */
  private final Provider<ServiceManager> apiProvider;

  public NurseFavoriteApiFactory(Provider<ServiceManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Equivalent to the constructor and adds no checks.
   */
  public static NurseFavoriteApiFactory create(Provider<ServiceManager> apiProvider) {
    return new NurseFavoriteApiFactory(apiProvider);
  }

  /**
   * Rejects a null module result with NullPointerException.
   */
  public static NurseFavoriteApi provideNurseFavoriteApi(ServiceManager serviceManager) {
    return (NurseFavoriteApi)Preconditions.checkNotNull(ServiceModule.provideNurseFavoriteApi(serviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NurseFavoriteApi get() {
    return provideNurseFavoriteApi(this.apiProvider.get());
  }
}
