/*
 * Abstract base for a TextInputLayout with its edit text, both stored as public fields without the
 * m prefix; PaddedTextInputBinding extends it and writes its padding onto textInputLayout.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputLayoutBinding extends ViewDataBinding {
    public final TextInputEditText textInput;
    public final TextInputLayout textInputLayout;

    protected TextInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextInputEditText textInput, TextInputLayout textInputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textInput = textInput;
        this.textInputLayout = textInputLayout;
    }
}
