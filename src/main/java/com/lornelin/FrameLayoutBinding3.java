/*
 * Abstract data-binding base for a layout whose only exposed view is a FrameLayout; subclasses
 * pass the root, their local field count and that view.
 */
package com.lornelin;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding3 extends ViewDataBinding {
    public final FrameLayout frameLayout;
    protected FrameLayoutBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }
}
