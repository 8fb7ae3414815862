/*
 * Holds one Button, exposed as actionButton, which subclasses pass in through the protected
 * constructor.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class SingleButtonBinding extends ViewDataBinding {

    public final Button actionButton;

    protected SingleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }
}
