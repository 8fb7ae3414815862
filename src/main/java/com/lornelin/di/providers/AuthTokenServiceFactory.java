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
public final class AuthTokenServiceFactory implements Factory<PositionApi> {
  private final Provider<ServiceManager> apiProvider;

  public AuthTokenServiceFactory(Provider<ServiceManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static AuthTokenServiceFactory create(Provider<ServiceManager> apiProvider) {
    return new AuthTokenServiceFactory(apiProvider);
  }

  /**
   * A null PositionApi from the module throws NullPointerException.
   */
  public static PositionApi provideAuthTokenService(ServiceManager serviceManager) {
    return (PositionApi)Preconditions.checkNotNull(ServiceModule.providePositionApi(serviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PositionApi get() {
    return provideAuthTokenService(this.apiProvider.get());
  }
}
