/*
 * Stores the given WardFactory in the ward selector activity's builder field for later use.
 */
package com.lornelin.feature.shared.search.user.selector.ward;

public final class WardCriteriaInjector {
  public static void bind(WardSearchCriteriaSelectorActivity wardSearchCriteriaSelectorActivity,
      WardFactory viewModel) {
    wardSearchCriteriaSelectorActivity.wardSearchCriteriaSelectorViewModelFactoryBuilder = viewModel;
  }
}
