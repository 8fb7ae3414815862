/*
 * Supplies a NotificationManager from a Context through AppProvidersKt.provideNotificationManager.
 * This is the type that ImageUploadService_MembersInjector.injectNotificationManager writes into
 * the service.
 */
package com.lornelin.component.subcomponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerFactory implements Factory<NotificationManager> {
  private final Provider<Context> contextProvider;

  public NotificationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // Resolves the Context on every call, so each get repeats the lookup instead of caching a
    // manager in this factory.
    return provideNotificationManager(contextProvider.get());
  }

  public static NotificationManagerFactory create(Provider<Context> contextProvider) {
    return new NotificationManagerFactory(contextProvider);
  }

  public static NotificationManager provideNotificationManager(Context context) {
    NotificationManager manager = AppProvidersKt.provideNotificationManager(context);
    // A null result stops here as a NullPointerException.
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
