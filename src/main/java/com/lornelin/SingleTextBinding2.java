/*
 * Abstract holder that exposes a layout's one text view as a final field. The field is set once by
 * the constructor, which a subclass calls after it finds the view.
 */
package com.lornelin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView textView;

    protected SingleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
