/*
 * Abstract binding for the view_discover_validate_empty_state layout that exposes a ViewStubProxy
 * and a ProfileViewModel slot that subclasses fill through setViewModel.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.lornelin.feature.home.discover.ProfileViewModel;
import com.lornelin.rightnurse.R;

public abstract class DiscoverValidateEmptyStateBinding extends ViewDataBinding {
  public final ViewStubProxy discoverValidateStub;

  /**
   * Stays null until something assigns it, so getViewModel can return null.
   */
  protected ProfileViewModel viewModel;

  protected DiscoverValidateEmptyStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewStubProxy discoverValidateStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discoverValidateStub = discoverValidateStub;
  }

  public static DiscoverValidateEmptyStateBinding bind(View view) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiscoverValidateEmptyStateBinding bind(View view, Object component) {
    // The cast holds only if view was inflated from this layout, since the binding is looked up by
    // that layout id.
    return (DiscoverValidateEmptyStateBinding)ViewDataBinding.bind(component, view, R.layout.view_discover_validate_empty_state);
  }

  public ProfileViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(ProfileViewModel viewModel);
}
