/*
 * Supplies a ResetPasswordApi for dependency injection. get() pulls a ServiceManager from the held
 * provider, and the static method hands it to ServiceModule.provideResetPasswordApi and throws if
 * the result is null.
 */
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
public final class ResetPasswordApiFactory implements Factory<ResetPasswordApi> {
  /**
   * Final, assigned once, and dereferenced on every get().
   */
  private final Provider<ServiceManager> apiProvider;

  public ResetPasswordApiFactory(Provider<ServiceManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Same as the constructor, with nothing cached.
   */
  public static ResetPasswordApiFactory create(Provider<ServiceManager> apiProvider) {
    return new ResetPasswordApiFactory(apiProvider);
  }

  /**
   * A null ResetPasswordApi from the module throws NullPointerException at this point.
   */
  public static ResetPasswordApi provideResetPasswordApi(ServiceManager serviceManager) {
    return (ResetPasswordApi)Preconditions.checkNotNull(ServiceModule.provideResetPasswordApi(serviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ResetPasswordApi get() {
    // The ServiceManager is resolved first, then turned into the ResetPasswordApi in a single
    // call.
    return provideResetPasswordApi(this.apiProvider.get());
  }
}
