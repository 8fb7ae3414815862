/*
 * Common abstract base for item bindings; passes the binding component, root view and count of
 * observed fields straight to ViewDataBinding.
 */
package com.nortaza.typedrecyclerviewadapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseItemBinding extends ViewDataBinding {

    protected BaseItemBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
