/*
 * Abstract data-binding base for a chat settings screen: a header with avatar and title, a
 * toolbar, a state layout and a stubbed settings section. The views live in public fields, and the
 * ChatSettingsViewModel is set through setViewModel and read back through getViewModel.
 */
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

public abstract class ChatSettingsBinding4 extends ViewDataBinding {
  public final ImageView avatar;

  /**
   * A ViewStubProxy wraps a ViewStub, so the settings views behind it exist only after the stub
   * has been inflated. Code that reaches into that section must wait until the stub is inflated.
   */
  public final ViewStubProxy chatSettingsStub;

  public final TextView chatTitle;

  public final CoordinatorLayout coordinatorLayout;

  public final ConstraintLayout header;

  public final StateLayout state;

  public final Toolbar toolbar;

  @Nullable
  protected ChatSettingsViewModel viewModel;

  protected ChatSettingsBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ViewStubProxy chatSettingsStub, TextView chatTitle,
      CoordinatorLayout coordinatorLayout, ConstraintLayout header, StateLayout state,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.chatSettingsStub = chatSettingsStub;
    this.chatTitle = chatTitle;
    this.coordinatorLayout = coordinatorLayout;
    this.header = header;
    this.state = state;
    this.toolbar = toolbar;
  }

  @Nullable
  public ChatSettingsViewModel getViewModel() {
    return viewModel;
  }

  /**
   * The subclass implements how the model reaches the views; until it stores one, getViewModel
   * returns null.
   */
  public abstract void setViewModel(@Nullable ChatSettingsViewModel viewModel0);
}
