/*
 * Writes two separate fields of a TrustSignUpListFragment: trustSignUpListViewModelFactoryBuilder
 * gets the TrustSignUpListFactory, and viewModelFactory gets a ready ViewModelProvider.Factory.
 * Each setter overwrites only its own field.
 */
package com.lornelin.feature.authentication.signup.contractor.list.trust;

import androidx.lifecycle.ViewModelProvider;

public final class TrustSignUpListFragmentInjector {

  public static void injectFactory(TrustSignUpListFragment target,
      TrustSignUpListFactory scopedInstance) {
    target.trustSignUpListViewModelFactoryBuilder = scopedInstance;
  }

  public static void injectViewModelFactory(TrustSignUpListFragment target,
      ViewModelProvider.Factory scopedInstance) {
    target.viewModelFactory = scopedInstance;
  }
}
