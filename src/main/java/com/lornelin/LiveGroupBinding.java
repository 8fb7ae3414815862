/*
 * Declares the binding for the new live group screen, keeping its floating action button and
 * toolbar as final fields. It holds a NewLiveGroupViewModel that only subclasses can assign,
 * through the abstract setViewModel. getViewModel returns that field as is, so it stays null until
 * a subclass sets it.
 */
package com.lornelin;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lornelin.feature.home.chat.livegroup.NewLiveGroupViewModel;

public abstract class LiveGroupBinding extends ViewDataBinding {

  /**
   * Protected so a subclass's setViewModel can store the model.
   */
  protected NewLiveGroupViewModel mViewModel;

  public final FloatingActionButton fab;

  public final Toolbar toolbar;

  protected LiveGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout container, FrameLayout frameLayout,
      ConstraintLayout layoutRoot, FloatingActionButton fab, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(NewLiveGroupViewModel viewModel);

  public NewLiveGroupViewModel getViewModel() {
    return mViewModel;
  }
}
