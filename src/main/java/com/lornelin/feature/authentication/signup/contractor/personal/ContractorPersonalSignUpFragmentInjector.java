/*
 * Sets the contractor personal sign-up fragment's viewModelFactoryBuilder field from outside by
 * plain assignment of the given factory.
 */
package com.lornelin.feature.authentication.signup.contractor.personal;

public final class ContractorPersonalSignUpFragmentInjector {
  public static void injectViewModelFactory(ContractorPersonalSignUpFragment instance,
      ContractorPersonalSignUpViewModelFactory viewModelFactory) {
    instance.viewModelFactoryBuilder = viewModelFactory;
  }
}
