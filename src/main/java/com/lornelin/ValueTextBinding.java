/*
 * Abstract binding for a labeled value. It holds a label view and four variables that subclasses
 * receive through the setters: two flags, and a value given either as a char sequence or as a
 * string.
 */
package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ValueTextBinding extends ViewDataBinding {

    public final TextView label;

    protected ValueTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);

        this.label = label;
    }

    public abstract void setFirstFlag(Boolean firstFlag);

    public abstract void setSecondFlag(Boolean secondFlag);

    public abstract void setCharSequenceValue(CharSequence charSequenceValue);

    public abstract void setStringValue(String stringValue);

    /**
     * Boxed, so each flag can be null as well as true or false.
     */
    protected Boolean firstFlag;

    protected Boolean secondFlag;

    protected CharSequence charSequenceValue;

    protected String stringValue;

}
