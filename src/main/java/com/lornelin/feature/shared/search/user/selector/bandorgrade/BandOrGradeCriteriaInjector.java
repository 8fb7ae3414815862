/*
 * Stores a BandOrGradeFactory on the selector activity's builder field, from which the activity
 * later obtains its view model factory.
 */
package com.lornelin.feature.shared.search.user.selector.bandorgrade;

public final class BandOrGradeCriteriaInjector {
  public static void bind(BandOrGradeSearchCriteriaSelectorActivity bandOrGradeSearchCriteriaSelectorActivity,
      BandOrGradeFactory viewModel) {
    bandOrGradeSearchCriteriaSelectorActivity.bandOrGradeSearchCriteriaSelectorViewModelFactoryBuilder = viewModel;
  }
}
