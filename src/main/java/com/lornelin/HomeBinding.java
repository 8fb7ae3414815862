/*
 * Declares the binding for the home screen, with its bottom navigation, fragment container, state
 * layout and new-conversation button held as final fields set once in the constructor. A subclass
 * supplies setViewModel, and getViewModel simply returns whatever mViewModel currently holds,
 * which is null until something assigns it.
 */
package com.lornelin;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lornelin.feature.home.HomeBottomNavigation;
import com.lornelin.feature.home.HomeViewModel;
import com.lornelin.feature.shared.state.DynamicStateLayout;

public abstract class HomeBinding extends ViewDataBinding {
  public final HomeBottomNavigation homeBottomNav;

  public final FrameLayout homeFragmentContainer;

  public final DynamicStateLayout stateLayout;

  /**
   * Protected, so only this class, its subclasses or the package can assign it; getViewModel reads
   * it back unchanged.
   */
  protected HomeViewModel mViewModel;

  public final FloatingActionButton newConversation;

  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout bottomContainer, HomeBottomNavigation bottomNavigation,
      FrameLayout container, DynamicStateLayout stateLayout, FloatingActionButton fab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBottomNav = bottomNavigation;
    this.homeFragmentContainer = container;
    this.stateLayout = stateLayout;
    this.newConversation = fab;
  }

  public abstract void setViewModel(HomeViewModel viewModel);

  public HomeViewModel getViewModel() {
    return mViewModel;
  }
}
