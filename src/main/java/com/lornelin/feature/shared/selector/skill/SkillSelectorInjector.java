/*
 * Provides two static setters for a SkillSelectorActivity. One sets its shared preferences manager
 * and the other its view-model factory. Each is a plain field assignment that can be called in
 * either order.
 */
package com.lornelin.feature.shared.selector.skill;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.locale.UserPreferences;

public final class SkillSelectorInjector {
  public static void injectDataSource(SkillSelectorActivity instance,
      UserPreferences sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectViewModelFactory(SkillSelectorActivity argument,
      ViewModelProvider.Factory viewModelFactory) {
    argument.viewModelFactory = viewModelFactory;
  }
}
