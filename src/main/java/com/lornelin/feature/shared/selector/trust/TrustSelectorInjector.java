/*
 * Sets the view-model factory field on a TrustSelectorActivity with one direct assignment and no
 * checks.
 */
package com.lornelin.feature.shared.selector.trust;

import androidx.lifecycle.ViewModelProvider;

public final class TrustSelectorInjector {
  public static void injectViewModelFactory(TrustSelectorActivity argument, ViewModelProvider.Factory viewModelFactory) {
    argument.viewModelFactory = viewModelFactory;
  }
}
