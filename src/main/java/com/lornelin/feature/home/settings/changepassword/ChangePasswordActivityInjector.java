/*
 * Supplies a ChangePasswordActivity with its ViewModelProvider.Factory by assigning the
 * viewModelFactory field directly, with no null check.
 */
package com.lornelin.feature.home.settings.changepassword;

import androidx.lifecycle.ViewModelProvider;

public final class ChangePasswordActivityInjector {
  public static void setViewModelFactory(ChangePasswordActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
