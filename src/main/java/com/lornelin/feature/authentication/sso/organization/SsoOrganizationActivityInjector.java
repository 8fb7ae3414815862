/*
 * Stores a generic ViewModelProvider.Factory in the SSO organization activity's viewModelFactory
 * field by direct assignment, with no null check.
 */
package com.lornelin.feature.authentication.sso.organization;

import androidx.lifecycle.ViewModelProvider;

public final class SsoOrganizationActivityInjector {
  public static void injectViewModelFactory(SsoOrganizationActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
