/*
 * Abstract base for the wizard screen binding. It keeps public final references to the two
 * buttons, the state layout, the toolbar and the view pager, plus the protected
 * ProfileWizardViewModel that the subclass's setViewModel stores and its executeBindings reads.
 * The subclass clears the tags of the buttons and the state layout right after this constructor,
 * so these fields must already be assigned here.
 */
package com.lornelin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.rd.PageIndicatorView;
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardViewModel;
import com.lornelin.feature.shared.NonSwipeableViewPager;
import com.lornelin.feature.shared.StateLayout;

public abstract class WizardBindingBase extends ViewDataBinding {
  public final Button primaryButton;

  public final Button secondaryButton;

  public final StateLayout stateLayout;

  public final Toolbar toolbar;

  public final NonSwipeableViewPager viewPager;

  /**
   * Starts null. While it is null, the subclass binds defaults: false visibility, text resource 0
   * and state 0.
   */
  protected ProfileWizardViewModel mViewModel;

  protected WizardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, AppBarLayout appBarLayout, FrameLayout bottomNavigationContainer,
      PageIndicatorView pageIndicator, Button secondaryButton, StateLayout stateLayout,
      Toolbar toolbar, NonSwipeableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(ProfileWizardViewModel viewModel);
}
