/*
 * Builds a UserUpdateService from a ServiceManager through ServiceModule.provideUserUpdateService.
 * get() resolves the ServiceManager provider and defers to the static provideUserUpdateService.
 */
package com.lornelin.di.providers;

import com.lornelin.contractor.profile.UserUpdateService;
import com.lornelin.locale.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserUpdateServiceFactory implements Factory<UserUpdateService> {
  private final Provider<ServiceManager> apiProvider;

  public UserUpdateServiceFactory(Provider<ServiceManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static UserUpdateServiceFactory create(Provider<ServiceManager> apiProvider) {
    return new UserUpdateServiceFactory(apiProvider);
  }

  public static UserUpdateService provideUserUpdateService(ServiceManager serviceManager) {
    // A null from the module becomes a NullPointerException with this message, so the cast never
    // returns null.
    return (UserUpdateService)Preconditions.checkNotNull(ServiceModule.provideUserUpdateService(serviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserUpdateService get() {
    return provideUserUpdateService(this.apiProvider.get());
  }
}
