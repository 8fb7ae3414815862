/*
 * Base type for the one-button binding. It forwards the component, root and field count to
 * ViewDataBinding and keeps no field for the button it receives.
 */
package com.lornelin.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBindingBase extends ViewDataBinding {
  protected ButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button selector_empty_set_button) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
