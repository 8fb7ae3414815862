/*
 * Writes the given ViewModelProvider.Factory straight into a ProfileActivity's viewModelFactory
 * field, replacing any earlier value.
 */
package com.lornelin.feature.home.profile.yours;

import androidx.lifecycle.ViewModelProvider;

public final class ProfileActivityInjector {
  public static void setViewModelFactory(ProfileActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
