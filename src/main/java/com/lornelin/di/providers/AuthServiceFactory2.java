package com.lornelin.di.providers;

import com.lornelin.core.networking.feature.authentication.signup.SignUpApi;
import com.lornelin.locale.ServiceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthServiceFactory2 implements Factory<SignUpApi> {
  private final Provider<ServiceManager> source;

  public AuthServiceFactory2(Provider<ServiceManager> serviceManagerProvider) {
    source = serviceManagerProvider;
  }

  public static AuthServiceFactory2 create(Provider<ServiceManager> serviceManagerProvider) {
    return new AuthServiceFactory2(serviceManagerProvider);
  }

  /**
   * A null from ServiceModule.provideSignUpApi throws NullPointerException here, so a SignUpApi
   * consumer never gets null.
   */
  public static SignUpApi provideAuthService(ServiceManager serviceCache) {
    return Preconditions.checkNotNull(ServiceModule.provideSignUpApi(serviceCache), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SignUpApi get() {
    return provideAuthService(source.get());
  }
}
