/*
 * Provides two static setters for a RoleSelectorActivity. One sets its shared preferences manager
 * and the other its view-model factory. Each is a plain field assignment that can be called in
 * either order.
 */
package com.lornelin.feature.shared.selector.role;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.locale.UserPreferences;

public final class RoleSelectorInjector {
  public static void injectDataSource(RoleSelectorActivity instance,
      UserPreferences sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectViewModelFactory(RoleSelectorActivity argument,
      ViewModelProvider.Factory viewModelFactory) {
    argument.viewModelFactory = viewModelFactory;
  }
}
