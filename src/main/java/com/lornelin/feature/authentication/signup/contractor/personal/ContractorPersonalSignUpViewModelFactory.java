/*
 * Builds view-model factories for the contractor personal sign-up screen in two stages. The outer
 * class holds the phone-number manager and event bus given at construction. createFactory pairs
 * them with a per-screen request body in a new Factory. That Factory's create method ignores the
 * requested class and always builds a ContractorPersonalSignUpViewModel from the three stored
 * values.
 */
package com.lornelin.feature.authentication.signup.contractor.personal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.EventBus;
import com.lornelin.core.networking.feature.authentication.signup.SignUpRequestBody;
import com.lornelin.util.managers.PhoneNumberManager;

public final class ContractorPersonalSignUpViewModelFactory {
  private final PhoneNumberManager phoneNumberManager;
  private final EventBus networkManager;

  public ContractorPersonalSignUpViewModelFactory(PhoneNumberManager phoneNumberManager,
      EventBus networkManager) {
    this.phoneNumberManager = phoneNumberManager;
    this.networkManager = networkManager;
  }

  /**
   * Each call returns a fresh Factory, so the request body can differ per call while both
   * dependencies stay shared.
   */
  public Factory createFactory(SignUpRequestBody userPreSignUpBy) {
    return new Factory(userPreSignUpBy, phoneNumberManager, networkManager);
  }

  public static final class Factory implements ViewModelProvider.Factory {
    private SignUpRequestBody requestBody;

    private PhoneNumberManager phoneNumberManager;

    private EventBus eventBus;

    @Override
    public <T extends ViewModel> T create(
        java.lang.Class<T> modelClass) {
      return (T) new ContractorPersonalSignUpViewModel(requestBody, phoneNumberManager, eventBus);
    }

    private Factory(SignUpRequestBody requestBody, PhoneNumberManager phoneNumberManager,
        EventBus eventBus) {
      this.requestBody = requestBody;
      this.phoneNumberManager = phoneNumberManager;
      this.eventBus = eventBus;
    }
  }
}
