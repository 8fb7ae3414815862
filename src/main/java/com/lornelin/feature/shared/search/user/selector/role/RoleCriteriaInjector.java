/*
 * Gives the role selector activity its RoleFactory by assigning it to the activity's builder
 * field.
 */
package com.lornelin.feature.shared.search.user.selector.role;

public final class RoleCriteriaInjector {
  public static void bind(RoleSearchCriteriaSelectorActivity roleSearchCriteriaSelectorActivity,
      RoleFactory viewModel) {
    roleSearchCriteriaSelectorActivity.roleSearchCriteriaSelectorViewModelFactoryBuilder = viewModel;
  }
}
