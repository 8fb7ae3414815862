/*
 * Sets the sort selector activity's factory field to whichever ViewModelProvider.Factory is given,
 * with no selector-specific builder in between.
 */
package com.lornelin.feature.shared.search.user.selector.sort;

import androidx.lifecycle.ViewModelProvider;

public final class SortCriteriaInjector {
  public static void bind(SortCriteriaSelectorActivity sortCriteriaSelectorActivity,
      ViewModelProvider.Factory viewModel) {
    sortCriteriaSelectorActivity.viewModelFactoryBuilder = viewModel;
  }
}
