/*
 * Sets the view-model factory field on a HospitalSelectorActivity with one direct assignment and
 * no checks.
 */
package com.lornelin.feature.shared.selector.hospital;

import androidx.lifecycle.ViewModelProvider;

public final class HospitalSelectorInjector {
  public static void injectViewModelFactory(HospitalSelectorActivity argument, ViewModelProvider.Factory viewModelFactory) {
    argument.viewModelFactory = viewModelFactory;
  }
}
