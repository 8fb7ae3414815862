/*
 * Abstract base for a settings layout binding. It holds the container frame and the label text
 * view, plus a SettingsViewModel that subclasses receive through setViewModel.
 */
package com.lornelin.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.settings.SettingsViewModel;

public abstract class SettingsBindingBase extends ViewDataBinding {
  public final FrameLayout container;

  public final TextView labelView;

  /**
   * Starts null; subclasses assign it when setViewModel is called.
   */
  protected SettingsViewModel mViewModel;

  protected SettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View settingsAppearanceSwitchLayout, FrameLayout container, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.labelView = labelView;
  }

  /**
   * Subclasses implement this to store the model and decide what to rebind.
   */
  public abstract void setViewModel(SettingsViewModel viewModel);
}
