/*
 * Abstract binding that keeps four FrameLayouts as public final fields set once in the
 * constructor.
 */
package com.lornelin;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutsBinding extends ViewDataBinding {
  public final FrameLayout bottomContainer;

  public final FrameLayout leftContainer;

  public final FrameLayout rightContainer;

  public final FrameLayout topContainer;

  /**
   * All four parameters share one type, so a swapped argument still compiles but stores the wrong
   * container; callers must follow this bottom, left, right, top order.
   */
  protected FrameLayoutsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomContainer, FrameLayout leftContainer, FrameLayout rightContainer,
      FrameLayout topContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.topContainer = topContainer;
  }
}
