/*
 * Creates view-model factories for the SSO complete-profile screen. The outer class keeps a
 * login-completion use case and a session saver. createFactory combines them with a token into a
 * new Factory. That Factory's create method builds an SsoCompleteProfileViewModel from the three
 * values without checking the requested class.
 */
package com.lornelin.feature.authentication.sso;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.usecase.sso.CompleteSsoLoginUseCase;

public final class SsoCompleteProfileViewModelFactory {
  private final CompleteSsoLoginUseCase completeSsoLoginUseCase;
  private final LoginSessionSaver loginSessionSaver;

  public SsoCompleteProfileViewModelFactory(
      CompleteSsoLoginUseCase completeSsoLoginUseCase, LoginSessionSaver loginSessionSaver) {
    this.completeSsoLoginUseCase = completeSsoLoginUseCase;
    this.loginSessionSaver = loginSessionSaver;
  }

  /**
   * The token is stored as given with no check, so a null or empty token reaches the view model
   * unchanged.
   */
  public Factory createFactory(String token) {
    return new Factory(token, completeSsoLoginUseCase, loginSessionSaver);
  }

  public static final class Factory implements ViewModelProvider.Factory {
    private String token;

    private CompleteSsoLoginUseCase completeSsoLoginUseCase;

    private LoginSessionSaver loginSessionSaver;

    @Override
    public <T extends ViewModel> T create(
        java.lang.Class<T> modelClass) {
      return (T) new SsoCompleteProfileViewModel(token, completeSsoLoginUseCase, loginSessionSaver);
    }

    private Factory(String token, CompleteSsoLoginUseCase completeSsoLoginUseCase,
        LoginSessionSaver loginSessionSaver) {
      this.token = token;
      this.completeSsoLoginUseCase = completeSsoLoginUseCase;
      this.loginSessionSaver = loginSessionSaver;
    }
  }
}
