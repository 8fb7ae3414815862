/*
 * Abstract data-binding base for an input row made of an icon and a Material TextInputLayout, both
 * handed in by the generated subclass and kept as public fields.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final TextInputLayout inputLayout;

  protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.inputLayout = inputLayout;
  }
}
