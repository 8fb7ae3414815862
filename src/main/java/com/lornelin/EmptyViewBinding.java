/*
 * Binding base for a layout with no exposed views or variables; it only forwards its arguments to
 * ViewDataBinding.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyViewBinding extends ViewDataBinding {

    protected EmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
