/*
 * Binding base that exposes one FlexboxLayout from its layout, handed in by a generated subclass,
 * and holds no variables.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexboxBinding extends ViewDataBinding {

    public final FlexboxLayout flexbox;

    protected FlexboxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.flexbox.FlexboxLayout flexbox
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flexbox = flexbox;
    }

}
