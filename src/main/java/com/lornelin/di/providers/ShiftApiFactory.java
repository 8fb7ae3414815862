/*
 * Supplies a ShiftApi to a Dagger graph from a ServiceManager. get() resolves the provider and
 * passes the result to provideShiftApi, which delegates to ServiceModule and rejects null.
 */
package com.lornelin.di.providers;

import com.lornelin.core.networking.feature.home.shift.ShiftApi;
import com.lornelin.locale.ServiceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShiftApiFactory implements Factory<ShiftApi> {
  /**
   * Final and set once. It holds a Provider<ServiceManager>, resolved on each get().
   */
  private final Provider<ServiceManager> source;

  public ShiftApiFactory(Provider<ServiceManager> serviceManagerProvider) {
    source = serviceManagerProvider;
  }

  /**
   * Equivalent to the constructor.
   */
  public static ShiftApiFactory create(Provider<ServiceManager> serviceManagerProvider) {
    return new ShiftApiFactory(serviceManagerProvider);
  }

  /**
   * A null from ServiceModule.provideShiftApi throws NullPointerException here, so injection sites
   * never receive a null ShiftApi.
   */
  public static ShiftApi provideShiftApi(ServiceManager serviceCache) {
    return Preconditions.checkNotNull(ServiceModule.provideShiftApi(serviceCache), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ShiftApi get() {
    // Nothing is cached here. Each call resolves the ServiceManager and runs the module method
    // again.
    return provideShiftApi(source.get());
  }
}
