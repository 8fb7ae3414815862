/*
 * Abstract binding base that holds a layout's TextInputEditText in the non-null textInput field,
 * assigned once by the constructor. Subclasses pass in the view they mapped together with their
 * local field count.
 */
package com.lornelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class BaseEditTextBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText textInput;

    protected BaseEditTextBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , TextInputEditText textInput
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textInput = textInput;
    }
}
