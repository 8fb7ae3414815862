/*
 * Abstract binding base that stores one TextInputEditText as the final, non-null textInput field.
 * The subclass constructor supplies it with the local field count that ViewDataBinding receives.
 */
package com.lornelin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class BaseTextInputFieldBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText textInput;

    protected BaseTextInputFieldBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , TextInputEditText textInput
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textInput = textInput;
    }
}
