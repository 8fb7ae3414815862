/*
 * Abstract binding holding one boolean visibility variable, which subclasses set through
 * setVisible and read from the protected field.
 */
package com.lornelin.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VisibilityBinding extends ViewDataBinding {

    protected VisibilityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    public abstract void setVisible(boolean visible);

    protected boolean visible;

}
