/*
 * Stores the given SSO complete-profile factory in the activity's
 * ssoCompleteProfileViewModelFactoryBuilder field by plain assignment.
 */
package com.lornelin.feature.authentication.sso;

public final class SsoCompleteProfileActivityInjector {
  public static void injectViewModel(SsoCompleteProfileActivity instance,
      SsoCompleteProfileViewModelFactory ssoCompleteProfileViewModelFactory) {
    instance.ssoCompleteProfileViewModelFactoryBuilder = ssoCompleteProfileViewModelFactory;
  }
}
