/*
 * Supplies an SsoService to a Dagger graph from a ServiceManager. get() resolves the provider and
 * passes the result to provideSsoService, which delegates to ServiceModule and rejects null.
 */
package com.lornelin.di.providers;

import com.lornelin.core.networking.feature.authentication.sso.SsoService;
import com.lornelin.locale.ServiceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SsoServiceFactory implements Factory<SsoService> {
  /**
   * Final and set once. It holds a Provider<ServiceManager>, resolved on each get().
   */
  private final Provider<ServiceManager> source;

  public SsoServiceFactory(Provider<ServiceManager> serviceManagerProvider) {
    source = serviceManagerProvider;
  }

  /**
   * Equivalent to the constructor.
   */
  public static SsoServiceFactory create(Provider<ServiceManager> serviceManagerProvider) {
    return new SsoServiceFactory(serviceManagerProvider);
  }

  /**
   * A null from ServiceModule.provideSsoService throws NullPointerException here, so an SsoService
   * consumer never gets null.
   */
  public static SsoService provideSsoService(ServiceManager serviceCache) {
    return Preconditions.checkNotNull(ServiceModule.provideSsoService(serviceCache), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SsoService get() {
    // Nothing is cached here. Each call resolves the ServiceManager and runs the module method
    // again.
    return provideSsoService(source.get());
  }
}
