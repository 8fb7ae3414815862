/*
 * Assigns the given PIN sign-up factory to the fragment's viewModelFactoryBuilder field.
 */
package com.lornelin.feature.authentication.signup.contractor.pin;

public final class PinSignUpFragmentInjector {
  public static void injectViewModelFactory(PinSignUpFragment instance,
      PinSignUpViewModelFactory viewModelFactory) {
    instance.viewModelFactoryBuilder = viewModelFactory;
  }
}
