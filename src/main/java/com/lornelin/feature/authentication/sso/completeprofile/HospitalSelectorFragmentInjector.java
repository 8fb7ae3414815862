/*
 * Stores a generic ViewModelProvider.Factory in the hospital selector fragment's viewModelFactory
 * field by direct assignment, with no null check.
 */
package com.lornelin.feature.authentication.sso.completeprofile;

import androidx.lifecycle.ViewModelProvider;

public final class HospitalSelectorFragmentInjector {
  public static void injectViewModelFactory(HospitalSelectorFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
