/*
 * Hands the SSO login factory to the activity by assigning its loginViewModelFactoryBuilder field.
 */
package com.lornelin.feature.authentication.sso;

public final class SsoLoginActivityInjector {
  public static void injectViewModelFactory(SsoLoginActivity instance,
      SsoLoginViewModelFactory viewModelFactory) {
    instance.loginViewModelFactoryBuilder = viewModelFactory;
  }
}
