/*
 * Supplies the AuthApi binding by having ServiceModule.provideAuthApi derive it from the
 * ServiceManager held by the injected provider. get() fetches the manager on each call and routes
 * it through the static provideAuthService, which rejects a null result with NullPointerException
 * carrying the given message.
 */
package com.lornelin.di.providers;

import com.lornelin.locale.ServiceManager;
import com.lornelin.core.networking.feature.authentication.response.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthServiceFactory implements Factory<AuthApi> {
  private final Provider<ServiceManager> apiProvider;

  public AuthServiceFactory(Provider<ServiceManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static AuthServiceFactory create(Provider<ServiceManager> apiProvider) {
    return new AuthServiceFactory(apiProvider);
  }

  public static AuthApi provideAuthService(ServiceManager serviceManager) {
    return (AuthApi)Preconditions.checkNotNull(ServiceModule.provideAuthApi(serviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthApi get() {
    return provideAuthService(this.apiProvider.get());
  }
}
