/*
 * Holds typed references to a login screen. It exposes username and password inputs, a progress
 * submit button, forgot-password and registration texts, an icon, a scroll view and a toolbar. A
 * subclass finds the views and passes them to the constructor, which keeps nine of them in public
 * fields. The login view model lives in the bindable mViewModel field. setViewModel is left to the
 * subclass, and getViewModel returns the field as it currently stands.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.nortaza.support.progressbutton.ProgressButton;
import com.lornelin.feature.home.offer.nhsp.LoginViewModel;
import com.lornelin.feature.shared.profile.update.input.IconInputLayout;

public abstract class NhspOfferBinding extends ViewDataBinding {
  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final ProgressButton submitButton;

  @NonNull
  public final TextView loginContent;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final IconInputLayout passwordInput;

  @NonNull
  public final TextView registrationLinkText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final IconInputLayout usernameInput;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The appBar and explanation parameters are not kept.
   */
  protected NhspOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView explanation, TextView forgotPasswordText, ProgressButton submitButton,
      TextView loginContent, ImageView iconView, IconInputLayout passwordInput, TextView registrationLinkText,
      ScrollView scrollView, Toolbar toolbar, IconInputLayout usernameInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotPasswordText = forgotPasswordText;
    this.submitButton = submitButton;
    this.loginContent = loginContent;
    this.iconView = iconView;
    this.passwordInput = passwordInput;
    this.registrationLinkText = registrationLinkText;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.usernameInput = usernameInput;
  }

  public LoginViewModel getViewModel() {
      // Returns the stored model without checking it, so callers must handle a null result.
      return mViewModel;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
