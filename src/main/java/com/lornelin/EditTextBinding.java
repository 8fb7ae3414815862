/*
 * Abstract binding that exposes a single EditText as the public final field input, set once in the
 * constructor.
 */
package com.lornelin;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding extends ViewDataBinding {
  public final EditText input;

  protected EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText input) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
  }
}
