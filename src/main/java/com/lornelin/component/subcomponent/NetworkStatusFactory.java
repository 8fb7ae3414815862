package com.lornelin.component.subcomponent;

import android.content.Context;
import android.net.ConnectivityManager;

import com.lornelin.viewstate.StateHolder;

public final class NetworkStatusFactory implements f.a.c_2<StateHolder> {
  /**
   * Needs both a Context and a ConnectivityManager; ConnectivityManagerFactory yields that second
   * type from a Context.
   */
  public static StateHolder provideNetworkStatus(Context context, ConnectivityManager manager) {
    StateHolder stateHolder = NetworkProvidersKt.provideNetworkMonitor(context, manager);
    f.a.g_2.c(stateHolder, "Cannot return null from a non-@Nullable @Provides method");
    return stateHolder;
  }
}
