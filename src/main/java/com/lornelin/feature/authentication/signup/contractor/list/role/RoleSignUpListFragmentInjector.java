/*
 * Stores a RoleSignUpListFactory, itself no ViewModelProvider.Factory, in the fragment's
 * viewModelFactory field.
 */
package com.lornelin.feature.authentication.signup.contractor.list.role;

public final class RoleSignUpListFragmentInjector {

  public static void injectFactory(RoleSignUpListFragment target,
      RoleSignUpListFactory scopedInstance) {
    target.viewModelFactory = scopedInstance;
  }
}
