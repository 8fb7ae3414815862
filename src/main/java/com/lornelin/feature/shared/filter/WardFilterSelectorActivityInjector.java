/*
 * Assigns a ViewModelProvider.Factory directly to a WardFilterSelectorActivity's field, with no
 * check on either argument.
 */
package com.lornelin.feature.shared.filter;

import androidx.lifecycle.ViewModelProvider;

public final class WardFilterSelectorActivityInjector {

  public static void injectViewModelFactory(WardFilterSelectorActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
