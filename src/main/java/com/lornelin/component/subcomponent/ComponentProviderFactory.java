package com.lornelin.component.subcomponent;

import android.content.Context;

import com.lornelin.component.devicetoken.DeviceTokenStore;

public final class ComponentProviderFactory implements f.a.c_2<DeviceTokenStore> {
  /**
   * The DeviceTokenStore comes from provideKeyValueStore, and the context is its only input.
   */
  public static DeviceTokenStore provideComponentProvider(Context context) {
    DeviceTokenStore store = AppProvidersKt.provideKeyValueStore(context);
    f.a.g_2.c(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
