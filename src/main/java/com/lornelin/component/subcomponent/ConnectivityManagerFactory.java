package com.lornelin.component.subcomponent;

import android.content.Context;
import android.net.ConnectivityManager;

public final class ConnectivityManagerFactory implements f.a.c_2<ConnectivityManager> {
  /**
   * Its result type matches the second parameter of NetworkStatusFactory.provideNetworkStatus, so
   * the two can chain.
   */
  public static ConnectivityManager provideConnectivityManager(Context context) {
    ConnectivityManager manager = NetworkProvidersKt.provideConnectivityManager(context);
    f.a.g_2.c(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
