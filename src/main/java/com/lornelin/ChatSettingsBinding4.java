package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.lornelin.feature.home.chat.detail.settings.ChatSettingsViewModel;
import com.lornelin.feature.shared.StateLayout;

/**
 * Chat settings screen.
 */
public abstract class ChatSettingsBinding4 extends ViewDataBinding {
  public final ImageView iconImage;

  /**
   * The stub's layout is not inflated until it is needed, so its views are reached through this
   * proxy rather than directly.
   */
  public final ViewStubProxy stubView;

  public final TextView titleText;

  public final CoordinatorLayout coordinatorLayout;

  public final ConstraintLayout rootLayout;

  public final StateLayout stateLayout;

  public final Toolbar toolbar;

  /**
   * Stays null until setViewModel is called.
   */
  @Nullable
  protected ChatSettingsViewModel viewModel;

  protected ChatSettingsBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ViewStubProxy stubView, TextView titleText,
      CoordinatorLayout coordinatorLayout, ConstraintLayout rootLayout, StateLayout stateLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.stubView = stubView;
    this.titleText = titleText;
    this.coordinatorLayout = coordinatorLayout;
    this.rootLayout = rootLayout;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns the view model last set, or null if none has been set yet.
   */
  @Nullable
  public ChatSettingsViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Implementations store the view model and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable ChatSettingsViewModel viewModel0);
}
