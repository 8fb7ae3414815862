/*
 * Assigns the given MembershipFactory to the membership selector activity's builder field for its
 * later use.
 */
package com.lornelin.feature.shared.search.user.selector.membership;

public final class MembershipCriteriaInjector {
  public static void bind(MembershipSearchCriteriaSelectorActivity membershipSearchCriteriaSelectorActivity,
      MembershipFactory viewModel) {
    membershipSearchCriteriaSelectorActivity.membershipSearchCriteriaSelectorViewModelFactoryBuilder = viewModel;
  }
}
