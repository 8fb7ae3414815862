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

/**
 * Login form shown for the NHSP offer and bound to a LoginViewModel.
 */
public abstract class NhspOfferBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProgressButton submitButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final IconInputLayout passwordInput;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final IconInputLayout usernameInput;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Fields do not follow parameter names: description is stored as subtitleText, subtitle as
   * titleText, textView as bodyText and shortFactsNHSPMessage as scrollView. The appBar and
   * bodyText parameters are not kept.
   */
  protected NhspOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView bodyText, TextView description, ProgressButton confirm,
      TextView subtitle, ImageView icon, IconInputLayout inputLayout, TextView textView,
      ScrollView shortFactsNHSPMessage, Toolbar toolbar, IconInputLayout inputLayoutTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleText = description;
    this.submitButton = confirm;
    this.titleText = subtitle;
    this.iconView = icon;
    this.passwordInput = inputLayout;
    this.bodyText = textView;
    this.scrollView = shortFactsNHSPMessage;
    this.toolbar = toolbar;
    this.usernameInput = inputLayoutTwo;
  }

  /**
   * Nullable, so the bound model can be cleared.
   */
  public LoginViewModel getViewModel() {
      return mViewModel;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
