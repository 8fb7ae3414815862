/*
 * Builds a StateHolder for dependency injection. Each get pulls a Context and a
 * ConnectivityManager from two providers and hands both to the static provideStateHolder. That
 * method delegates to NetworkProvidersKt.provideNetworkMonitor and rejects a null result. The
 * factory keeps no instance, so repeated get calls invoke the provider function again.
 */
package com.lornelin.component.subcomponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;
import android.net.ConnectivityManager;

import com.lornelin.viewstate.StateHolder;

public final class StateHolderFactory implements Factory<StateHolder> {
  private final Provider<Context> contextProvider;

  private final Provider<ConnectivityManager> managerProvider;

  public StateHolderFactory(Provider<Context> contextProvider, Provider<ConnectivityManager> managerProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public StateHolder get() {
    // Both providers are queried on every call, the context first and then the manager.
    return provideStateHolder(contextProvider.get(), managerProvider.get());
  }

  public static StateHolderFactory create(Provider<Context> contextProvider, Provider<ConnectivityManager> managerProvider) {
    return new StateHolderFactory(contextProvider, managerProvider);
  }

  /**
   * Needs both a Context and a ConnectivityManager; ConnectivityManagerFactory yields that second
   * type from a Context.
   */
  public static StateHolder provideStateHolder(Context context, ConnectivityManager manager) {
    StateHolder stateHolder = NetworkProvidersKt.provideNetworkMonitor(context, manager);
    // A null monitor fails here with a NullPointerException carrying this message instead of being
    // injected.
    Preconditions.checkNotNull(stateHolder, "Cannot return null from a non-@Nullable @Provides method");
    return stateHolder;
  }
}
