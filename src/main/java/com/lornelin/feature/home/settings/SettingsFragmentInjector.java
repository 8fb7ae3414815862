/*
 * Assigns a ViewModelProvider.Factory to a SettingsFragment's viewModelFactory field with a plain
 * field write.
 */
package com.lornelin.feature.home.settings;

import androidx.lifecycle.ViewModelProvider;

public final class SettingsFragmentInjector {
  public static void setViewModelFactory(SettingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
