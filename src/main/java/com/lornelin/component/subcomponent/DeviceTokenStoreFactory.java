/*
 * Supplies a DeviceTokenStore for dependency injection. Each get pulls a Context from the held
 * provider and passes it to the static provideDeviceTokenStore, which rejects a null result. This
 * class caches no store, so every get calls the provider function again.
 */
package com.lornelin.component.subcomponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import com.lornelin.component.devicetoken.DeviceTokenStore;

public final class DeviceTokenStoreFactory implements Factory<DeviceTokenStore> {
  private final Provider<Context> contextProvider;

  public DeviceTokenStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceTokenStore get() {
    // The Context is fetched from its provider at each call, not at construction.
    return provideDeviceTokenStore(contextProvider.get());
  }

  public static DeviceTokenStoreFactory create(Provider<Context> contextProvider) {
    return new DeviceTokenStoreFactory(contextProvider);
  }

  /**
   * The DeviceTokenStore comes from provideKeyValueStore, and the context is its only input.
   */
  public static DeviceTokenStore provideDeviceTokenStore(Context context) {
    DeviceTokenStore store = AppProvidersKt.provideKeyValueStore(context);
    // A null store fails here with a NullPointerException carrying this message instead of being
    // injected.
    Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
