/*
 * Binds the general error placeholder layout and exposes only its retry button. The description,
 * image and title views reach the constructor but are not kept.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public abstract class GeneralErrorPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final Button retryButton;

  protected GeneralErrorPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button, TextView description, ImageView image,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = button;
  }

  /**
   * Uses the default binding component, so callers without a custom component can bind a view that
   * is already inflated.
   */
  public static GeneralErrorPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GeneralErrorPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the placeholder layout id to ViewDataBinding.bind and casts the result to this type.
    return (GeneralErrorPlaceholderBinding)bind(component, view, R.layout.view_general_error_placeholder);
  }
}
