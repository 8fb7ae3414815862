package com.lornelin.di.providers;

import com.lornelin.data.api.services.NotificationApi;
import com.lornelin.locale.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides NotificationApi from ServiceModule.provideNotificationApi. It holds no instance, so
 * each get() calls the module.
 */
public final class UserServiceFactory implements Factory<NotificationApi> {
  private final Provider<ServiceManager> apiProvider;

  public UserServiceFactory(Provider<ServiceManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static UserServiceFactory create(Provider<ServiceManager> apiProvider) {
    return new UserServiceFactory(apiProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static NotificationApi provideUserService(ServiceManager serviceManager) {
    return (NotificationApi)Preconditions.checkNotNull(ServiceModule.provideNotificationApi(serviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationApi get() {
    return provideUserService(this.apiProvider.get());
  }
}
