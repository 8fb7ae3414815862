/*
 * Stores the given ClinicalRoleSignUpListFactory in the fragment's package-visible
 * clinicalRoleSignUpListViewModelFactoryBuilder field, replacing any earlier value.
 */
package com.lornelin.feature.authentication.signup.contractor.list.clinical;

public final class ClinicalRoleSignUpListFragmentInjector {

  public static void injectFactory(ClinicalRoleSignUpListFragment target,
      ClinicalRoleSignUpListFactory scopedInstance) {
    target.clinicalRoleSignUpListViewModelFactoryBuilder = scopedInstance;
  }
}
