/*
 * Sets the LoginActivity field loginViewModelFactoryBuilder to the given LoginViewModelFactory,
 * replacing any earlier value.
 */
package com.lornelin.feature.authentication.login;

public final class LoginActivityMembersInjector {
  public static void injectViewModelFactory(LoginActivity instance,
      LoginViewModelFactory viewModelFactory) {
    instance.loginViewModelFactoryBuilder = viewModelFactory;
  }
}
