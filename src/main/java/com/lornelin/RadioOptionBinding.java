/*
 * Abstract data-binding base for one selectable option made of a radio button and its label, bound
 * to a ChoiceViewModel.
 */
package com.lornelin;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.selector.ChoiceViewModel;

public abstract class RadioOptionBinding extends ViewDataBinding {
  public final RadioButton radioButton;

  public final TextView labelText;

  /**
   * The choice this row shows; it is null until the concrete binding stores one.
   */
  @Nullable
  protected ChoiceViewModel viewModel;

  protected RadioOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.labelText = labelText;
  }

  /**
   * The concrete binding implements how the choice reaches the radio button and label.
   */
  public abstract void setViewModel(@Nullable ChoiceViewModel viewModel0);
}
