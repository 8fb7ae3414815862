/*
 * Supplies a NotificationApi to a Dagger graph. get() asks the held Provider for a ServiceManager
 * and passes it to the static provide method, which delegates to ServiceModule and rejects a null
 * result.
 */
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
public final class NotificationApiFactory implements Factory<NotificationApi> {
  /**
   * Read only inside get(), so which ServiceManager instance is used depends on how this provider
   * is scoped.
   */
  private final Provider<ServiceManager> apiProvider;

  public NotificationApiFactory(Provider<ServiceManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Same result as calling the constructor, with no added checks.
   */
  public static NotificationApiFactory create(Provider<ServiceManager> apiProvider) {
    return new NotificationApiFactory(apiProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static NotificationApi provideNotificationApi(ServiceManager serviceManager) {
    return (NotificationApi)Preconditions.checkNotNull(ServiceModule.provideNotificationApi(serviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationApi get() {
    return provideNotificationApi(this.apiProvider.get());
  }
}
