package com.lornelin.component.subcomponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import com.lornelin.component.devicetoken.DeviceTokenStore;

public final class ComponentProviderFactory implements Factory<DeviceTokenStore> {
  private final Provider<Context> contextProvider;

  public ComponentProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceTokenStore get() {
    return provideComponentProvider(contextProvider.get());
  }

  public static ComponentProviderFactory create(Provider<Context> contextProvider) {
    return new ComponentProviderFactory(contextProvider);
  }

  /**
   * The DeviceTokenStore comes from provideKeyValueStore, and the context is its only input.
   */
  public static DeviceTokenStore provideComponentProvider(Context context) {
    DeviceTokenStore store = AppProvidersKt.provideKeyValueStore(context);
    Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
