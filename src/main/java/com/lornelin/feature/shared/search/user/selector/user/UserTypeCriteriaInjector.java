/*
 * Assigns any ViewModelProvider.Factory directly to the user-type selector activity's factory
 * field, with no selector-specific builder in between.
 */
package com.lornelin.feature.shared.search.user.selector.user;

import androidx.lifecycle.ViewModelProvider;

public final class UserTypeCriteriaInjector {
  public static void bind(UserTypeSearchCriteriaSelectorActivity userTypeSearchCriteriaSelectorActivity,
      ViewModelProvider.Factory viewModel) {
    userTypeSearchCriteriaSelectorActivity.viewModelFactoryBuilder = viewModel;
  }
}
