/*
 * Binds a contractor sign-up form: password, email and phone inputs, their
 * IconInputLayoutContainer, the terms text and an included panel that comes as its own binding. It
 * also holds the ContractorPersonalSignUpViewModel. The constructor runs the base ViewDataBinding
 * setup first, then stores the views, and setPersonal is left to subclasses.
 */
package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.databinding.ProfileUpdateInputBinding;
import com.lornelin.feature.authentication.signup.contractor.personal.ContractorPersonalSignUpViewModel;
import com.lornelin.feature.shared.profile.update.input.IconInputLayout;
import com.lornelin.feature.shared.profile.update.input.IconInputLayoutContainer;
import com.lornelin.feature.shared.profile.update.input.PhoneInputLayout;

public abstract class PersonalSignupBinding extends ViewDataBinding {
  public final IconInputLayout passwordInput;

  /**
   * This is a child binding for an included layout, so its inner views are reached through this
   * object rather than as plain views.
   */
  public final ProfileUpdateInputBinding contractorPanel;

  public final IconInputLayout emailInput;

  public final IconInputLayoutContainer inputContainer;

  public final PhoneInputLayout phoneInput;

  public final TextView terms;

  protected ContractorPersonalSignUpViewModel personal;

  protected PersonalSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconInputLayout passwordInput, ProfileUpdateInputBinding contractorPanel,
      IconInputLayout emailInput, IconInputLayoutContainer inputContainer,
      PhoneInputLayout phoneInput, TextView requiredFieldsLabel, TextView terms, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordInput = passwordInput;
    this.contractorPanel = contractorPanel;
    this.emailInput = emailInput;
    this.inputContainer = inputContainer;
    this.phoneInput = phoneInput;
    this.terms = terms;
  }

  public abstract void setPersonal(ContractorPersonalSignUpViewModel personal);

  /**
   * Returns personal, which stays null until a subclass assigns it.
   */
  public ContractorPersonalSignUpViewModel getPersonal() {
    return personal;
  }
}
