/*
 * Wraps an already inflated favorites empty-state view in a data binding and exposes its search
 * button; bind goes through inflateWithComponent, which asks ViewDataBinding to bind the view
 * against the view_favorites_empty_state layout and casts the result.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public abstract class FavoritesEmptyStateBinding extends ViewDataBinding {

  public final Button searchButton;

  protected FavoritesEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchButton = button;
  }

  public static FavoritesEmptyStateBinding bind(View view) {
    // Passes DataBindingUtil's default binding component, so callers only need to supply the view.
    return inflateWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoritesEmptyStateBinding inflateWithComponent(View view,
      Object bindingComponent) {
    return (FavoritesEmptyStateBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.view_favorites_empty_state);
  }
}
