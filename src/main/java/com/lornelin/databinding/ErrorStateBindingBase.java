/*
 * Exposes the ErrorView at the root of the error-state layout. It also offers static bind methods
 * that attach this binding type to an already-inflated view of R.layout.view_state_layout_error.
 */
package com.lornelin.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.state.ErrorView;
import com.lornelin.rightnurse.R;

public abstract class ErrorStateBindingBase extends ViewDataBinding {
  public final ErrorView errorView;

  protected ErrorStateBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ErrorView errorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
  }

  /**
   * Fills in DataBindingUtil's default component and then delegates to the two-argument overload.
   */
  public static ErrorStateBindingBase bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErrorStateBindingBase bind(View view,
      Object bindingComponent) {
    // ViewDataBinding.bind resolves the binding for this layout id; the cast relies on that layout
    // producing an ErrorStateBindingBase.
    return (ErrorStateBindingBase)bind(bindingComponent, view, R.layout.view_state_layout_error);
  }
}
