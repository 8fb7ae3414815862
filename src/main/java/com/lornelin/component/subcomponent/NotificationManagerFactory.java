package com.lornelin.component.subcomponent;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerFactory implements f.a.c_2<NotificationManager> {
  /**
   * Builds the NotificationManager from the given context through AppProvidersKt and returns that
   * same reference.
   */
  public static NotificationManager provideNotificationManager(Context context) {
    NotificationManager manager = AppProvidersKt.provideNotificationManager(context);
    f.a.g_2.c(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
