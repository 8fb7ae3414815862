/*
 * Abstract binding for a layout with an app bar, a fragment container and a toolbar. Its
 * constructor runs the base ViewDataBinding setup with the binding component, root view and local
 * field count.
 */
package com.lornelin;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentContainerBinding extends ViewDataBinding {
  protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FrameLayout fragmentContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
