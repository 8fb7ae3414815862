/*
 * Wraps a layout whose single exposed view is a button; the constructor stores its button argument
 * in the field named modify.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonLayoutBinding extends ViewDataBinding {

    public final Button modify;

    protected ButtonLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , Button button
            ) {
        super(bindingComponent, root, localFieldCount);
        this.modify = button;
    }

}
