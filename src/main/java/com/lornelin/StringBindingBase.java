/*
 * Abstract binding for a single TextView with a String variable, mText, that subclasses set
 * through setText.
 */
package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StringBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    /**
     * No getter is declared here, so only subclasses and the package can read it.
     */
    protected String mText;

    protected StringBindingBase(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setText(String Text);

}
