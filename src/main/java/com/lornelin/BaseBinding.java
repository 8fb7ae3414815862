/*
 * Abstract binding base that passes the component, root view and local field count straight to
 * ViewDataBinding.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {

    protected BaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
