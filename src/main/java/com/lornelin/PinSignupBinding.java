package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.authentication.signup.contractor.pin.PinSignUpViewModel;
import com.lornelin.feature.shared.profile.update.input.IconInputLayout;

public abstract class PinSignupBinding extends ViewDataBinding {
  public final IconInputLayout pinInput;

  public final TextView pinTitle;

  public final TextView terms;

  protected PinSignUpViewModel pin;

  /**
   * The title and subtitle arguments are stored as pinTitle and terms. They must be passed
   * in that order, after pinInput.
   */
  protected PinSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconInputLayout pinInput, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinInput = pinInput;
    this.pinTitle = title;
    this.terms = subtitle;
  }

  public abstract void setPin(PinSignUpViewModel pin);

  public PinSignUpViewModel getPin() {
    return pin;
  }
}
