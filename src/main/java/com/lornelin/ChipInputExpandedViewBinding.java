/*
 * Abstract binding for the expanded chip-input view, exposing its title text and close icon. Both
 * static factories inflate the same layout with no parent and without attaching; the one-argument
 * form takes the default binding component from DataBindingUtil.
 */
package com.lornelin;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public abstract class ChipInputExpandedViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeIcon;

  protected ChipInputExpandedViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, ImageView closeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.closeIcon = closeIcon;
  }

  @NonNull
  public static ChipInputExpandedViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChipInputExpandedViewBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, Object component) {
    // With a null parent and attach false, the caller must add the returned binding's root to a
    // view hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_chip_input_expanded_view, null, false,
        component);
  }
}
