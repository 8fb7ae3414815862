/*
 * Abstract base for a binding with no views or variables of its own; it only forwards
 * construction.
 */
package com.lornelin.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AltLinearBaseBinding extends ViewDataBinding {

    protected AltLinearBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);

    }

}
