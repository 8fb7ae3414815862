/*
 * Abstract data-binding base for a discover layout that exposes one action button and holds the
 * ProfileViewModel it is bound to; a generated subclass supplies the views.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.discover.ProfileViewModel;

public abstract class DiscoverBinding3 extends ViewDataBinding {
  public final Button actionButton;

  @Nullable
  protected ProfileViewModel viewModel;

  protected DiscoverBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }
}
