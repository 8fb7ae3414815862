/*
 * Sets the view-model factory field on a MinBandOrGradeSelectorActivity with one direct assignment
 * and no checks.
 */
package com.lornelin.feature.shared.selector.minbandorgrade;

import androidx.lifecycle.ViewModelProvider;

public final class MinBandOrGradeSelectorInjector {
  public static void injectViewModelFactory(MinBandOrGradeSelectorActivity argument, ViewModelProvider.Factory viewModelFactory) {
    argument.viewModelFactory = viewModelFactory;
  }
}
