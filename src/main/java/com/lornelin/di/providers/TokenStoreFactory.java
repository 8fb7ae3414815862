package com.lornelin.di.providers;

import com.lornelin.locale.ServiceManager;
import com.lornelin.core.networking.feature.authentication.ResetPasswordApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides ResetPasswordApi from ServiceModule.provideResetPasswordApi. The ServiceManager is
 * resolved on each get().
 */
public final class TokenStoreFactory implements Factory<ResetPasswordApi> {
  private final Provider<ServiceManager> apiProvider;

  public TokenStoreFactory(Provider<ServiceManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static TokenStoreFactory create(Provider<ServiceManager> apiProvider) {
    return new TokenStoreFactory(apiProvider);
  }

  /**
   * A null ResetPasswordApi from the module throws NullPointerException at this point.
   */
  public static ResetPasswordApi provideTokenStore(ServiceManager serviceManager) {
    return (ResetPasswordApi)Preconditions.checkNotNull(ServiceModule.provideResetPasswordApi(serviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ResetPasswordApi get() {
    return provideTokenStore(this.apiProvider.get());
  }
}
