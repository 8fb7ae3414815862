/*
 * Abstract data-binding base for a layout whose one exposed view is a LinearLayout; the
 * constructor hands the binding parameters to ViewDataBinding and keeps the container reference.
 */
package com.lornelin;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding2 extends ViewDataBinding {
  public final LinearLayout container;

  protected LinearLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
