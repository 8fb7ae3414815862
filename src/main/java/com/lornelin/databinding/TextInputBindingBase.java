/*
 * Exposes the root TextInputEditText of the text-input layout as a public final field; the
 * constructor forwards everything else to ViewDataBinding.
 */
package com.lornelin.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class TextInputBindingBase extends ViewDataBinding {
  public final TextInputEditText textInput;

  protected TextInputBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText textInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textInput = textInput;
  }
}
