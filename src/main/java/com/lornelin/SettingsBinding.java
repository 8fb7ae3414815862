/*
 * Abstract binding that exposes a settings screen's scroll view and toolbar and holds a
 * SettingsViewModel. The constructor runs the base ViewDataBinding setup before storing the views,
 * and subclasses provide setSettings.
 */
package com.lornelin;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.feature.home.settings.SettingsViewModel;

public abstract class SettingsBinding extends ViewDataBinding {
  public final ScrollView scrollView;

  public final Toolbar toolbar;

  protected SettingsViewModel settings;

  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ScrollView scrollView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  public abstract void setSettings(SettingsViewModel settings);

  /**
   * Returns settings, which stays null until setSettings assigns it.
   */
  public SettingsViewModel getSettings() {
    return settings;
  }
}
