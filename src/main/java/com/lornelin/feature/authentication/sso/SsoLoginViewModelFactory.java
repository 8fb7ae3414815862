/*
 * Creates view-model factories for the SSO login screen. An update-login use case and a session
 * saver are fixed at construction. createFactory adds the chosen SsoOrganization and returns a new
 * Factory. Its create method builds an SsoLoginViewModel from those three values and casts it to
 * the requested type without comparing modelClass.
 */
package com.lornelin.feature.authentication.sso;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.feature.authentication.sso.organization.SsoOrganization;
import com.lornelin.usecase.sso.UpdateSsoLoginUseCase;

public final class SsoLoginViewModelFactory {
  private final UpdateSsoLoginUseCase updateSsoLoginUseCase;
  private final LoginSessionSaver loginSessionSaver;

  public SsoLoginViewModelFactory(UpdateSsoLoginUseCase updateSsoLoginUseCase,
      LoginSessionSaver loginSessionSaver) {
    this.updateSsoLoginUseCase = updateSsoLoginUseCase;
    this.loginSessionSaver = loginSessionSaver;
  }

  /**
   * A new Factory is made per call, so each organization choice gets its own factory while sharing
   * the two dependencies.
   */
  public Factory createFactory(SsoOrganization organizationListItem) {
    return new Factory(organizationListItem, updateSsoLoginUseCase, loginSessionSaver);
  }

  public static final class Factory implements ViewModelProvider.Factory {
    private SsoOrganization organization;

    private UpdateSsoLoginUseCase updateSsoLoginUseCase;

    private LoginSessionSaver loginSessionSaver;

    @Override
    public <T extends ViewModel> T create(
        java.lang.Class<T> modelClass) {
      return (T) new SsoLoginViewModel(organization, updateSsoLoginUseCase, loginSessionSaver);
    }

    private Factory(SsoOrganization organization, UpdateSsoLoginUseCase updateSsoLoginUseCase,
        LoginSessionSaver loginSessionSaver) {
      this.organization = organization;
      this.updateSsoLoginUseCase = updateSsoLoginUseCase;
      this.loginSessionSaver = loginSessionSaver;
    }
  }
}
