/*
 * Produces view-model factories for the PIN sign-up screen, each bound to one user type.
 * createFactory wraps the type in a Factory whose create method builds a PinSignUpViewModel from
 * it, whatever class is requested.
 */
package com.lornelin.feature.authentication.signup.contractor.pin;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.core.data.model.user.BaseUser;

public final class PinSignUpViewModelFactory {
  public Factory createFactory(BaseUser.UserType userType) {
    return new Factory(userType);
  }

  public static final class Factory implements ViewModelProvider.Factory {
    private BaseUser.UserType userType;

    @Override
    public <T extends ViewModel> T create(
        java.lang.Class<T> modelClass) {
      return (T) new PinSignUpViewModel(userType);
    }

    private Factory(BaseUser.UserType userType) {
      this.userType = userType;
    }
  }
}
