/*
 * Binds an empty-state layout with no exposed views or variables, and only forwards to
 * ViewDataBinding.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding extends ViewDataBinding {
  protected EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
