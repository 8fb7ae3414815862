/*
 * Provides two static setters for a LanguageSelectorActivity. One sets its user preferences and
 * the other its view-model factory. Each is a plain field assignment that can be called in either
 * order.
 */
package com.lornelin.feature.shared.selector.language;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.locale.UserPreferences;

public final class LanguageSelectorInjector {
  public static void injectDataSource(LanguageSelectorActivity instance,
      UserPreferences sharedPreferencesManager) {
    instance.userPreferences = sharedPreferencesManager;
  }

  public static void injectViewModelFactory(LanguageSelectorActivity argument,
      ViewModelProvider.Factory viewModelFactory) {
    argument.viewModelFactory = viewModelFactory;
  }
}
