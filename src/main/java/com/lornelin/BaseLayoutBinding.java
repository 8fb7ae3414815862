/*
 * Abstract binding base that declares no views or variables and only forwards the component, root
 * view and observer slot count to ViewDataBinding.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {
    protected BaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
