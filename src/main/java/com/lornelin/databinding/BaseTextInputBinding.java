/*
 * Abstract base for a text input binding that declares no views or variables and only forwards its
 * constructor arguments.
 */
package com.lornelin.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTextInputBinding extends ViewDataBinding {

    protected BaseTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);

    }

}
