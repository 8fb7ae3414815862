/*
 * Abstract data-binding base holding one FrameLayout container, which the subclass constructor
 * passes in with the usual binding arguments.
 */
package com.lornelin;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding2 extends ViewDataBinding {

  public final FrameLayout container;

  protected FrameBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
