/*
 * Supplies a ConnectivityManager from a Context through
 * NetworkProvidersKt.provideConnectivityManager; create makes a new factory that holds only the
 * Context provider.
 */
package com.lornelin.component.subcomponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;
import android.net.ConnectivityManager;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Context> contextProvider;

  public ConnectivityManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    // The Context is fetched from its provider at each get, not at construction, so building the
    // factory needs no Context yet.
    return provideConnectivityManager(contextProvider.get());
  }

  public static ConnectivityManagerFactory create(Provider<Context> contextProvider) {
    return new ConnectivityManagerFactory(contextProvider);
  }

  /**
   * Its result type matches the second parameter of StateHolderFactory.provideStateHolder, so
   * the two can chain.
   */
  public static ConnectivityManager provideConnectivityManager(Context context) {
    ConnectivityManager manager = NetworkProvidersKt.provideConnectivityManager(context);
    // Throws a NullPointerException with this message when the Kotlin provider returns null.
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
