/*
 * Supplies a SignUpApi to a Dagger graph from a ServiceManager. get() resolves the provider and
 * passes the result to provideSignUpApi, which delegates to ServiceModule and rejects null.
 */
package com.lornelin.di.providers;

import com.lornelin.core.networking.feature.authentication.signup.SignUpApi;
import com.lornelin.locale.ServiceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SignUpApiFactory implements Factory<SignUpApi> {
  /**
   * Final and set once. It holds a Provider<ServiceManager>, resolved on each get().
   */
  private final Provider<ServiceManager> source;

  public SignUpApiFactory(Provider<ServiceManager> serviceManagerProvider) {
    source = serviceManagerProvider;
  }

  /**
   * Equivalent to the constructor.
   */
  public static SignUpApiFactory create(Provider<ServiceManager> serviceManagerProvider) {
    return new SignUpApiFactory(serviceManagerProvider);
  }

  /**
   * A null from ServiceModule.provideSignUpApi throws NullPointerException here, so a SignUpApi
   * consumer never gets null.
   */
  public static SignUpApi provideSignUpApi(ServiceManager serviceCache) {
    return Preconditions.checkNotNull(ServiceModule.provideSignUpApi(serviceCache), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SignUpApi get() {
    // Nothing is cached here. Each call resolves the ServiceManager and runs the module method
    // again.
    return provideSignUpApi(source.get());
  }
}
