/*
 * Sets a ContractorSignUpWizardActivity's package-visible viewModelFactory field to the given
 * ViewModelProvider.Factory, replacing any earlier value.
 */
package com.lornelin.feature.authentication.signup.contractor;

import androidx.lifecycle.ViewModelProvider;

public final class ContractorSignUpWizardActivityInjector {

  public static void injectViewModelFactory(ContractorSignUpWizardActivity target,
      ViewModelProvider.Factory scopedInstance) {
    target.viewModelFactory = scopedInstance;
  }
}
