/*
 * Writes the given ViewModelProvider.Factory into a SettingsActivity's viewModelFactory field,
 * overwriting whatever was there.
 */
package com.lornelin.feature.home.settings;

import androidx.lifecycle.ViewModelProvider;

public final class SettingsActivityInjector {
  public static void setViewModelFactory(SettingsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
